/*
 * Holds one stored update item together with the vc value recorded alongside it.
 */
package com.baidu.homework.activity.live.update;

public class AppReportUpgradeInfo {
    public AppUpdateStoreItem item;
    public int vc;
}
