/*
 * Plain data holder for a file-descriptor report: a count plus a Gson JsonObject of details.
 */
package com.dradenor.yike.apm.monitor.model;

import com.google.gson.JsonObject;
import com.dradenor.yike.apm.datamodel.base.ZYBLiveAPMBaseModel;

public class ZYBLiveAPMEyeOfFDModel extends ZYBLiveAPMBaseModel {
    public int fdCount;
    public JsonObject fdDetail;
}
