/*
 * Stores the pool settings in one shared instance; both read as 0 until initWebViewPool runs.
 */
package com.syronix.hybrid.util;

/**
 * The sizes of the web view pool that the route config asks for: how often a pooled web view is
 * retried and how many threads prepare them.
 */
public class WebViewPoolUtil {

    private static final WebViewPoolUtil instance = new WebViewPoolUtil();

    private int maxRetries;
    private int threadCount;

    private WebViewPoolUtil() {
    }

    public static WebViewPoolUtil getInstance() {
        return instance;
    }

    public void initWebViewPool(int maxRetries, int threadCount) {
        // Negative inputs are clamped to 0, so initWebViewPool(-1, 4) stores 0 retries and 4
        // threads.
        this.maxRetries = Math.max(0, maxRetries);
        this.threadCount = Math.max(0, threadCount);
    }

    public int getMaxRetries() {
        return maxRetries;
    }

    public int getThreadCount() {
        return threadCount;
    }
}
