/*
 * Dispatches core_login from a hybrid page and checks that the page starts LoginActivity for a
 * result. It then saves a token through ReLoginService, delivers RESULT_OK with the very intent
 * that was started, and expects the page's callback to carry isLogin 1. The hybrid router is
 * installed before the activity is built, so the action reaches LiveWebRouterService.
 */
package com.baidu.homework.router.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.baidu.homework.activity.index.LoginActivity;
import com.baidu.homework.activity.live.web.LiveCacheHybridActivity;
import com.baidu.homework.livecommon.LiveCommonManager;
import com.baidu.homework.router.LiveWebRouterService;
import com.syronix.export.HybridManager;
import com.syronix.spi.provider.ServiceLoader;
import com.syronix.spi.service.login.ReLoginService;
import com.syronix.widget.CacheHybridWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * A page's core_login: the login screen opens for the page's result, and the page hears the
 * outcome. The hybrid router that the start sets up stays in static state, so this test has a
 * sandbox of its own (as StartTest has).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.baidu.homework.router.action")
public class LoginActionTest {

    @Test
    public void thePageLearnsTheLoginItAskedFor() {
        // what the start sets up once the privacy tip is accepted: the live module, the hybrid router (SdkInitTask)
        Application application = RuntimeEnvironment.getApplication();
        LiveCommonManager.getInstance().init(application, "", application.getPackageName(), true, false, true);
        // Must come before the activity is built; the router lives in HybridManager's static
        // state.
        HybridManager.getInstance().initRouter(new LiveWebRouterService(application));
        LiveCacheHybridActivity activity = Robolectric.buildActivity(LiveCacheHybridActivity.class,
                new LiveCacheHybridActivity.IntentBuilder(application).withUrl("https://www.studyapp.example/course/list.html").getIntent())
                .setup().get();
        CacheHybridWebView page = activity.getCacheWebView();
        // An empty JSON object is enough to start the login path.
        page.dispatchAction("core_login", "{}", "cb");
        // Lets the action's posted work start the login screen.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());

        // Saved before the result is delivered, so the state the answer reports on return is
        // already logged in.
        ServiceLoader.get(ReLoginService.class).saveToken("zybuss");
        // receiveResult feeds RESULT_OK with no data back to the activity against the intent it
        // started, which routes the result to the page's pending request.
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        String answer = shadowOf(page.getSystemWebView()).getLastLoadedUrl();
        // The message argument puts the actual URL in any failure output; only the callback prefix
        // and the isLogin field are checked, not the whole JSON.
        assertTrue(answer, answer.startsWith("javascript:cb(") && answer.contains("\"isLogin\":1"));
    }
}
