/*
 * Lifecycle callbacks that also need a release step when discarded.
 */
package com.baidu.homework.livecommon.lifecycle;

import android.app.Application;

public interface ActivityLifecycleListener extends Application.ActivityLifecycleCallbacks {
    void release();
}
