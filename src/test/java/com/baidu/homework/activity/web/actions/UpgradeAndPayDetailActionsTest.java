/*
 * Runs web bridge actions by name through WebActionFactory against an ApiStandInServer that each
 * test starts fresh, with Config's host pointed at it. The actions cover the upgrade check, the
 * pay detail and the course page. setUp initialises the app context, live cache and common
 * manager, then starts the server and builds a resumed Activity. tearDown stops the server. Each
 * test fires one action, then polls the main looper with waitFor until something visible appears:
 * a dialog, a request recorded by the server, or a started Intent. It then asserts on that. The
 * pay detail tests first sign in through a real login request, so the order lookup is made as a
 * known account.
 */
package com.baidu.homework.activity.web.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.baidu.homework.activity.live.pay.AddQQGroupsActivity;
import com.baidu.homework.activity.live.web.LiveCacheHybridActivity;
import com.baidu.homework.activity.user.passport.PassportManager;
import com.baidu.homework.activity.web.WebActionFactory;
import com.baidu.homework.base.AppContext;
import com.baidu.homework.base.TestAppInfo;
import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.FileDownloader;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.model.v1.LiveUserInfo;
import com.baidu.homework.common.net.model.v1.Sessionlogin;
import com.baidu.homework.common.net.server.ApiStandInServer;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.livecommon.LiveCommonManager;
import com.baidu.homework.livecommon.base.LiveCacheInitializer;
import com.syronix.common.web.WebView;
import com.syronix.spi.provider.ServiceLoader;
import com.syronix.spi.service.account.AccountService;
import com.syronix.spi.service.user.UserService;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * The page's upgrade check (loadDataAndShowForceUpgradeView) and course pay detail
 * (liveGoCourseView type 1) and the course's router URL (goToLessonList, liveGoCourseView type 0),
 * sent by name through the bridge, against the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeAndPayDetailActionsTest {
    /**
     * Replaced in every setUp and stopped in tearDown; its host is also used to build the APK and
     * course URLs the tests expect.
     */
    private ApiStandInServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        new AppContext(RuntimeEnvironment.getApplication(), new TestAppInfo());
        new LiveCacheInitializer().init(RuntimeEnvironment.getApplication());
        LiveCommonManager.getInstance().init(RuntimeEnvironment.getApplication(), "",
                RuntimeEnvironment.getApplication().getPackageName(), true, false, true);
        // Config.setHost has to follow start, because only then does the server have a host for
        // the actions' requests to reach.
        server = ApiStandInServer.start(0);
        Config.setHost(server.getHost());
        // setup() takes the activity to the resumed state, so actions can show dialogs and start
        // activities from it.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Polls at most 500 times, idling the main looper and then sleeping 10 ms each time, which is
     * roughly 5 s plus idle work. Idling lets callbacks posted from background requests run under
     * Robolectric. On timeout it returns quietly, so the caller's own assertion is what fails.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Looks up the action by its bridge name and invokes it with callback name "cb" and a WebView
     * bound to the activity. What the action sends back through that listener is not checked here.
     */
    private void call(String action, JSONObject params) throws Exception {
        WebActionFactory.create(action).onAction(activity, params,
                new HybridWebView.ActionListener("cb", new WebView(activity)));
    }

    @Test
    public void aPublishedReleaseIsOfferedInTheUpgradeDialog() throws Exception {
        // The APK link points back at the server's own host, so any download the dialog starts
        // stays local.
        server.publishRelease(2, "2.0.0", server.getHost() + "/file/app.apk");
        call("loadDataAndShowForceUpgradeView", new JSONObject().put("triggerSource", 1));
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // The int 1 put in the page params reaches the server as the string "1".
        assertEquals("1", server.getLastParams("/tethysui/switch/upgrade").get("triggerSource"));
        // the answer is kept under the trigger's position, where the settings' check reads it
        ServiceLoader.get(AccountService.class).checkVersion(activity, false, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("发现新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutANewerReleaseNoDialogShows() throws Exception {
        call("loadDataAndShowForceUpgradeView", new JSONObject().put("triggerSource", 1));
        // This wait only proves the request arrived. The extra 100 ms sleep and idle give the
        // response time to be handled, so a missing dialog means none was shown rather than not
        // shown yet.
        waitFor(() -> server.getLastParams("/tethysui/switch/upgrade") != null);
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void theUpgradeCheckSendsThePagesCourseLessonAndStage() throws Exception {
        call("loadDataAndShowForceUpgradeView", new JSONObject().put("triggerSource", 1)
                .put("courseId", 501).put("lessonId", 9).put("liveStage", 2));
        waitFor(() -> server.getLastParams("/tethysui/switch/upgrade") != null);
        Map<String, String> sent = server.getLastParams("/tethysui/switch/upgrade");
        // Joining the three values into one string makes a failure print all three at once.
        assertEquals("501 9 2", sent.get("courseId") + " " + sent.get("lessonId") + " " + sent.get("liveStage"));
    }

    /**
     * Logs in through FileDownloader and puts either the response or the NetError into one
     * AtomicReference, so the wait ends on both outcomes. On error, the cast on the token line
     * throws and fails the test. Saving the token and a LiveUserInfo carrying the phone makes
     * later requests run as that account.
     */
    private void signIn(String phone) throws InterruptedException {
        AtomicReference<Object> answer = new AtomicReference<>();
        FileDownloader.request(null, Sessionlogin.Input.buildInput(phone, "secret123", "", "", 0),
                new FileDownloader.DownloadSuccessListener<Sessionlogin>() {
                    @Override
                    public void onResponse(Sessionlogin response) {
                        answer.set(response);
                    }
                }, new FileDownloader.ErrorListener() {
                    @Override
                    public void onErrorResponse(NetError error) {
                        answer.set(error);
                    }
                });
        waitFor(() -> answer.get() != null);
        LiveUserInfo info = new LiveUserInfo();
        info.phone = phone;
        PassportManager.getInstance().saveToken(((Sessionlogin) answer.get()).zybuss);
        ServiceLoader.get(UserService.class).saveUserInfo(info);
    }

    @Test
    public void payDetailOpensTheOrdersCoursePage() throws Exception {
        signIn("13800000000");
        // The order is attached to the same phone that just signed in, with order id 77 for course
        // 501.
        server.addOrder("13800000000", 77, 501, "数学思维课", "王老师");
        call("liveGoCourseView", new JSONObject().put("type", 1).put("orderId", 77));
        // peek leaves the Intent queued; getNextStartedActivity then takes it off the queue.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Builds the started Intent as an AddQQGroupsActivity and checks that the course name
        // shown is the order's.
        Activity page = Robolectric.buildActivity(AddQQGroupsActivity.class, intent).setup().get();
        TextView name = page.findViewById(com.baidu.homework_livecommon.R.id.tv_course_name);
        assertEquals("数学思维课", name.getText().toString());
    }

    @Test
    public void anotherAccountsOrderOpensNothing() throws Exception {
        // The order belongs to a different phone from the one signed in below.
        server.addOrder("13900000000", 77, 501, "数学思维课", "王老师");
        signIn("13800000000");
        call("liveGoCourseView", new JSONObject().put("type", 1).put("orderId", 77));
        // Same settle pattern as the no-upgrade test: first the request lands, then the response
        // gets time before the absence of an Intent is asserted.
        waitFor(() -> server.getLastParams("/course/trade/paydetail") != null);
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }

    @Test
    public void bothCourseActionsOpenTheCoursesIndexPage() throws Exception {
        String url = server.getHost() + "/course/index.html?courseId=501";
        server.setCourseIndexUrl(501, url);
        // Both action names get identical type 0 params. getNextStartedActivity consumes each
        // Intent, so the second pass waits for a new one.
        for (String action : new String[]{"goToLessonList", "liveGoCourseView"}) {
            call(action, new JSONObject().put("type", 0).put("courseId", 501).put("lessonId", 9));
            waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
            LiveCacheHybridActivity page = Robolectric.buildActivity(LiveCacheHybridActivity.class,
                    shadowOf(activity).getNextStartedActivity()).setup().get();
            // The check uses startsWith because the loaded URL may carry more than the configured
            // one. The message names the action and the URL actually loaded.
            String loaded = shadowOf(page.getCacheWebView().getSystemWebView()).getLastLoadedUrl();
            assertTrue(action + ": " + loaded, loaded.startsWith(url));
        }
    }
}
