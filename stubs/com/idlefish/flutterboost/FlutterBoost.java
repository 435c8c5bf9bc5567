/*
 * Stand-in for FlutterBoost (not served; no Dart VM runs here): setup makes the shared engine,
 * caches it as "flutter_boost_default_engine" and reports it to the callback; it tracks the top
 * activity. Route requests reach the delegate from open() and from the Flutter side, which sends
 * "pushNativeRoute" or "pushFlutterRoute" with {pageName, arguments, uniqueId} on the
 * "flutter_boost" channel.
 */
package com.idlefish.flutterboost;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public class FlutterBoost {
    public static final String ENGINE_ID = "flutter_boost_default_engine";
    private static final FlutterBoost INSTANCE = new FlutterBoost();
    private FlutterEngine engine;
    private FlutterBoostDelegate delegate;
    private Activity topActivity;

    public interface Callback {
        void onStart(FlutterEngine engine);
    }

    public static FlutterBoost instance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public void setup(Application application, FlutterBoostDelegate delegate, Callback callback) {
        this.delegate = delegate;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                topActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                topActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (topActivity == activity) {
                    topActivity = null;
                }
            }
        });
        // No Dart entrypoint is run on this engine, unlike FlutterBoost, whose setup starts the
        // Dart side before the callback hears of the engine; so here the Flutter side never runs
        // its own code and only messages sent into the "flutter_boost" channel reach the delegate.
        engine = new FlutterEngine(application);
        FlutterEngineCache.getInstance().put(ENGINE_ID, engine);
        new MethodChannel(engine.getDartExecutor(), "flutter_boost").setMethodCallHandler((call, result) -> {
            Map<String, Object> args = call.arguments instanceof Map ? (Map<String, Object>) call.arguments : new HashMap<>();
            FlutterBoostRouteOptions options = new FlutterBoostRouteOptions((String) args.get("pageName"),
                    (Map<String, Object>) args.get("arguments"), (String) args.get("uniqueId"));
            if ("pushNativeRoute".equals(call.method)) {
                this.delegate.pushNativeRoute(options);
                result.success(null);
            } else if ("pushFlutterRoute".equals(call.method)) {
                this.delegate.pushFlutterRoute(options);
                result.success(null);
            } else {
                result.notImplemented();
            }
        });
        if (callback != null) {
            callback.onStart(engine);
        }
    }

    public void open(String pageName, Map<String, Object> arguments) {
        delegate.pushFlutterRoute(new FlutterBoostRouteOptions(pageName, arguments, FlutterBoostUtils.createUniqueId(pageName)));
    }

    public FlutterEngine getEngine() {
        return engine;
    }

    public Activity currentActivity() {
        return topActivity;
    }
}
