/*
 * Tracks hybrid WebView counts by keeping the latest attached-to-window count and, while the
 * launch TaskListener is enabled, reporting each in-memory count change as a stat event about one
 * second later. The report also carries the latest attached count and the current memory and CPU
 * readings.
 */
package com.baidu.homework.apm;

import com.baidu.homework.base.HybridWebViewDelegate;
import com.baidu.homework.common.thread.PriorityTask;
import com.baidu.homework.common.thread.ThreadUtils;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.livecommon.event.StatEvent;
import com.baidu.homework.livecommon.event.StatUtils;
import com.homework.launchmanager.dispatcher.TaskListener;
import com.dradenor.yike.lib.performance.PerformanceKit;
import com.dradenor.yike.lib.performance.base.PerformanceType;

/**
 * 统计应用内 WebView 数量变化
 */
public class WebViewCountTracker extends HybridWebViewDelegate {
    public static StatEvent webViewCountEvent = new StatEvent("应用内webview数量变化","C9D_356");
    public static StatEvent liveBlackScreenEvent = new StatEvent("直播间外触发白/黑屏","C9D_357");
    /**
     * Static, so one value is shared by all instances; a report sends whatever value is current
     * when it runs, not the value at the time of the memory change.
     */
    private static int attachedWebViewCount;

    @Override
    public void notifyWebViewNumChangeOnAttachedWindow(HybridWebView webView, int count, boolean isAdded) {
        super.notifyWebViewNumChangeOnAttachedWindow(webView, count, isAdded);
        attachedWebViewCount = count;
    }

    @Override
    public void notifyWebViewNumChangeOnMemory(HybridWebView webView, final int count, final boolean isAdded) {
        super.notifyWebViewNumChangeOnMemory(webView, count, isAdded);
        // When TaskListener is disabled, only the superclass handling runs and nothing is
        // reported.
        if (!TaskListener.Companion.getInstance().isEnabled()) {
            return;
        }
        // The count is captured as a final value, and reportWebViewCount runs 1000 ms later and
        // then hands the send to another ThreadUtils task.
        ThreadUtils.postDelayed(new PriorityTask() {
            @Override
            public void work() {
                reportWebViewCount(count);
            }
        }, 1000);
    }

    private void reportWebViewCount(final int count) {
        ThreadUtils.execute(new PriorityTask() {
            @Override
            public void work() {
                // The stat is sent as key/value string pairs, and the memory and CPU readings are
                // cast to int before they are turned into strings.
                StatUtils.sendStat(webViewCountEvent, new String[]{"count", count+"", "attachCount", attachedWebViewCount+"", "memory", ((int)PerformanceKit.getInstance().getPerformanceType(PerformanceType.MEMORY))+"", "cpu", ((int)PerformanceKit.getInstance().getPerformanceType(PerformanceType.CPU))+""});
            }
        });
    }

}
