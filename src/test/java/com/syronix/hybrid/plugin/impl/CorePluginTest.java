/*
 * Drives the core hybrid actions end to end on a LiveCacheHybridActivity shell. Each test sets up
 * the live module, and the hybrid router where the actions open other screens, then opens the
 * shell on one page URL. It fires an action with dispatchAction, idles the main looper and reads
 * the JavaScript callback that the page's system web view loaded last. Actions that start another
 * screen are followed out to the started intent, and the result is fed back into the shell by
 * hand.
 */
package com.syronix.hybrid.plugin.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.activity.live.web.LiveCacheHybridActivity;
import com.baidu.homework.common.net.server.ApiStandInServer;
import com.baidu.homework.common.photo.PhotoUtils;
import com.baidu.homework.common.photo.core.PhotoFiles;
import com.baidu.homework.livecommon.LiveCommonManager;
import com.baidu.homework.router.LiveWebRouterService;
import com.jdpaysdk.author.JDPayAuthorActivity;
import com.syronix.design.R;
import com.syronix.design.title.CommonTitleBar;
import com.syronix.export.HybridManager;
import com.syronix.widget.CacheHybridWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;

/**
 * The core actions, sent by name from a page in the H5 shell and from a layer that it opens. The
 * hybrid router that the start sets up stays in static state, so this test has a sandbox of its own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.syronix.hybrid.plugin.impl")
public class CorePluginTest {

    /**
     * Every shell opens this page; variants add a query such as ?id=2 or ?layer=1, so opened
     * windows and layers get a URL of their own.
     */
    private static final String URL = "https://www.studyapp.example/course/list.html";

    /**
     * Searches the view tree depth first for a CacheHybridWebView other than the given page and
     * returns the first one it finds, or null if there is none. This is how the test reaches the
     * web view of the layer that liveOpenWebPage added.
     */
    private static CacheHybridWebView layerOf(View view, CacheHybridWebView page) {
        if (view instanceof CacheHybridWebView && view != page) {
            return (CacheHybridWebView) view;
        }
        // The instanceof check in the loop condition ends the loop at once for leaf views, so a
        // view that is not a group is never cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            CacheHybridWebView layer = layerOf(((ViewGroup) view).getChildAt(i), page);
            if (layer != null) {
                return layer;
            }
        }
        return null;
    }

    /**
     * Sends a GET to the server's update-check path through core_httpRequest with callback cb,
     * then polls for a javascript:cb( URL. If none arrives within the bound, it returns whatever
     * was loaded last, which is the string null when nothing was loaded at all.
     */
    private static String askForUpdate(CacheHybridWebView web, ApiStandInServer server) throws InterruptedException {
        // vc is written as the JSON number 2, and the first test checks that the request carries
        // it as the page wrote it.
        web.dispatchAction("core_httpRequest", "{\"type\":\"get\",\"url\":\"" + server.getHost()
                + "/pluto/app/checkappupdate\",\"params\":{\"vc\":2}}", "cb");
        String answer = "";
        // Up to 500 rounds of 10 ms, about five seconds: the sleep gives the request time to
        // finish, and each idle runs callbacks posted to the main looper so the answer can reach
        // the web view.
        for (int i = 0; i < 500 && !answer.startsWith("javascript:cb("); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            answer = String.valueOf(shadowOf(web.getSystemWebView()).getLastLoadedUrl());
        }
        return answer;
    }

    @Test
    public void httpRequestSendsThePagesNumbersAsThePageWroteThem() throws Exception {
        ApiStandInServer server = ApiStandInServer.start(0);
        try {
            // Publishes a release named 1.2.0 with code 3; the asserts expect a client asking with
            // vc 2 to get updateType 1 and that version name back.
            server.publishRelease(3, "1.2.0", "https://www.studyapp.example/app.apk");
            Application application = RuntimeEnvironment.getApplication();
            // Sets up the live module on the test application before the shell is built, as every
            // test in this class does.
            LiveCommonManager.getInstance().init(application, "", application.getPackageName(), true, false, true);
            LiveCacheHybridActivity activity = Robolectric.buildActivity(LiveCacheHybridActivity.class,
                    new LiveCacheHybridActivity.IntentBuilder(application).withUrl(URL).getIntent()).setup().get();
            CacheHybridWebView page = activity.getCacheWebView();
            String answer = askForUpdate(page, server);
            // The assert message is the whole loaded URL, so a failure shows what the page
            // actually got.
            assertTrue(answer, answer.contains("\"updateType\":1") && answer.contains("\"vcname\":\"1.2.0\""));

            // a layer's page reaches the core plugin itself
            page.dispatchAction("liveOpenWebPage", "{\"data\":\"{\\\"webBudelData\\\":{\\\"url\\\":\\\"" + URL + "?layer=1\\\",\\\"pid\\\":7}}\"}", "cb");
            // Idling lets the layer open and attach its web view before layerOf searches the
            // window's decor view for it.
            shadowOf(Looper.getMainLooper()).idle();
            answer = askForUpdate(layerOf(activity.getWindow().getDecorView(), page), server);
            assertTrue(answer, answer.contains("\"updateType\":1") && answer.contains("\"vcname\":\"1.2.0\""));
        } finally {
            server.stop();
        }
    }

    @Test
    public void aWindowThatThePageOpensShowsTheTitleItGives() {
        // what the start sets up once the privacy tip is accepted: the live module, the hybrid router (SdkInitTask)
        Application application = RuntimeEnvironment.getApplication();
        LiveCommonManager.getInstance().init(application, "", application.getPackageName(), true, false, true);
        HybridManager.getInstance().initRouter(new LiveWebRouterService(application));
        LiveCacheHybridActivity activity = Robolectric.buildActivity(LiveCacheHybridActivity.class,
                new LiveCacheHybridActivity.IntentBuilder(application).withUrl(URL).getIntent()).setup().get();
        // The title given in the action's JSON is what the opened window's title bar must show.
        activity.getCacheWebView().dispatchAction("core_openWindow", "{\"pageUrl\":\"" + URL + "?id=2\",\"title\":\"订单\"}", "cb");
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records a started activity but does not launch it, so the test builds the
        // screen from the shell's next started intent and runs its full setup.
        LiveCacheHybridActivity opened = Robolectric.buildActivity(LiveCacheHybridActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("订单", ((CommonTitleBar) opened.findViewById(R.id.titlebar)).getTitleTextView().getText().toString());
    }

    @Test
    public void aJdPaymentFromThePageIsAnsweredWhenJdPaysScreenCloses() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        LiveCommonManager.getInstance().init(application, "", application.getPackageName(), true, false, true);
        HybridManager.getInstance().initRouter(new LiveWebRouterService(application));
        ActivityController<LiveCacheHybridActivity> shell = Robolectric.buildActivity(LiveCacheHybridActivity.class,
                new LiveCacheHybridActivity.IntentBuilder(application).withUrl(URL).getIntent()).setup();
        CacheHybridWebView page = shell.get().getCacheWebView();
        // channel 15 with this info block makes core_FIRE start JDPayAuthorActivity for a result,
        // as the next assert checks by class name.
        page.dispatchAction("core_FIRE", "{\"channel\":15,\"source\":1,\"info\":{\"orderId\":\"9\",\"merchant\":\"m\","
                + "\"appid\":\"a\",\"signData\":\"s\",\"extraInfo\":\"\"}}", "cb");
        shadowOf(Looper.getMainLooper()).idle();
        // Taking the start-for-result gives the test the exact intent that the result is later
        // delivered against.
        ShadowActivity.IntentForResult jdPay = shadowOf(shell.get()).getNextStartedActivityForResult();
        assertEquals(JDPayAuthorActivity.class.getName(), jdPay.intent.getComponent().getClassName());
        // JD Pay's screen (the stand-in answers cancelled) hands its answer back to the shell
        Activity jd = Robolectric.buildActivity(JDPayAuthorActivity.class, jdPay.intent).setup().get();
        // Robolectric does not route results between activities, so the result code and data that
        // JDPayAuthorActivity set are handed to the shell here.
        shadowOf(shell.get()).receiveResult(jdPay.intent, shadowOf(jd).getResultCode(), shadowOf(jd).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // The cancelled payment comes back through cb as status 2 with an empty errstr.
        assertEquals("javascript:cb({\"status\":2,\"errstr\":\"\"});void(0);", shadowOf(page.getSystemWebView()).getLastLoadedUrl());
    }

    @Test
    public void aPictureFetchThatWasCancelledIsNotSentWhenTheLoginPageCloses() throws Exception {
        ApiStandInServer server = ApiStandInServer.start(0);
        try {
            // Points the app's API host at the local server so requests made during this test go
            // there.
            com.baidu.homework.base.Config.setHost(server.getHost());
            Application application = RuntimeEnvironment.getApplication();
            LiveCommonManager.getInstance().init(application, "", application.getPackageName(), true, false, true);
            HybridManager.getInstance().initRouter(new LiveWebRouterService(application));
            shadowOf(application).grantPermissions(Manifest.permission.CAMERA);
            // a photo that an earlier shot left
            Files.write(PhotoFiles.getCaptureFile(PhotoUtils.PhotoId.WEBVIEW).toPath(), new byte[]{1, 2, 3});
            ActivityController<LiveCacheHybridActivity> shell = Robolectric.buildActivity(LiveCacheHybridActivity.class,
                    new LiveCacheHybridActivity.IntentBuilder(application).withUrl(URL).getIntent()).setup();
            CacheHybridWebView page = shell.get().getCacheWebView();
            // core_fetchImg with cameraMode 0 opens the camera-or-album dialog; its answer goes to
            // callback f.
            page.dispatchAction("core_fetchImg", "{\"cameraMode\":0}", "f");
            shadowOf(Looper.getMainLooper()).idle();
            // the user closes the camera-or-album choice
            ShadowDialog.getLatestDialog().cancel();
            shadowOf(Looper.getMainLooper()).idle();
            // Cancelling the choice answers f straight away with status 0.
            assertTrue(shadowOf(page.getSystemWebView()).getLastLoadedUrl(), shadowOf(page.getSystemWebView()).getLastLoadedUrl().startsWith("javascript:f({\"status\":0"));

            // core_login starts a login screen for a result and answers through callback l.
            page.dispatchAction("core_login", "{}", "l");
            shadowOf(Looper.getMainLooper()).idle();
            ShadowActivity.IntentForResult login = shadowOf(shell.get()).getNextStartedActivityForResult();
            // An OK login result with no data goes through the same result path that a photo pick
            // would use.
            shadowOf(shell.get()).receiveResult(login.intent, Activity.RESULT_OK, null);
            assertTrue(shadowOf(page.getSystemWebView()).getLastLoadedUrl(), shadowOf(page.getSystemWebView()).getLastLoadedUrl().startsWith("javascript:l("));
            // The latest dialog must stay closed, so nothing from the cancelled fetch resumed when
            // the login result arrived.
            assertFalse("no photo is sent", ShadowDialog.getLatestDialog().isShowing());
        } finally {
            server.stop();
        }
    }
}
