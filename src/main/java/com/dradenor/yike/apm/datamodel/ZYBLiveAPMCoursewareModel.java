/*
 * Public fields for courseware APM data. kj starts at 0, co and cd start empty, and uz and ds both
 * default to 2.
 */
package com.dradenor.yike.apm.datamodel;

import com.dradenor.yike.apm.datamodel.base.ZYBLiveAPMBaseModel;

/**
 * Desc: 课件相关
 */
public class ZYBLiveAPMCoursewareModel extends ZYBLiveAPMBaseModel {
    public long kj = 0;
    public String co = "";
    public String cd = "";
    public int uz = 2;//上传模式，默认为2
    public int ds = 2;//展示类型，默认为2
}
