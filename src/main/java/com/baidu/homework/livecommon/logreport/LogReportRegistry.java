/*
 * Keeps the list of reporters that the scheduler and the entrance hooks iterate. On first use of
 * the class it creates one LogReportClient with a 180000 ms interval and the host-relative path
 * /course/api/addnotice.
 */
package com.baidu.homework.livecommon.logreport;

import com.baidu.homework.livecommon.LiveCommonManager;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

public class LogReportRegistry {

    public static LogReportUtils defaultReporter;

    public static ChangeQuickRedirect changeQuickRedirect;
    static {
        LogReportConfig config = LogReportConfig.create(3 * 60 * 1000, LiveCommonManager.getApplication().getFilesDir() + "/live_log_report.txt", "/course/api/addnotice");
        defaultReporter = new LogReportClient(config);
    }

    /**
     * Static blocks run in source order, so this list exists before the block below adds
     * defaultReporter to it.
     */
    private static List<LogReportUtils> reporters = new ArrayList<>(2);

    static {
        reporters.add(defaultReporter);
    }

    public static List<LogReportUtils> getReporters() {
        return reporters;
    }

}
