/*
 * Holds the zybuss string from a login session, empty until set.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class SessionZybLogin implements Serializable{

    public String zybuss = "";
}
