/*
 * Plain data holder for the screenshot flag, which the screenshot monitor sets to 1.
 */
package com.dradenor.yike.apm.monitor.model;

import com.dradenor.yike.apm.datamodel.base.ZYBLiveAPMBaseModel;

public class ZYBLiveAPMEyeOfScreenShotModel extends ZYBLiveAPMBaseModel {
    /**
     * 描述：1-是，0-否
     */
    public int userScreenShot;
}
