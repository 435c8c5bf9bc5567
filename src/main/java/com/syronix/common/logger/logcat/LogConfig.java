/*
 * Holds the settings a logging session reads: an on/off flag, a tag, a line filter, an uploader
 * and a uid source, plus per-session params and shared common params. getParams fills in default
 * "uid" and "type" entries and then returns the same mutable map on every call, so changes made by
 * callers stay in it.
 */
package com.syronix.common.logger.logcat;

import com.syronix.common.logger.listener.LogEventListener;
import com.syronix.common.logger.upload.LogUploader;

import java.util.HashMap;
import java.util.List;

/**
 * 日志配置
 */
public class LogConfig {

    static public interface UidProvider {
        long getUid();
    }

    public boolean enabled;

    public String tag;

    public LogFilter filter;

    public LogUploader output;

    public UidProvider uidProvider;

    private HashMap<String, String> params = new HashMap<>();

    private HashMap<String, String> commonParams;

    /**
     * 日志过程事件监听回调
     */
    private List<LogEventListener> listeners;

    public HashMap<String, String> getParams() {
        // The uid is looked up again while it is missing or still "-1", so a provider set later
        // replaces the placeholder. For example, a provider returning 42 stores "42", and later
        // calls leave that value alone.
        if (!params.containsKey("uid") || "-1".equals(params.get("uid"))) {
            String uid = "-1";
            if (uidProvider != null) {
                uid = uidProvider.getUid() + "";
            }
            params.put("uid", uid);
        }

        // "type" defaults to "live" only when absent, so a value a caller put in earlier is kept.
        if (!params.containsKey("type")) {
            params.put("type", "live");
        }
        return params;
    }

    public HashMap<String, String> getCommonParams() {
        return commonParams;
    }

    public void addListener(LogEventListener listener) {
        if (listener == null) {
            return;
        }
        if (listeners != null) {
            listeners.add(listener);
        }
    }

    public void removeListener(LogEventListener listener) {
        if (listener == null) {
            return;
        }
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

}
