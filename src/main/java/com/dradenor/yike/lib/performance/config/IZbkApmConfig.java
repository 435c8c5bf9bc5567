/*
 * Callback contract through which an implementer is handed a ZbkApmConfig.
 */
package com.dradenor.yike.lib.performance.config;

public interface IZbkApmConfig {
    void apmConfig(ZbkApmConfig zbkApmConfig);
}
