/*
 * Builds a fixed map of device and app parameters once, in the static initializer that runs on
 * first use of the class. getParams returns that same HashMap each time, so a change made by one
 * caller is seen by every later caller. The initializer reads BaseApplication.getApplication and
 * AppContext.getContext, so both must be usable before the class is first touched.
 */
package com.baidu.homework.base;

import android.os.Build;

import com.baidu.homework.activity.live.helper.LiveUtils;
import com.baidu.homework.livecommon.LiveCommonManager;
import com.baidu.homework.livecommon.util.DensityUtil;
import com.baidu.homework.livecommon.util.OsTypeUtil;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.HashMap;
import java.util.Map;

public class CommonParams {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static Map<String, String> params = new HashMap<>();

    static {
        params.put("feSkinName", "skin-gray");
        params.put("ykvc", LiveCommonManager.ykVersion);
        params.put("zbkvc", LiveCommonManager.zbkVersion);
        params.put("screensize", LiveUtils.getScreenSize(BaseApplication.getApplication()));
        params.put("physicssize", LiveUtils.getScreenInches(BaseApplication.getApplication()));
        // String concatenation turns the float density into text; for example, 2.75f becomes
        // "2.75".
        params.put("screenscale", "" + AppContext.getContext().getResources().getDisplayMetrics().density);
        params.put("appId", "projectC");
        String tab = DensityUtil.isTablet(BaseApplication.getApplication()) ? "Pad" : "Phone";
        params.put("androidVersion", Build.VERSION.RELEASE);
        params.put("deviceType", tab);
        params.put("osType", OsTypeUtil.getOsType().name());
        params.put("abis", CpuAbi.Companion.isArm64Supported() ? "1" : "0");
        params.put("appBit", ProcessAbi.instance.is64Bit() ? "64" : "32");
    }

    public static Map<String, String> getParams() {
        return params;
    }
}
