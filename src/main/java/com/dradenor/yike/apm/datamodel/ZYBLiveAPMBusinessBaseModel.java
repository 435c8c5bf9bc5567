/*
 * Holds business fields for an APM record as public mutable fields. userID defaults to "-1", co
 * and cd start empty, the int fields start at 0, and ld and si start null.
 */
package com.dradenor.yike.apm.datamodel;

import com.dradenor.yike.apm.datamodel.base.ZYBLiveAPMBaseModel;

/**
 * Desc: 业务相关
 */
public class ZYBLiveAPMBusinessBaseModel extends ZYBLiveAPMBaseModel {
    public int crcl;
    public String co = "";
    public String cd = "";
    public int hi = 0;
    public int qlr = 0;//质量等级，默认值为0
    public int roomType = 0;    //房间类型，默认值为0
    public int roomStatus = 0;    //房间状态，默认为0
    public String ld;
    public String userID = "-1";
    public String si;
}
