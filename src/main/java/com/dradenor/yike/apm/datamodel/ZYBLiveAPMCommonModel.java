/*
 * Public-field holder for common APM data. Only sp has a default, "Android"; the other strings
 * stay null until set.
 */
package com.dradenor.yike.apm.datamodel;

import com.dradenor.yike.apm.datamodel.base.ZYBLiveAPMBaseModel;

/**
 * Desc: APM通用数据结构，用于内部传输
 */
public class ZYBLiveAPMCommonModel extends ZYBLiveAPMBaseModel {
    public String v;
    public String n;
    public String an;
    public String av;
    public String sv;
    public String i;
    public String sp = "Android";
}
