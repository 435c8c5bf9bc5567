/*
 * Calls the channels that FlutterInitializer registers, the way Dart would. The call helper opens
 * a MethodChannel on the engine's Dart side under zyb_flutter_channel, invokes a method and
 * returns what the Result captured: the reply, an error string or notImplemented. Each test runs
 * initialize before reaching the engine through ChannelDispatcher's host.
 */
package com.syronix.projectc.flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.baidu.homework.activity.index.IndexActivity;
import com.syronix.projectc.flutter.page.YKFlutterBaseActivity;
import com.syronix.zyb_flutter_channel.ChannelDispatcher;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** Once the start task has set Flutter up, the Dart side's calls reach the actions by their names. */
@RunWith(RobolectricTestRunner.class)
public class FlutterInitializerTest {

    /**
     * The reply is read right after invokeMethod returns, so only an answer given within that call
     * is seen; otherwise the helper returns null.
     */
    private static Object call(String method, Map<String, Object> args) {
        FlutterEngine engine = ChannelDispatcher.getInstance().getHost().getFlutterEngine();
        // A one-element array lets the anonymous Result store a value that the method can return.
        final Object[] reply = new Object[1];
        new MethodChannel(engine.getDartExecutor().getDartSide(), "zyb_flutter_channel")
                .invokeMethod(method, args, new MethodChannel.Result() {
                    @Override
                    public void success(Object result) {
                        reply[0] = result;
                    }

                    @Override
                    public void error(String code, String message, Object details) {
                        // An error becomes a string holding its code, so a string comparison in a
                        // test shows the failure plainly.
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
    public void aDartCallByNameReachesItsAction() {
        FlutterInitializer.initialize(RuntimeEnvironment.getApplication());
        // goLogin answers code 200 with empty data, as a JSON string.
        assertEquals("{\"code\":200,\"data\":{}}", call("goLogin", new HashMap<>()));
    }

    /** A Flutter page that Dart pushes opens on that page, and its start is kept under its name. */
    @Test
    public void aFlutterRouteThatDartPushesOpensItsPage() {
        FlutterInitializer.initialize(RuntimeEnvironment.getApplication());
        // The home screen is the activity the pushed route starts from; the test reads that
        // screen's next started intent.
        IndexActivity home = Robolectric.buildActivity(IndexActivity.class).setup().get();
        Map<String, Object> route = new HashMap<>();
        route.put("pageName", "flutter://course");
        route.put("uniqueId", "course_1");
        // pushFlutterRoute goes over the separate flutter_boost channel, carrying the page name
        // and a unique id.
        new MethodChannel(ChannelDispatcher.getInstance().getHost().getFlutterEngine().getDartExecutor().getDartSide(),
                "flutter_boost").invokeMethod("pushFlutterRoute", route);
        YKFlutterBaseActivity page = Robolectric.buildActivity(YKFlutterBaseActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("flutter://course", page.getUrl());
        assertTrue(FlutterInitializer.pageStartTimes.containsKey("flutter://course"));
    }

    /** on_flutter_login keeps the user that Flutter signed in. */
    @Test
    public void flutterLoginKeepsTheUser() {
        FlutterInitializer.initialize(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(IndexActivity.class).setup();
        Map<String, Object> login = new HashMap<>();
        login.put("uid", "123");
        login.put("zybuss", "session");
        assertEquals("{\"code\":200,\"data\":{\"isSuccess\":true}}", call("on_flutter_login", login));
        // isLogin, asked with null arguments, reports status 1 once the login has been kept.
        assertEquals("{\"code\":200,\"data\":{\"status\":1}}", call("isLogin", null));
        // Signs out at the end so the kept user does not remain after this test.
        call("on_flutter_logout", null);
    }

    /** on_flutter_login without a uid keeps no user, and says so. */
    @Test
    public void flutterLoginWithoutAUidFails() {
        FlutterInitializer.initialize(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(IndexActivity.class).setup();
        Map<String, Object> login = new HashMap<>();
        login.put("zybuss", "session");
        // Without a uid the action still answers code 200; only isSuccess false shows that no user
        // was kept.
        assertEquals("{\"code\":200,\"data\":{\"isSuccess\":false}}", call("on_flutter_login", login));
    }
}
