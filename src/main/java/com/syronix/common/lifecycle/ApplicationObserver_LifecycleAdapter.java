/*
 * Feeds lifecycle events to one ApplicationObserver. ON_RESUME goes to onResume and ON_STOP goes
 * to onStop. If a MethodCallsLogger is supplied, it must approve each call by method name first.
 * The pass flagged anyMethodCalls and every other event do nothing.
 */
package com.syronix.common.lifecycle;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/*
   将lifecycle的onresume和onstop事件分发给ApplicationObserver
 */
public class ApplicationObserver_LifecycleAdapter implements GeneratedAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The observer is fixed at construction, and every forwarded event goes to this one instance.
     */
    final ApplicationObserver observer;

    ApplicationObserver_LifecycleAdapter(ApplicationObserver observer) {
        this.observer = observer;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean anyMethodCalls, MethodCallsLogger logger) {
        // Without a logger, every matching event is forwarded with no approval step.
        final boolean hasLogger = logger != null;
        // The boolean flag is boxed as a Byte of 1 or 0 in the argument array handed to the proxy.
        if (PatchProxy.proxy(new Object[]{owner, event, new Byte(anyMethodCalls ? (byte) 1 : (byte) 0), logger}, this, changeQuickRedirect, false, 10383, new Class[]{LifecycleOwner.class, Lifecycle.Event.class, Boolean.TYPE, MethodCallsLogger.class}, Void.TYPE).isSupported) {
            return;
        }
        // That pass serves handlers for any event. ApplicationObserver declares only ON_RESUME and
        // ON_STOP handlers, so there is nothing to run.
        if (anyMethodCalls) {
            return;
        }

        if (event == Lifecycle.Event.ON_RESUME) {
            // A logger that refuses approval suppresses the call.
            if (!hasLogger || logger.approveCall("onResume", 1)) {
                observer.onResume();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("onStop", 1)) {
                observer.onStop();
            }
            return;
        }
    }
}
