/*
 * Builds the login activity from its own createIntent factory under Robolectric and checks that
 * getUrl reports the login route.
 */
package com.baidu.homework.activity.index;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Flutter login page (LoginUtils.openLoginPage's intent) names its route to FlutterBoost as
 * its base asks: by getDefaultRoute, which getUrl hands on, as YKFlutterFragment's login does.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void theLoginPageAsksForTheLoginRoute() {
        Application app = RuntimeEnvironment.getApplication();
        // create() runs only onCreate, and getUrl is read right after it. The intent comes from
        // createIntent, so the test sees the same intent that real callers pass.
        LoginActivity page = Robolectric.buildActivity(LoginActivity.class, LoginActivity.createIntent(app)).create().get();
        assertEquals("flutter://login", page.getUrl());
    }
}
