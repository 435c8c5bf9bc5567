/*
 * Serializable update record for one position; needUpdate is 0 for none, 1 for a forced update and
 * 2 for an optional one, as set in AppRequestUpdateInfo.
 */
package com.baidu.homework.activity.live.update;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class AppUpdateStoreItem implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String updatePosition = "";
    public int needUpdate = 0;
    public String updateTitle = "";
    public String updateDesc = "";
    public String updateUrl = "";
    public int taskId = 0;
    public String packMd5 = "";

    public boolean isForceUpdate() {
        return this.needUpdate == 1;
    }
}
