/*
 * Points the app's API host at a local ApiStandInServer and drives the openUrlAfterRequest route
 * with two addresses. One answers 1 with an approuter URL and must open IndexActivity; the other
 * answers 0 with the message that the activity has ended, and that message must appear in a custom
 * toast view. AppContext gets a TestAppInfo whose supplier returns the from activity, so the app
 * has a current activity to work from. The server is stopped in finally, whatever the outcome.
 */
package com.baidu.homework.router.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.base.AppContext;
import com.baidu.homework.base.TestAppInfo;
import com.baidu.homework.base.Config;
import com.baidu.homework.common.net.server.ApiStandInServer;
import com.baidu.homework.livecommon.LiveCommonManager;
import com.baidu.homework.routernative.LivePageJumpHelper;
import com.baidu.homework_livecommon.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** /live/native/openUrlAfterRequest posts to the address it is given and opens what the answer names. */
@RunWith(RobolectricTestRunner.class)
public class OpenUrlAfterRequestServiceImplTest {

    @Test
    public void theAnswerDecidesThePageOrItsErrorIsShown() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        new AppContext(app, new TestAppInfo(() -> from));
        LiveCommonManager.getInstance().init(app, "", app.getPackageName(), true, false, true);
        // Port 0 lets the system pick a free port; getHost then gives the address to use.
        ApiStandInServer server = ApiStandInServer.start(0);
        Config.setHost(server.getHost());
        // This answer's URL is the chooseClassTab route, which leads to IndexActivity.
        server.setAfterRequestAnswer("/activity/go", 1, "approuter://www.app.example/live/native/chooseClassTab", "");
        server.setAfterRequestAnswer("/activity/over", 0, "", "活动已结束");
        try {
            LivePageJumpHelper.jumpPage(from, "approuter://www.app.example/live/native/openUrlAfterRequest?address=/activity/go");
            Intent opened = null;
            // At most 500 passes of 10 ms, about 5 seconds; the looper is idled first so results
            // posted back from the request can start the page, and each read removes the started
            // intent.
            for (int i = 0; i < 500 && opened == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
                opened = shadowOf(from).getNextStartedActivity();
            }
            assertEquals(IndexActivity.class.getName(), opened.getComponent().getClassName());

            LivePageJumpHelper.jumpPage(from, "approuter://www.app.example/live/native/openUrlAfterRequest?address=/activity/over");
            // Polls on the latest toast; none was shown earlier in this test, because the first
            // answer opened a page.
            for (int i = 0; i < 500 && ShadowToast.getLatestToast() == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            // The toast carries a custom view, so the message is read from its TextView instead of
            // the toast text.
            TextView message = ShadowToast.getLatestToast().getView().findViewById(R.id.open_url_after_request_toast_message);
            assertEquals("活动已结束", message.getText().toString());
        } finally {
            // Runs even when an assertion fails, so the server is always shut down.
            server.stop();
        }
    }
}
