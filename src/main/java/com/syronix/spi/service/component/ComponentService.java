/*
 * Declares a two-step lifecycle: init with the Application, then start.
 */
package com.syronix.spi.service.component;

import android.app.Application;

/**
 * Components that LiveCommonManager sets up and starts. No implementation is registered yet.
 */
public interface ComponentService {
    void init(Application application);

    void start();
}
