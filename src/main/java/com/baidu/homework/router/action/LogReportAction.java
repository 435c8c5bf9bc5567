/*
 * Passes log calls from the shared LogReportService straight to LogCatReporter.log, with the
 * group, suffix and parameters unchanged, unless a loaded patch handles the call first.
 */
package com.baidu.homework.router.action;

import com.baidu.homework.livecommon.logreport.LogCatReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.export.LogReportService;

public class LogReportAction implements LogReportService {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void log(String logGroup, String logSuffix, String... params) {
        if (!PatchProxy.proxy(new Object[]{logGroup, logSuffix, params}, this, changeQuickRedirect, false, 8600, new Class[]{String.class, String.class, String[].class}, Void.TYPE).isSupported) {
            LogCatReporter.log(logGroup, logSuffix, params);
        }
    }
}
