/*
 * Checks that FlutterRouteManager.init makes an engine, passes it to the started callback, and
 * serves two channels on it. On "zyb_flutter_route", getPlatformVersion must answer with a string
 * starting "Android " and any other method with notImplemented. On "zyb_flutter_bugly", a
 * postCatchedException call must reach a listener attached through CrashReporter as one Throwable
 * whose message holds the Dart message. The call helper sends each method call from the engine's
 * Dart side and folds success, error and notImplemented into one returned value.
 */
package com.syronix.zyb_flutter_route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;


import org.robolectric.RuntimeEnvironment;

import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.syronix.zyb_flutter_bugly.CrashReporter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

@RunWith(RobolectricTestRunner.class)
public class FlutterRouteManagerTest {

    /**
     * Returns only a reply given before invokeMethod returns; a reply that comes later leaves
     * null.
     */
    private static Object call(BinaryMessenger dart, String channel, String method, Object args) {
        final Object[] reply = new Object[1];
        new MethodChannel(dart, channel).invokeMethod(method, args, new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                reply[0] = result;
            }

            @Override
            public void error(String code, String message, Object details) {
                reply[0] = "error " + code;
            }

            @Override
            public void notImplemented() {
                reply[0] = "notImplemented";
            }
        });
        return reply[0];
    }

    @Test
    public void engineCarriesRouteAndCrashPlugins() {
        // An array holder lets the lambda passed to init record the engine it receives.
        final FlutterEngine[] started = new FlutterEngine[1];
        FlutterRouteManager.getInstance().init(RuntimeEnvironment.getApplication(),
                new FlutterRouteListener() {
                    @Override
                    public void pushNativeRoute(FlutterBoostRouteOptions options) {
                    }

                    @Override
                    public void pushFlutterRoute(FlutterBoostRouteOptions options) {
                    }
                }, engine -> started[0] = engine);
        FlutterEngine engine = FlutterRouteManager.getInstance().getEngine();
        assertNotNull(engine);
        assertEquals(engine, started[0]);
        BinaryMessenger dart = engine.getDartExecutor().getDartSide();

        assertTrue(((String) call(dart, "zyb_flutter_route", "getPlatformVersion", null)).startsWith("Android "));
        assertEquals("notImplemented", call(dart, "zyb_flutter_route", "other", null));

        // The listener is attached before the call, and one postCatchedException call is expected
        // to give exactly one reported Throwable.
        final List<Throwable> reported = new ArrayList<>();
        CrashReporter.getInstance().attachListener(reported::add, engine);
        Map<String, Object> error = new HashMap<>();
        error.put("message", "boom");
        error.put("stack", "main.dart:1");
        call(dart, "zyb_flutter_bugly", "postCatchedException", error);
        assertEquals(1, reported.size());
        assertTrue(reported.get(0).getMessage().contains("boom"));
    }
}
