package com.baidu.homework.activity.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import com.baidu.homework.livecommon.LiveCommonManager;
import com.syronix.airclass.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The video screen, opened with the intent its callers build: its title bar and its way out. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest {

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
        assertTrue(activity.isFinishing());
    }
}
