/*
 * Finds the FlutterBuglyPlugin registered on a given FlutterEngine and hands it an
 * ExceptionListener, through one shared instance. Callers get that instance from getInstance and
 * then call attachListener with an engine, which uses findReporter to look the plugin up in the
 * engine's plugin registry. When there is no engine or no such plugin, the listener is simply not
 * attached. Each method first offers its call to PatchProxy with the shared changeQuickRedirect,
 * and when the returned result reports isSupported it returns that result instead of running its
 * own body.
 */
package com.syronix.zyb_flutter_bugly;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.flutter.embedding.engine.FlutterEngine;

public class CrashReporter {
    public static ChangeQuickRedirect changeQuickRedirect;

    private CrashReporter(){}

    public static class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Created when InstanceHolder is initialized, which the JVM does once and thread-safely on
         * first use from getInstance, so no locking is needed.
         */
        private static CrashReporter instance = new CrashReporter();
    }

    public static CrashReporter getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15346,
                new Class[0], CrashReporter.class);
        if (proxyResult.isSupported) {
            return (CrashReporter) proxyResult.result;
        }
        return CrashReporter.InstanceHolder.instance;
    }

    public void attachListener(ExceptionListener exceptionListener, FlutterEngine flutter) {
        if (PatchProxy.proxy(new Object[]{exceptionListener, flutter}, this, changeQuickRedirect, false, 15347,
                new Class[]{ExceptionListener.class, FlutterEngine.class}, void.class).isSupported) {
            return;
        }
        // A null engine or an engine without the plugin gives null here, and the listener is then
        // dropped without any error or log.
        FlutterBuglyPlugin plugin = findReporter(flutter);
        if (plugin != null) {
            plugin.setExceptionListener(exceptionListener);
        }
    }

    private FlutterBuglyPlugin findReporter(FlutterEngine flutter) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{flutter}, this, changeQuickRedirect, false, 15348,
                new Class[]{FlutterEngine.class}, FlutterBuglyPlugin.class);
        if (proxyResult.isSupported) {
            return (FlutterBuglyPlugin) proxyResult.result;
        }
        FlutterBuglyPlugin plugin = null;
        try {
            if (flutter != null) {
                // the plugin is looked up by its class name in the engine's plugin registry
                Class clazz = Class.forName("com.syronix.zyb_flutter_bugly.FlutterBuglyPlugin");
                plugin = (FlutterBuglyPlugin) (flutter.getPlugins().get(clazz));
            }
        } catch (ClassNotFoundException ex) {
            ex.printStackTrace();
        }
        return plugin;
    }

}
