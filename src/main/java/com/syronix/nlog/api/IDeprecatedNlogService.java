/*
 * A service interface found at run time; NlogUtils calls only logEvent, and only when a provider
 * is found.
 */
package com.syronix.nlog.api;

import com.dradenor.router.IServiceProvider;

/**
 * The older nlog statistics calls, found through ServiceFactory.
 */
public interface IDeprecatedNlogService extends IServiceProvider {
    void logPerformance(String type, String value, int duration);

    void logEvent(String id, int index, String... args);
}
