package com.baidu.homework.livecommon.lifecycle;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.activity.init.InitActivity;
import com.syronix.airclass.R;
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
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
        Intent home = shadowOf(first.get()).getNextStartedActivity();
        Robolectric.buildActivity(IndexActivity.class, home).setup();
        // the launcher screen has finished and goes away behind home
        first.pause().stop().destroy();

        assertTrue(ServiceLoader.get(AppService.class).isAppInForeground());
    }
}
