/*
 * Picks an app store package from the OS type once, when the class loads. Only VIVO and OPPO get a
 * package; any other OS type leaves it empty, so the version lookup returns 0.
 */
package com.baidu.homework.activity.init.device;

import android.text.TextUtils;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.livecommon.util.OsTypeUtil;

/**
 * @Description app store 信息
 *
 */

public class AppStoreInfo {

    private static String packageName = "";

    static {
        switch (OsTypeUtil.getOsType()) {
            case VIVO:
                packageName = "com.bbk.appstore";
                break;
            case OPPO:
                packageName = "com.oppo.market";
                break;
            default:
                break;
        }
    }

    /**
     * 获取 Android 应用市场版本号
     */
    public static int getStoreVersionCode() {
        int versionCode = 0;
        // Any failure, such as the store package not being installed, is swallowed, and the result
        // stays 0.
        try {
            if (!TextUtils.isEmpty(packageName)) {
                versionCode = AppContext.getContext().getPackageManager().getPackageInfo(packageName, 16384).versionCode;
            }
        } catch (Throwable ignore) {}
        return versionCode;
    }

}
