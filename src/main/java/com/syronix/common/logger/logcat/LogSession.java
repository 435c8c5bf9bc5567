/*
 * Wraps one LogFileWriter for a tag. log() runs each line through a filter and, when the line is
 * accepted, gives it first to the optional callback and then to the writer. The filter comes from
 * the config or from setFilter; if neither supplies one, the shared LogFilter instance is used
 * from the first log call onward. close() rotates the current file and, when the config is shared
 * and has an uploader, hands the writer to it; the session then drops its writer, so a later log
 * call only marks it not running.
 */
package com.syronix.common.logger.logcat;

import android.content.Context;

import com.syronix.common.logger.file.LogFileWriter;

import java.util.HashMap;

/**
 * 一个日志类型的session
 * 管理文件写入器并提供关闭，写入日志等api
 * 关闭时可交给配置中的上传器处理
 */
public class LogSession {

    private Context context;
    private String tag;

    private LogFileWriter writer;
    private boolean autoFlush;
    private boolean shareConfig;
    private LogConfig config;
    private LogFilter filter;
    private LogCallback callback;
    private boolean running = false;

    public LogSession(Context context, String tag, LogConfig config, boolean shareConfig, boolean autoFlush) {
        this.context = context;
        this.tag = tag;
        this.shareConfig = shareConfig;
        this.config = config;

        // A null config or config filter leaves filter null here, and log() fills it in later.
        if (config != null && config.filter != null) {
            this.filter = config.filter;
        }

        this.writer = new LogFileWriter(context, tag, shareConfig, this.config);
        this.autoFlush = autoFlush;
        this.running = true;
    }

    public void setCallback(LogCallback callback) {
        this.callback = callback;
    }

    public void setFilter(LogFilter filter) {
        this.filter = filter;
    }

    public void log(String line) {
        if (writer == null) {
            running = false;
            return;
        }

        if (filter == null) {
            filter = LogFilter.getInstance();
        }

        if (filter != null) {
            // The callback sees only lines that pass the filter, and it sees each one before it is
            // written.
            if (filter.shouldLog(line) && writer != null) {
                if (callback != null) {
                    callback.onLog(line);
                }

                writer.writeLine(line);
            }
        } else {
            if (writer != null) {
                if (callback != null) {
                    callback.onLog(line);
                }
                writer.writeLine(line);
            }
        }
    }

    public void close() {
        if (writer != null) {
            // The file is rotated before the writer is handed to the uploader.
            writer.rotateFile();

            if (shareConfig && config != null && config.output != null) {
                config.output.uploadFrom(writer);
            }
        }
        // After this, flush does nothing and isRunning reports false.
        context = null;
        writer = null;
        running = false;
    }

    public void flush() {
        if (writer != null) {
            writer.flush();
        }
    }

    public void dispose() {
        close();
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * Turns a flat key, value, key, value array into a map, stripping one trailing ':' or '=' from
     * each key. For example, ("uid:", "7", "type=", "live") gives {uid=7, type=live}. An odd count
     * returns an empty map instead of dropping the last item.
     */
    private HashMap<String, String> parseKeyValues(String... keyValues) {
        HashMap<String, String> params = new HashMap<String, String>();
        if (keyValues != null && keyValues.length % 2 != 0) {
            // 不成对，直接返回空
            return params;
        }

        if (keyValues == null || keyValues.length == 0) {
            return params;
        }

        int i = 0;
        int n = keyValues.length;
        for (; i + 1 < n; i += 2) {
            String key = keyValues[i];
            key = key.replaceFirst("[:=]$", "");
            String value = keyValues[i + 1];
            params.put(key, value);
        }

        return params;
    }

    /**
     * The parsed map is passed to writer.setParams, while addCommonParams instead merges its pairs
     * into the map returned by writer.getParams().
     */
    public void addMetadata(String... params) {
        if (params == null || params.length <= 0)
            return;

        String[] kvs = new String[params.length];
        System.arraycopy(params, 0, kvs, 0, params.length);

        writer.setParams(parseKeyValues(kvs));
    }

    public void addCommonParams(String... params) {
        if (params == null || params.length <= 0)
            return;

        String[] kvs = new String[params.length];
        System.arraycopy(params, 0, kvs, 0, params.length);

        writer.getParams().putAll(parseKeyValues(kvs));
    }

    public boolean isAutoFlush() {
        return autoFlush;
    }

}
