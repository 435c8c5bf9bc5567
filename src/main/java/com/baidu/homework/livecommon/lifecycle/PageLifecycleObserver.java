/*
 * @OnLifecycleEvent ties each handler to one Lifecycle.Event, and the handler receives the owner
 * that emitted it. A single instance can therefore observe several owners and tell them apart. The
 * base methods do nothing, and no handler is declared for ON_ANY.
 */
package com.baidu.homework.livecommon.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * A page observer with an empty handler for each lifecycle event; subclasses override the events
 * they need. PageLifecycleObserver_LifecycleAdapter dispatches the events.
 */
public class PageLifecycleObserver implements IPageLifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate(LifecycleOwner owner) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart(LifecycleOwner owner) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume(LifecycleOwner owner) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause(LifecycleOwner owner) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop(LifecycleOwner owner) {
    }

    /**
     * ON_DESTROY is the last event an owner emits, so this is where an observer sees its owner for
     * the last time.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner owner) {
    }
}
