/*
 * Dispatches lifecycle events from a Lifecycle to one ComponentLifecycleObserver by matching each
 * event to the method of the same name. An optional MethodCallsLogger gates each call, so a
 * handler already invoked during the same dispatch is not invoked twice. Calls go through the
 * observer's virtual methods, so subclass overrides are the code that runs.
 */
package com.baidu.homework.livecommon.baseroom.component.lifecycle;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ComponentLifecycleObserver_LifecycleAdapter implements GeneratedAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The single observer this adapter forwards to, fixed at construction.
     */
    final ComponentLifecycleObserver observer;

    ComponentLifecycleObserver_LifecycleAdapter(ComponentLifecycleObserver observer) {
        this.observer = observer;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        if (PatchProxy.proxy(new Object[]{owner, event, new Byte(onAny ? (byte) 1 : (byte) 0), logger}, this, changeQuickRedirect, false, 6612, new Class[]{LifecycleOwner.class, Lifecycle.Event.class, Boolean.TYPE, MethodCallsLogger.class}, Void.TYPE).isSupported) {
            return;
        }
        boolean hasLogger = logger != null;
        // The observer has no handler for any-event callbacks, so the onAny pass does nothing.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_CREATE) {
            // Without a logger every call is approved; with one, approveCall returns false when
            // this name and call type were already recorded, so a second ON_CREATE pass for the
            // same observer skips onCreate.
            if (!hasLogger || logger.approveCall("onCreate", 2)) {
                this.observer.onCreate(owner);
                return;
            } else {
                return;
            }
        } else if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("onStart", 2)) {
                this.observer.onStart(owner);
                return;
            } else {
                return;
            }
        } else if (event == Lifecycle.Event.ON_RESUME) {
            if (!hasLogger || logger.approveCall("onResume", 2)) {
                this.observer.onResume(owner);
                return;
            } else {
                return;
            }
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            if (!hasLogger || logger.approveCall("onPause", 2)) {
                this.observer.onPause(owner);
                return;
            } else {
                return;
            }
        } else if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("onStop", 2)) {
                this.observer.onStop(owner);
                return;
            } else {
                return;
            }
        } else if (event != Lifecycle.Event.ON_DESTROY) {
            return;
        } else {
            if (!hasLogger || logger.approveCall("onDestroy", 2)) {
                this.observer.onDestroy(owner);
            }
        }
    }
}
