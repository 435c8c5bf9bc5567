/*
 * A base log collector that is a TagLogger with a per-instance log name, which LogCollectorHelper
 * uses as a logcat task name. It also holds a page lifecycle observer that writes a final entry
 * through its collector when the page is destroyed and then unregisters itself.
 */
package com.baidu.homework.livecommon.logcollector.abs;

import androidx.lifecycle.LifecycleOwner;

import com.baidu.homework.livecommon.LiveCommonManager;
import com.baidu.homework.livecommon.lifecycle.PageLifecycleObserver;
import com.baidu.homework.livecommon.util.DateFormatUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.common.logger.TagLogger;

public class AbsLogCollector extends TagLogger {

    protected String logName;
    public static ChangeQuickRedirect changeQuickRedirect;
    protected String tag;

    public AbsLogCollector(boolean isNativeLog, String tag, String baseName, String str3) {
        this(isNativeLog, tag, baseName, str3, 0);
    }

    public AbsLogCollector(boolean isNativeLog, String tag, String baseName, String str3, long j) {
        super(tag, isNativeLog);
        this.tag = tag;
        LiveCommonManager.getInstance().getUserId();
        DateFormatUtil.formatDate(System.currentTimeMillis());
        // The name is baseName joined to the current epoch millis, so baseName "live" at millis
        // 1234 gives "live_1234"; two collectors with the same base built in the same millisecond
        // share a name.
        this.logName = baseName + "_" + System.currentTimeMillis();
    }

    public String getLogName() {
        return this.logName;
    }


    public static class CollectorLifecycleObserver extends PageLifecycleObserver {

        public static ChangeQuickRedirect changeQuickRedirect;
        private AbsLogCollector collector;

        @Override
        public void onDestroy(LifecycleOwner lifecycleOwner) {
            if (PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, 7177, new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onDestroy(lifecycleOwner);

            if (collector != null) {
                collector.d("lc_life", "onDestroy");
            }
            // Removing itself means no further lifecycle callbacks reach this observer after the
            // page ends.
            lifecycleOwner.getLifecycle().removeObserver(this);
        }

    }
}
