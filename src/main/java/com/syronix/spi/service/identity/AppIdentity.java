/*
 * Declares three string accessors for an app's id, key and secret.
 */
package com.syronix.spi.service.identity;

/**
 * 应用标识
 */
public interface AppIdentity {
    String getAppId();

    String getAppKey();

    String getAppSecret();
}
