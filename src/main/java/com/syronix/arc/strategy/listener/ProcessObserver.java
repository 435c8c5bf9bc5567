/*
 * Lifecycle observer whose two methods are bound through annotations to ON_PAUSE and ON_RESUME of
 * whatever lifecycle it is added to.
 */
package com.syronix.arc.strategy.listener;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * aac 生命周期 LifecycleObserver 观察主进程
 */
public class ProcessObserver implements LifecycleObserver {

    private static final String TAG = "ArcProcessLifeCycler";

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onAppBackground() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onAppForeground() {

    }

}
