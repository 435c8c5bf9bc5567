/*
 * Implements IDeprecatedNlogService by forwarding each call, arguments unchanged, to the static
 * NlogStatistics methods. Its init does nothing, so no setup is needed before logging.
 */
package com.syronix.impl;

import android.content.Context;

import com.baidu.homework.common.stat.NlogStatistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.nlog.api.IDeprecatedNlogService;

public class DeprecatedNlogServiceImpl implements IDeprecatedNlogService {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void init(Context context) {

    }

    @Override
    public void logPerformance(String type, String value, int duration) {
        if (PatchProxy.proxy(new Object[]{type, value, new Integer(duration)}, this, changeQuickRedirect, false, 13417, new Class[]{String.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The duration is passed as given, with no unit conversion or range check here.
        NlogStatistics.logPerformanceEvent(type, value, duration);
    }

    @Override
    public void logEvent(String id, int index, String... args) {
        if (PatchProxy.proxy(new Object[]{id, new Integer(index), args}, this, changeQuickRedirect, false, 13418, new Class[]{String.class, Integer.TYPE, String[].class}, Void.TYPE).isSupported) {
            return;
        }
        // Whether the event is recorded is decided inside
        // NlogStatistics.onEventWithParamsIfEnabled; this method forwards without checking.
        NlogStatistics.onEventWithParamsIfEnabled(id, index, args);
    }
}
