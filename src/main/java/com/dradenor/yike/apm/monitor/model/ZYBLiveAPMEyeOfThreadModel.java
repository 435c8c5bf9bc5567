/*
 * Plain data holder for a thread count plus a Gson JsonObject of thread details.
 */
package com.dradenor.yike.apm.monitor.model;

import com.google.gson.JsonObject;
import com.dradenor.yike.apm.datamodel.base.ZYBLiveAPMBaseModel;

public class ZYBLiveAPMEyeOfThreadModel extends ZYBLiveAPMBaseModel {
    public int threadCount;
    public JsonObject threadDetail;
}
