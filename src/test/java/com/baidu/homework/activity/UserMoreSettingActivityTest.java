package com.baidu.homework.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.livecommon.LiveCommonManager;
import com.syronix.airclass.R;
import com.syronix.common.logger.util.LogManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The settings screen as the user page opens it: its title in its own bar, and clearing the cache removes the log
 * directory.
 */
@RunWith(RobolectricTestRunner.class)
public class UserMoreSettingActivityTest {

    @Test
    public void theTitleShowsInTheScreensOwnBarAndItsBackButtonCloses() {
        UserMoreSettingActivity activity = Robolectric.buildActivity(UserMoreSettingActivity.class,
                UserMoreSettingActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        assertEquals("设置", ((TextView) activity.findViewById(R.id.title_name)).getText().toString());
        View back = activity.findViewById(R.id.title_left_btn);
        assertTrue(back.isShown());
        back.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void clearingTheCacheDeletesTheLogDirectory() throws Exception {
        LiveCommonManager.getInstance().init(RuntimeEnvironment.getApplication(), "",
                RuntimeEnvironment.getApplication().getPackageName(), true, false, true);
        File logDir = LogManager.getLogDir(RuntimeEnvironment.getApplication());
        assertTrue(logDir.mkdirs() || logDir.isDirectory());
        new FileOutputStream(new File(logDir, "app_1.txt")).close();

        UserMoreSettingActivity activity = Robolectric.buildActivity(UserMoreSettingActivity.class,
                UserMoreSettingActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        activity.findViewById(R.id.user_general_info_layout)
                .findViewWithTag(Integer.valueOf(R.string.user_logcat_cache)).performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(logDir.exists());
        // the prompt's right button confirms
        prompt.findViewById(R.id.iknow_alert_dialog_button2).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(logDir.exists());
    }
}
