/*
 * Public fields for room APM data. Here hi is a String defaulting to "-1", unlike the int hi in
 * the business model.
 */
package com.dradenor.yike.apm.datamodel;

import com.dradenor.yike.apm.datamodel.base.ZYBLiveAPMBaseModel;

/**
 * Desc: Room模型
 */
public class ZYBLiveAPMRoomModel extends ZYBLiveAPMBaseModel {
    public String ld;
    public String si;
    public String hi = "-1";
    public int qlr;
    public int roomType;
    public int roomStatus;
    public String co;
    public String cd;
}
