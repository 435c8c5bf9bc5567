/*
 * Serializable record of an APK file name and an install count, with a toString that prints both
 * fields. Also holds a static helper that writes a download progress value to the live-common
 * preferences under KEY_APK_DOWNLOAD_PROGRESS.
 */
package com.baidu.homework.activity.live.update;

import com.baidu.homework.livecommon.preference.LiveCommonPreference;
import com.baidu.homework.livecommon.util.LivePreferenceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class ApkInstallInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String apkFileName;
    public int installCount;

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 571, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return "ApkInstallInfo{apkFileName='" + this.apkFileName + "', installCount=" + this.installCount + '}';
    }

    /**
     * Static, so PatchProxy is called with a null receiver and the static flag set to true.
     */
    public static void storeDownloadProgress(long progress) {
        if (PatchProxy.proxy(new Object[]{new Long(progress)}, null, changeQuickRedirect, true, 574, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Overwrites any progress value already stored under this key.
        LivePreferenceUtils.setLong(LiveCommonPreference.KEY_APK_DOWNLOAD_PROGRESS, progress);
    }
}
