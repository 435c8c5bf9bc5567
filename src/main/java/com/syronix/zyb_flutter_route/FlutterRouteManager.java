/*
 * Wraps FlutterBoost behind one process-wide instance. init passes the application, route delegate
 * and setup callback to FlutterBoost, and the two getters read back FlutterBoost's current engine
 * and current activity. Every public method first asks PatchProxy whether a Robust patch handles
 * the call. If one does, the method uses the patch's result or skips its own body.
 */
package com.syronix.zyb_flutter_route;

import android.app.Activity;
import android.app.Application;

import com.idlefish.flutterboost.FlutterBoost;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterRouteManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static class SingletonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Created once, on the first getInstance call that reaches this holder, because the JVM
         * initializes a nested class only on first use.
         */
        private static FlutterRouteManager INSTANCE = new FlutterRouteManager();
    }

    private FlutterRouteManager() {
    }

    public static FlutterRouteManager getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15385, new Class[0], FlutterRouteManager.class);
        // When a patch claims the call, its result replaces the holder's instance.
        return proxyResult.isSupported ?
                (FlutterRouteManager) proxyResult.result : SingletonHolder.INSTANCE;
    }

    public void init(Application app, FlutterRouteListener flutterRouteListener, FlutterBoost.Callback options) {
        if (!PatchProxy.proxy(new Object[]{app, flutterRouteListener, options}, this, changeQuickRedirect, false, 15386, new Class[]{Application.class, FlutterRouteListener.class, FlutterBoost.Callback.class}, Void.TYPE).isSupported) {
            // FlutterBoost keeps the setup state in its own singleton, which getEngine and
            // getActivity read back.
            FlutterBoost.instance().setup(app, flutterRouteListener, options);
        }
    }

    public FlutterEngine getEngine() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15387, new Class[0], FlutterEngine.class);
        return proxyResult.isSupported ? (FlutterEngine) proxyResult.result : FlutterBoost.instance().getEngine();
    }

    public Activity getActivity() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15388, new Class[0], Activity.class);
        return proxyResult.isSupported ? (Activity) proxyResult.result : FlutterBoost.instance().currentActivity();
    }
}
