/*
 * Plain data holder carrying the network type as a string.
 */
package com.dradenor.yike.apm.monitor.model;

import com.dradenor.yike.apm.datamodel.base.ZYBLiveAPMBaseModel;

public class ZYBLiveAPMEyeOfNetModel extends ZYBLiveAPMBaseModel {
    public String netType;
}
