package com.syronix.spi.service.hook;

/**
 * 生命周期钩子
 */
public interface LifecycleHook {
}
