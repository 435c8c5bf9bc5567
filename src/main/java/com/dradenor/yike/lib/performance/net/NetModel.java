/*
 * Describes the network-performance record. getType returns the enum name of
 * PerformanceType.NETWORK unless a patch redirect supplies the result. The nested NetWorkType
 * annotation only holds the string codes that NetMonitorCore writes into PerformanceParamCache.
 */
package com.dradenor.yike.lib.performance.net;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.yike.lib.performance.base.PerformanceType;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class NetModel {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Source retention keeps the annotation out of the compiled classes, and callers use only its
     * constant strings.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface NetWorkType {
        String WIFI = "wifi";
        String MOBILE_2G = "2g";
        String MOBILE_3G = "3g";
        String MOBILE_4G = "4g";
        String MOBILE_5G = "5g";
        String NO_NETWORK = "no_network";

        String UNKNOWN = "unknown";
    }

    public NetModel() {
    }

    public String getType() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20279, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : PerformanceType.NETWORK.name();
    }
}
