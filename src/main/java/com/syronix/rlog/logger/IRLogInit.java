package com.syronix.rlog.logger;

import com.dradenor.router.IServiceProvider;

/**
 * RLog初始化所需的接口
 */
public interface IRLogInit extends IServiceProvider {
    /**
     * 是否启用
     * @return true 启用
     */
    boolean isEnabled();

    /**
     * 获取设置
     * @return Logger settings
     */
    LoggerSettings getSettings();

    /**
     * 获取Logger的配置信息
     * @return 配置信息
     */
    RLogConfig getLogConfig();
}
