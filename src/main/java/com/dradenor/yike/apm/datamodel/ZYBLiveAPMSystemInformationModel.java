/*
 * Public-field holder for system information passed internally. All seven fields are strings left
 * null until assigned.
 */
package com.dradenor.yike.apm.datamodel;

import com.dradenor.yike.apm.datamodel.base.ZYBLiveAPMBaseModel;

/**
 * Desc: APM通用系统信息模型，用于内部传输
 */
public class ZYBLiveAPMSystemInformationModel extends ZYBLiveAPMBaseModel {
    public String sv;
    public String v;
    public String sp;
    public String i;
    public String an;
    public String av;
    public String ny;
}
