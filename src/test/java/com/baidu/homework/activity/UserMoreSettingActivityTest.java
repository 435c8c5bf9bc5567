/*
 * Drives UserMoreSettingActivity under Robolectric. It checks the title bar, the clear-cache
 * prompt, the payment row's started activity and the eye protection switch's response to synthetic
 * touches. The switch tests share openEyeProtectionSwitch, which stores the mode as off, builds
 * the screen and finds the switch by its row title. They also share drag, which turns a list of x
 * positions into a down, moves and an up 20 ms apart. The main looper is idled wherever results
 * appear only after posted work has run.
 */
package com.baidu.homework.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.homework.activity.user.passport.PassportManager;
import com.baidu.homework.base.AppContext;
import com.baidu.homework.base.TestAppInfo;
import com.baidu.homework.common.net.model.v1.LiveUserInfo;
import com.baidu.homework.livecommon.LiveCommonManager;
import com.baidu.homework.livecommon.base.LiveCacheInitializer;
import com.baidu.homework.livecommon.preference.EyeProtectPreference;
import com.baidu.homework.livecommon.widget.SwitchButton;
import com.syronix.airclass.R;
import com.syronix.common.datastorage.KeyValueStore;
import com.syronix.common.logger.util.LogManager;
import com.syronix.spi.provider.ServiceLoader;
import com.syronix.spi.service.user.UserService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The settings screen as the user page opens it: its title in its own bar, clearing the cache removes the log
 * directory, a signed-in user's payment row opens the record's grant page, and the eye protection switch
 * follows a drag of its cursor, also after a tap moved it.
 */
@RunWith(RobolectricTestRunner.class)
public class UserMoreSettingActivityTest {

    @Test
    public void theTitleShowsInTheScreensOwnBarAndItsBackButtonCloses() {
        // setup runs the activity through create, start, resume and visible, so its views are laid
        // out and can be found.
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
        // mkdirs returns false when the directory already exists, so isDirectory accepts that
        // case.
        assertTrue(logDir.mkdirs() || logDir.isDirectory());
        // A file inside makes the directory non-empty, so its disappearance shows the contents
        // were removed too.
        new FileOutputStream(new File(logDir, "app_1.txt")).close();

        UserMoreSettingActivity activity = Robolectric.buildActivity(UserMoreSettingActivity.class,
                UserMoreSettingActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        // Rows carry their title's string resource id as their tag, which is how this one is
        // found.
        activity.findViewById(R.id.user_general_info_layout)
                .findViewWithTag(Integer.valueOf(R.string.user_logcat_cache)).performClick();
        // The prompt is taken before any button is pressed, and the log directory must still exist
        // while it is open.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(logDir.exists());
        // the prompt's right button confirms
        prompt.findViewById(R.id.iknow_alert_dialog_button2).performClick();
        // Runs queued main-looper work, so anything the confirm posted has finished before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(logDir.exists());
    }

    @Test
    public void aSignedInUsersPaymentRowOpensTheGrantPage() {
        // The app context and live cache are set up before the token and user info are saved,
        // giving the signed-in state the payment row reads.
        new AppContext(RuntimeEnvironment.getApplication(), new TestAppInfo());
        new LiveCacheInitializer().init(RuntimeEnvironment.getApplication());
        LiveUserInfo info = new LiveUserInfo();
        info.phone = "13800000000";
        info.grantUrl = "https://pay.example.com/grant";
        PassportManager.getInstance().saveToken("session");
        ServiceLoader.get(UserService.class).saveUserInfo(info);

        UserMoreSettingActivity activity = Robolectric.buildActivity(UserMoreSettingActivity.class,
                UserMoreSettingActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        View row = activity.findViewById(R.id.user_general_info_layout)
                .findViewWithTag(Integer.valueOf(R.string.user_account_pay_method));
        row.performClick();
        // Returns the intent the click started, or null if none, in which case the test fails at
        // getStringExtra.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://pay.example.com/grant", page.getStringExtra("url"));
    }

    @Test
    public void draggingTheEyeProtectionSwitchAcrossTurnsTheModeOn() {
        SwitchButton eye = openEyeProtectionSwitch();
        // the finger leaves 15 px past its last move, at the right end of the track
        drag(eye.findViewById(R.id.cursor), 10, 40, 55);
        assertTrue(eye.isChecked());
        assertTrue(KeyValueStore.getBoolean(EyeProtectPreference.IS_EYE_PROTECTION_MODE));
    }

    @Test
    public void aSlowDragThatStopsShortOfTheMiddleLeavesTheModeOff() {
        SwitchButton eye = openEyeProtectionSwitch();
        // 5 px steps, released where the last step ended, short of the track's middle
        drag(eye.findViewById(R.id.cursor), 10, 15, 20, 20);
        assertFalse(eye.isChecked());
        assertFalse(KeyValueStore.getBoolean(EyeProtectPreference.IS_EYE_PROTECTION_MODE));
    }

    @Test
    public void afterATapAShortDragBackLeavesTheModeOn() {
        SwitchButton eye = openEyeProtectionSwitch();
        View cursor = eye.findViewById(R.id.cursor);
        // A down and an up at the same x with no move between them.
        drag(cursor, 10, 10);
        // the cursor's move to the right runs its course as the screen is drawn
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View root = eye.getRootView();
        // The bitmap matches the root's laid-out size, so the whole view tree is drawn once.
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(KeyValueStore.getBoolean(EyeProtectPreference.IS_EYE_PROTECTION_MODE));
        // dragged 10 px to the left, short of the track's middle
        drag(cursor, 50, 45, 40, 40);
        assertTrue(eye.isChecked());
        assertTrue(KeyValueStore.getBoolean(EyeProtectPreference.IS_EYE_PROTECTION_MODE));
    }

    private static SwitchButton openEyeProtectionSwitch() {
        new LiveCacheInitializer().init(RuntimeEnvironment.getApplication());
        // The mode is stored as off before the activity is built, so each switch test starts from
        // an unchecked switch whatever an earlier test left.
        KeyValueStore.putBoolean(EyeProtectPreference.IS_EYE_PROTECTION_MODE, false);
        UserMoreSettingActivity activity = Robolectric.buildActivity(UserMoreSettingActivity.class,
                UserMoreSettingActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        // Lets work posted during creation run before the rows are searched.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup table = activity.findViewById(R.id.user_general_info_layout);
        for (int i = 0; i < table.getChildCount(); i++) {
            // Rows with no title view give null and are skipped by the check below.
            TextView title = table.getChildAt(i).findViewById(R.id.title);
            // contentEquals compares the string with the CharSequence text without converting that
            // text to a String.
            if (title != null && activity.getString(R.string.user_eye_protection).contentEquals(title.getText())) {
                SwitchButton eye = table.getChildAt(i).findViewById(R.id.switch_button);
                assertFalse(eye.isChecked());
                return eye;
            }
        }
        // Reached only when no row's title matches.
        throw new AssertionError("no eye protection row");
    }

    /** Down at the first x, a move to each x between, up at the last. */
    private static void drag(View cursor, float... xs) {
        // Every event shares this down time, as one gesture requires; event times step by 20 ms.
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < xs.length; i++) {
            // The first x is the down and the last is the up; e.g. 10, 40, 55 gives a down at 10,
            // a move to 40 and an up at 55, and two values give no move at all.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // y stays at 10 and the meta state at 0; the event goes straight to the cursor, so x
            // is in the cursor's own coordinates.
            cursor.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, action, xs[i], 10, 0));
        }
    }
}
