/*
 * A single process-wide writer that forwards messages to a pluggable LogSink. With no sink set,
 * writes are dropped and isEnabled reports false. getByType returns that instance only when the
 * requested type equals the static currentType, and null otherwise.
 */
package com.syronix.common.logger.logcat;

/**
 * 日志写入接口
 */
public class LogcatWriter {

    public enum WriteType {
        PRINTER,
        CONSOLE,
    }

    public interface LogSink {
        void write(String msg);
        boolean isEnabled();
    }

    private LogSink sink;

    public static WriteType currentType = WriteType.CONSOLE;

    public static LogcatWriter getDefault() {
        return InstanceHolder.INSTANCE;
    }

    public static LogcatWriter getByType(WriteType type) {
        if (currentType == type) {
            return getDefault();
        }
        
        return null;
    }


    public void setSink(LogSink sink) {
        this.sink = sink;
    }

    public void write(String msg) {
        if (sink != null) {
            sink.write(msg);
        }
    }

    public boolean isEnabled() {
        return sink != null ? sink.isEnabled() : false;
    }

    /**
     * The holder class creates the instance on the first getDefault call, and JVM class
     * initialization makes that happen once.
     */
    public static class InstanceHolder {
        private static final LogcatWriter INSTANCE = new LogcatWriter();
    }

}
