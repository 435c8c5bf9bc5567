/*
 * Checks AppUpdateHelper.checkAppUpdate against ApiStandInServer: it answers the server's update
 * type for the app's version, and CHECK_FAILED when the server is gone. check clears the shared
 * result and starts the check with result::set as the callback. It then idles the main looper in
 * 10 ms steps, up to about five seconds, until a value arrives.
 */
package com.baidu.homework.common.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.base.TestAppInfo;
import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.server.ApiStandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class AppUpdateHelperTest {
    private ApiStandInServer server;
    private Activity activity;
    private final AtomicReference<Integer> result = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        new AppContext(RuntimeEnvironment.getApplication(), new TestAppInfo());
        server = ApiStandInServer.start(0);
        Config.setHost(server.getHost());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private int check() throws InterruptedException {
        // Cleared first so that a value left by an earlier check cannot end the wait loop.
        result.set(null);
        AppUpdateHelper.checkAppUpdate(activity, false, false, result::set);
        for (int i = 0; i < 500 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // If no answer came, get returns null and unboxing it to int throws, which fails the test.
        return result.get();
    }

    @Test
    public void checkAnswersTheServersUpdateTypeForThisVersion() throws Exception {
        assertEquals(0, check());
        // The request's vc parameter, recorded by the server, is the version sent for comparison.
        assertEquals("1", server.getLastParams("/pluto/app/checkappupdate").get("vc"));
        server.publishRelease(2, "1.1.0", "https://downloads.example/app.apk");
        // After publishRelease, the same check answers 1 instead of 0.
        assertEquals(1, check());
    }

    @Test
    public void failedCheckAnswersMinusOne() throws Exception {
        // Stopping the server before the check makes the request fail; tearDown then calls stop a
        // second time.
        server.stop();
        assertEquals(AppUpdateHelper.CHECK_FAILED, check());
    }
}
