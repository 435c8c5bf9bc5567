/*
 * Plain data holder pairing a long main-loop time interval with a Gson JsonObject of thread
 * details.
 */
package com.dradenor.yike.apm.monitor.model;

import com.google.gson.JsonObject;
import com.dradenor.yike.apm.datamodel.base.ZYBLiveAPMBaseModel;

public class ZYBLiveAPMEyeOfRunLoopModel extends ZYBLiveAPMBaseModel {
    public long timeIntervalOfMainLoop;
    public JsonObject threadDetail;
}
