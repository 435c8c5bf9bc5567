package com.syronix.spi.service.placeholder;

/**
 * 生命周期钩子
 */
public interface PlaceholderProvider {
}
