/*
 * Supplies the download settings as one shared instance created through Holder. Only getters are
 * defined, so each value is its declared default, for example three core and three maximum
 * threads.
 */
package com.syronix.down.control.config;

import com.meituan.robust.ChangeQuickRedirect;

public class DownConfig {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * DownThreadPool reads this as its core size, and DownServiceImpl prints it in its start and
     * resume log lines.
     */
    private int coreThreadCount = 3;
    private int maxThreadCount = 3;
    private boolean enabled = false;
    private boolean debugMode = false;
    private boolean autoDownload = true;

    private int retryCount = 3;
    /**
     * Returned as a plain int; this class attaches no unit to it.
     */
    private int retryInterval = 3;

    private long timeoutMillis = 0L;

    private boolean verbose = false;

    private DownConfig() {
    }

    public static DownConfig getInstance() {
        return Holder.instance;
    }

    public int getCoreThreadCount() {
        return coreThreadCount;
    }

    public int getMaxThreadCount() {
        return maxThreadCount;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getRetryInterval() {
        return retryInterval;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public long getTimeoutMillis() {
        return timeoutMillis;
    }

    public boolean getVerbose() {
        return verbose;
    }

    public static class Holder {
        static DownConfig instance = new DownConfig();
    }
}
