/*
 * Drives the app's real first start. InitActivity, built from the launch intent, shows the privacy
 * dialog; agreeing starts IndexActivity, and the launcher screen is then torn down. One test
 * checks that AppService reports the app in the foreground afterwards. The other destroys every
 * screen while the process stays, starts again, and expects a new settings screen to get the
 * eye-protection overlay from the tracker.
 */
package com.baidu.homework.livecommon.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.baidu.homework.activity.UserMoreSettingActivity;
import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.activity.init.InitActivity;
import com.baidu.homework.livecommon.preference.EyeProtectPreference;
import com.syronix.airclass.R;
import com.syronix.common.datastorage.KeyValueStore;
import com.syronix.spi.provider.ServiceLoader;
import com.syronix.spi.service.app.AppService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The activity tracker as the app's first start brings it up: the live module starts when the
 * privacy tip is agreed to, on the launcher screen that is already open. A sandbox of its own
 * (as StartTest has) gives this test a fresh install's start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.baidu.homework.livecommon.lifecycle")
public class ActivityTrackerTest {

    @Test
    public void afterTheFirstAgreementHomeCountsAsInFront() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<InitActivity> first = Robolectric.buildActivity(InitActivity.class, launch).setup();
        // setup has run create through resume, so the privacy dialog is the latest dialog shown.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
        Intent home = shadowOf(first.get()).getNextStartedActivity();
        Robolectric.buildActivity(IndexActivity.class, home).setup();
        // the launcher screen has finished and goes away behind home
        first.pause().stop().destroy();

        // Home is still resumed after the launcher is destroyed, so the app counts as in front.
        assertTrue(ServiceLoader.get(AppService.class).isAppInForeground());
    }

    /**
     * The user backs out of the last screen while the process stays, then opens the app again:
     * the tracker's own listeners still serve the new screens. The launcher's package is
     * instrumented too, so that this first start has a sandbox of its own.
     */
    @Test
    @Config(instrumentedPackages = "com.baidu.homework.activity.init")
    public void afterTheLastScreenClosesANewScreenStillGetsEyeProtection() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<InitActivity> first = Robolectric.buildActivity(InitActivity.class, launch).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
        ActivityController<IndexActivity> home = Robolectric.buildActivity(IndexActivity.class,
                shadowOf(first.get()).getNextStartedActivity()).setup();
        first.pause().stop().destroy();
        // Both screens are destroyed, so no activity is left while the process state stays.
        home.pause().stop().destroy();

        // The flag is stored before any new screen is created, so the overlay can be added as each
        // one starts.
        KeyValueStore.putBoolean(EyeProtectPreference.IS_EYE_PROTECTION_MODE, true);
        // Only create runs here; this time InitActivity starts home without a dialog to agree to,
        // and getNextStartedActivity picks up that intent.
        ActivityController<InitActivity> again = Robolectric.buildActivity(InitActivity.class, launch).create();
        Robolectric.buildActivity(IndexActivity.class, shadowOf(again.get()).getNextStartedActivity()).setup();
        UserMoreSettingActivity settings = Robolectric.buildActivity(UserMoreSettingActivity.class,
                UserMoreSettingActivity.createIntent(app)).setup().get();

        // The test never calls ThemeHelper on the settings screen, so an overlay on its content
        // frame shows that the tracker's listeners still serve screens opened after the restart.
        View overlay = (View) settings.getCachedObject("EYEVIEW_MODE");
        assertNotNull(overlay);
        assertEquals(settings.findViewById(android.R.id.content), overlay.getParent());
    }
}
