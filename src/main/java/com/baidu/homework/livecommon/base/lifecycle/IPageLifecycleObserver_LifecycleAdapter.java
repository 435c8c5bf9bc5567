/*
 * Routes lifecycle events to an IPageLifecycleObserver: the lifecycle library calls callMethods
 * for each event, and it invokes the one observer method bound to that event. When a
 * MethodCallsLogger is passed, the logger approves each method name once per dispatch, so a method
 * shared by several observer types is not called twice for one event.
 */
package com.baidu.homework.livecommon.base.lifecycle;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class IPageLifecycleObserver_LifecycleAdapter implements GeneratedAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The wrapped observer; set at construction and never changed.
     */
    final IPageLifecycleObserver observer;

    IPageLifecycleObserver_LifecycleAdapter(IPageLifecycleObserver iPageLifecycleObserver) {
        this.observer = iPageLifecycleObserver;
    }

    @Override
    public void callMethods(LifecycleOwner lifecycleOwner, Lifecycle.Event event, boolean onAny, MethodCallsLogger methodCallsLogger) {
        if (PatchProxy.proxy(new Object[]{lifecycleOwner, event, new Byte(onAny ? (byte) 1 : (byte) 0), methodCallsLogger}, this, changeQuickRedirect, false, 6605, new Class[]{LifecycleOwner.class, Lifecycle.Event.class, Boolean.TYPE, MethodCallsLogger.class}, Void.TYPE).isSupported) {
            return;
        }
        boolean hasLogger = methodCallsLogger != null;
        // The observer declares no ON_ANY callbacks, so the pass made for ON_ANY handlers does
        // nothing.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_CREATE) {
            // A null logger means no tracking, so the method is called directly; otherwise it runs
            // only on approval.
            if (!hasLogger || methodCallsLogger.approveCall("onCreate", 2)) {
                this.observer.onCreate(lifecycleOwner);
                return;
            }
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || methodCallsLogger.approveCall("onStart", 2)) {
                this.observer.onStart(lifecycleOwner);
                return;
            }
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            if (!hasLogger || methodCallsLogger.approveCall("onResume", 2)) {
                this.observer.onResume(lifecycleOwner);
                return;
            }
            return;
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            if (!hasLogger || methodCallsLogger.approveCall("onPause", 2)) {
                this.observer.onPause(lifecycleOwner);
                return;
            }
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || methodCallsLogger.approveCall("onStop", 2)) {
                this.observer.onStop(lifecycleOwner);
                return;
            }
            return;
        }
        // ON_DESTROY calls onDestroy under the same logger rule; any other event reaches no
        // method.
        if (event != Lifecycle.Event.ON_DESTROY || (hasLogger && !methodCallsLogger.approveCall("onDestroy", 2))) {
        } else {
            this.observer.onDestroy(lifecycleOwner);
        }
    }
}
