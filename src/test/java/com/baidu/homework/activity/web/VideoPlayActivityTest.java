/*
 * Opens the video screen under Robolectric with intents built by its own factory method and checks
 * its title bar, its back button and how playback reacts to the network. The live module is set up
 * before every test because the screen relies on it. The network test sets the active connection
 * through the ConnectivityManager shadow, sends the connectivity broadcast the screen listens for,
 * and answers the dialog it shows.
 */
package com.baidu.homework.activity.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.baidu.homework.livecommon.LiveCommonManager;
import com.syronix.airclass.R;
import com.syronix.dialogs.DialogAction;
import com.syronix.dialogs.MDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The video screen, opened with the intent its callers build: its title bar and its way out. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest {

    /**
     * Must run before any screen is built, in every test.
     */
    @Before
    public void start() {
        // The live module, which the app's start brings up once the privacy tip is accepted.
        Application application = RuntimeEnvironment.getApplication();
        LiveCommonManager.getInstance().init(application, "", application.getPackageName(), true, false, true);
    }

    @Test
    public void showsTheVideoTitleAndItsBackButtonCloses() {
        Application application = RuntimeEnvironment.getApplication();
        VideoPlayActivity activity = Robolectric.buildActivity(VideoPlayActivity.class, VideoPlayActivity.createIntentCustomStatKey(
                application, "file:///sdcard/lesson.mp4", "", "7", "course", "第一课", "", 0, false, true, false)).setup().get();
        assertEquals("第一课", ((TextView) activity.findViewById(R.id.video_titlebar_name)).getText().toString());

        activity.findViewById(R.id.video_titlebar_button).performClick();
        // The back button finishes the screen at once, with no looper work needed.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theVideoGoesOnWhenTheUserAllowsMobileData() {
        Application application = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Wi-Fi is made the active network before the screen starts, so playback begins with no
        // question asked.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        VideoPlayActivity activity = Robolectric.buildActivity(VideoPlayActivity.class, VideoPlayActivity.createIntentCustomStatKey(
                application, "https://www.studyapp.example/lesson.mp4", "", "7", "course", "第一课", "", 0, false, false, false)).setup().get();
        assertTrue(activity.videoView.isPlaying());

        // the phone leaves Wi-Fi for mobile data: the video pauses and asks
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED));
        // Changing the shadow alone is silent; the broadcast is what makes the screen look at the
        // network again, and the idle delivers it.
        application.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.videoView.isPlaying());

        ((MDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(activity.videoView.isPlaying());
    }
}
