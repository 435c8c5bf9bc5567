/*
 * Lists configuration keys, each pairing a key string with the request types it applies to.
 * getResolvedKey maps a raw key string back to its constant by a linear scan over values().
 */
package com.baidu.homework.livecommon.mercury;

import android.text.TextUtils;

import com.baidu.homework.livecommon.config.item.RequestType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public enum MercuryKeyType {
    /**
     * Constant names and key strings differ for some entries, e.g. zbkGTCSwitch uses "zbk_gtc", so
     * lookups go by key rather than name().
     */
    zbkArcZipSwitchAndroid("zbkArcZipSwitchAndroid", RequestType.PRE_CLASS, RequestType.IN_CLASS),
    renderMonitorConfig("renderMonitorConfig", RequestType.PRE_CLASS, RequestType.IN_CLASS),
    appCrashKeySwitch("appCrashKeySwitch", RequestType.PRE_CLASS),
    zbkGTCSwitch("zbk_gtc", RequestType.PRE_CLASS),
    zbkAPMSwitchAndroid("zbk_apm_Android", RequestType.PRE_CLASS, RequestType.IN_CLASS);
    public static ChangeQuickRedirect changeQuickRedirect;
    public String key;
    public List<RequestType> requestTypeList;

    /**
     * Copies the varargs into a new ArrayList so each constant owns its own list; a null array
     * leaves the list empty.
     */
    private MercuryKeyType(String key, RequestType... requestTypes) {
        this.key = key;
        this.requestTypeList = new ArrayList();
        if (requestTypes != null) {
            this.requestTypeList.addAll(Arrays.asList(requestTypes));
        }
    }

    public static MercuryKeyType getResolvedKey(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, (Object) null, changeQuickRedirect, true, 7291, new Class[]{String.class}, MercuryKeyType.class);
        if (result.isSupported) {
            return (MercuryKeyType) result.result;
        } else if (TextUtils.isEmpty(key)) {
            return null;
        } else {
            for (MercuryKeyType mercuryKeyType : values()) {
                if (mercuryKeyType.key.equals(key)) {
                    return mercuryKeyType;
                }
            }
            return null;
        }
    }
}
