/*
 * Plain data holder for memory figures: total, app-used and used-percent floats, plus a Gson
 * JsonObject of details.
 */
package com.dradenor.yike.apm.monitor.model;

import com.google.gson.JsonObject;
import com.dradenor.yike.apm.datamodel.base.ZYBLiveAPMBaseModel;

public class ZYBLiveAPMEyeOfMemoryModel extends ZYBLiveAPMBaseModel {
    public float memoryOfTotal;
    public float memoryOfAppUsed;
    public JsonObject memoryDetail;
    public float memoryOfUsedPercent;
}
