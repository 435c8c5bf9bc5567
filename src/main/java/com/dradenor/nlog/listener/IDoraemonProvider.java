package com.dradenor.nlog.listener;

/**
 * 统计工具面板的数据提供者, 由 DoraemonProviderFactory 持有
 */
public interface IDoraemonProvider {
}
