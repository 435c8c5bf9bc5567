package com.dradenor.yike.apm.monitor;

import com.dradenor.yike.apm.monitor.model.ZYBLiveAPMMonitorReportModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * <p>Title: IZYBLiveAPMMonitorManager</p>
 * <p>Description: 性能测试业务管理</p>
 */
public interface IZYBLiveAPMMonitorManager {

    /**
     * <p>Title: launch</p>
     * <p>Description: 开始性能测试</p>
     * <p>Return: void</p>
     */
    public void launch();

    /**
     * <p>Title: stop</p>
     * <p>Description: 终止性能测试</p>
     * <p>Return: void</p>
     */
    public void stop();

    /**
     * <p>Title: prepareToLaunch</p>
     * <p>Description: 准备启动性能测试</p>
     * <p>Return: void</p>
     */
    void prepareToLaunch();

    /**
     * <p>Title: getMonitorData</p>
     * <p>Description: 获取各项性能测试项的数据</p>
     * <p>Return: com.dradenor.yike.apm.monitor.model.ZYBLiveAPMMonitorReportModel</p>
     */
    ZYBLiveAPMMonitorReportModel getMonitorData();

    /**
     * Source retention only: the codes are plain ints at runtime and carry no annotation checking
     * in the build output.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ResultCode {
        /**
         * 0 means success and 1 means failure.
         */
        public static final int NORMAL = 0x00;
        public static final int ERROR = 0x01;

    }

}
