/*
 * Declares a host getter and a method that maps one URL string to another.
 */
package com.syronix.spi.service.config;

/**
 * Resolved by ServiceLoader to ConfigService, shared as one instance.
 */
public interface ConfigProvider {
    String getHost();

    String resolveUrl(String url);
}
