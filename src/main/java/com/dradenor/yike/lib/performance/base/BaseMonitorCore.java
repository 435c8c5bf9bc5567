/*
 * Base class for metric monitors that run on a background looper through mBaseHandler. Each
 * message handled there calls the subclass's monitorData and records its message code in a map
 * shared by every monitor. Once enough distinct codes have been seen, the collected data is pushed
 * to the data source manager and a new round begins.
 */
package com.dradenor.yike.lib.performance.base;

import android.os.Handler;
import android.os.Message;

import com.dradenor.yike.lib.performance.CollectHelper;
import com.dradenor.yike.lib.performance.DataSourceManager;
import com.dradenor.yike.lib.performance.utils.ThreadHelper;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseMonitorCore {
    protected static final int MSG_GET_CPU = 0x1000;
    protected static final int MSG_GET_FD = 0x1001;
    protected static final int MSG_GET_FPS = 0x1002;

    protected static final int MSG_GET_MEMORY = 0x1003;
    protected static final int MSG_GET_NET = 0x1004;
    protected static final int MSG_GET_THREADS = 0x1005;
    protected static final int MSG_GET_CATON = 0x1006;

    /**
     * Static, so every monitor subclass adds to the same round, keyed by message code; a repeated
     * code only overwrites its entry.
     */
    private static Map<Integer, Boolean> monitorMap = new HashMap<>();

    protected Handler mBaseHandler = new Handler(ThreadHelper.getBackgroundLooper()) {
        @Override
        public void handleMessage(Message msg) {
            monitorData();
            monitorMap.put(msg.what, true);
            // Once enough monitors have reported, push the collected data and start a new round
            if (monitorMap.size() >= CollectHelper.getCollectClass().size() - 1) {
                DataSourceManager.getInstance().addData("performance");
                monitorMap.clear();
            }
        }
    };

    public abstract String getTag();

    public abstract void monitorData();
    /**
     * Subclasses that return a single measured value override this; 0.0f is the default.
     */
    public float executeOnly() {
        return 0.0f;
    }
}
