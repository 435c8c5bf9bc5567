/*
 * Serializable wrapper whose single field holds the message payload object.
 */
package com.baidu.homework.action.feaction.model;

import java.io.Serializable;

public class ArcFeActionModel implements Serializable {

    public ArcFeActionDataModel data;
}
