/*
 * Holds logging settings that are fixed once built. LogConfig can only be made through Builder,
 * which collects whether debug logging is on and a minimum level. build() copies both into a new
 * LogConfig, whose getters then only read them.
 */
package com.dradenor.log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 日志配置类
 */

public class LogConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static class Builder{
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * 是否开启调试日志
         */
        private boolean enableDbgLog;
        /**
         * 允许输入的最小日志级别
         */
        private int minLogLevel = Integer.MAX_VALUE;

        public Builder enableDbgLog(boolean enableDbgLog) {
            this.enableDbgLog = enableDbgLog;
            return this;
        }

        /**
         * If this is never called, minLogLevel keeps its initial Integer.MAX_VALUE and build()
         * passes that value on; enableDbgLog likewise stays false.
         */
        public Builder minLogLevel(int logLevel) {
            this.minLogLevel = logLevel;
            return this;
        }

        public LogConfig build(){
            // When PatchProxy reports the call as supported, its result is returned and no new
            // LogConfig is made here.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16651, new Class[0], LogConfig.class);
            if (proxyResult.isSupported) {
                return (LogConfig) proxyResult.result;
            }
            return new LogConfig(this);
        }
    }

    /**
     * 是否开启调试日志
     */
    private boolean enableDbgLog;
    /**
     * 允许输入的最小日志级别
     */
    private int minLogLevel;

    /**
     * Private, so Builder.build is the only way in. The primitive fields are copied, so later
     * changes to the builder do not affect a built config.
     */
    private LogConfig(Builder builder){
        this.enableDbgLog = builder.enableDbgLog;
        this.minLogLevel = builder.minLogLevel;
    }

    public boolean isEnableDbgLog(){
        return enableDbgLog;
    }

    public int getMinLogLevel(){
        return minLogLevel;
    }

}
