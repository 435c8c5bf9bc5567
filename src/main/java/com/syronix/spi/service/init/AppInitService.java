/*
 * Declares a paired lifecycle: init with the Application, and release without arguments.
 */
package com.syronix.spi.service.init;

import android.app.Application;

/**
 * Resolved by ServiceLoader to LiveCacheInitializer, created on the first getService call.
 */
public interface AppInitService {
    void init(Application application);

    void release();
}
