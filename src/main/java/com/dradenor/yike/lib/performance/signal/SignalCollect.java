/*
 * Feeds signal records into DataSourceManager under the "signal" key, through one process-wide
 * instance. addDataDirect passes the raw string on with no checks. addData keeps a record only if
 * a trace id appears in its SignalExt or in its text, which is tested with
 * SignalUtils.isContainsTraceId.
 */
package com.dradenor.yike.lib.performance.signal;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.yike.lib.performance.DataSourceManager;
import com.dradenor.yike.lib.performance.base.BasePerformanceCollect;
import com.dradenor.yike.lib.performance.base.PerformanceType;
import com.dradenor.yike.lib.performance.ext.SignalExt;

public class SignalCollect extends BasePerformanceCollect {
    private static final String TAG = "SignalCollect";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holder is initialized only when getInstance first reads INSTANCE, so the instance is created
     * lazily, and class initialization makes that creation happen once.
     */
    public static class Holder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static SignalCollect INSTANCE = new SignalCollect();

        private Holder() {
        }
    }

    public static SignalCollect getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 20288, new Class[0], SignalCollect.class);
        return proxy.isSupported ? (SignalCollect) proxy.result : Holder.INSTANCE;
    }

    private SignalCollect() {
    }

    @Override
    public PerformanceType getType() {
        return PerformanceType.SIGNAL;
    }

    public void addDataDirect(String data) {
        if (!PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 20289, new Class[]{String.class}, Void.TYPE).isSupported) {
            DataSourceManager.getInstance().addData("signal", data);
        }
    }

    public void addData(SignalExt signalExt, String data) {
        if (PatchProxy.proxy(new Object[]{signalExt, data}, this, changeQuickRedirect, false, 20290, new Class[]{SignalExt.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A record is dropped only when both sources lack an id. An empty getTraceId with data
        // "{\"a\":1}" returns here, but the same call with data containing "\"traceId\":" is kept.
        // A null signalExt throws at this line.
        if (TextUtils.isEmpty(signalExt.getTraceId()) && !SignalUtils.isContainsTraceId(data)) {
            return;
        }
        DataSourceManager.getInstance().addData("signal", signalExt, data);
    }
}
