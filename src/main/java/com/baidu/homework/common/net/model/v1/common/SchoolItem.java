/*
 * Serializable school record with type, id and name, defaulting to zero and empty.
 */
package com.baidu.homework.common.net.model.v1.common;

import java.io.Serializable;

public class SchoolItem implements Serializable {
    public int type = 0;
    public int id = 0;
    public String name = "";
}
