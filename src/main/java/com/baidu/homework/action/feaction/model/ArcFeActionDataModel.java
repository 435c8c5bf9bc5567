/*
 * Serializable payload carrying a message string with its level and tag.
 */
package com.baidu.homework.action.feaction.model;

import java.io.Serializable;

public class ArcFeActionDataModel implements Serializable {
    public String msg;

    public String level;

    public String tag;
}
