/*
 * Declares the control contract for a collection module: callers query its status, start, pause,
 * resume or stop it, and switch between three sampling rates; two annotations group the int
 * constants used for status and result codes.
 */
package com.dradenor.yike.apm.dispatch;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 模块数据调度启动Manager
 */
public interface IZYBLiveAPMDispatchManager {

    /**
     * Source retention drops this annotation from compiled code, so it only marks which int values
     * fit, as on getStatus.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ModuleStatus {
        int ON = 1;
        int PAUSE = 2;
        /**
         * OFF is 0, so an unset int status reads as OFF.
         */
        int OFF = 0;
    }


    @Retention(RetentionPolicy.SOURCE)
    @interface ResultCode {
        int NORMAL = 0;
        int ERROR = -1;
    }

    /**
     * 获取当前采集状态
     * @return 状态
     */
    @ModuleStatus
    int getStatus();

    /**
     * 启动采集
     */
    void launch();

    /**
     * 暂停采集
     */
    void pause();

    /**
     * 恢复采集
     */
    void resume();

    /**
     * 低频采集
     */
    void lowSpeed();

    /**
     * 半频采集
     */
    void halfSpeed();

    /**
     * 全频采集
     */
    void fullSpeed();

    /**
     * 停止采集
     */
    void stop();
}
