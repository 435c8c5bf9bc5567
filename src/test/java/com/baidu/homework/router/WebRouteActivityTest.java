/*
 * Checks that an approuter VIEW link resolves through the manifest to WebRouteActivity, and that
 * the router starts LiveCacheHybridActivity with the link's decoded url as an extra. startedApp
 * repeats the app's start order and ends with a home IndexActivity, so the page has a home
 * underneath it. Three cases are covered: the plain link; the link after home was opened again and
 * the old home destroyed; and a link on another host whose url parameter carries an encoded query.
 */
package com.baidu.homework.router;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.activity.live.web.LiveCacheHybridActivity;
import com.baidu.homework.livecommon.LiveCommonManager;
import com.baidu.homework.livecommon.lifecycle.ActivityTracker;
import com.syronix.spi.provider.ServiceLoader;
import com.syronix.spi.service.component.ComponentService;
import com.syronix.spi.service.init.AppInitService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** A deep link reaches the router screen through the manifest and opens the page it names. */
@RunWith(RobolectricTestRunner.class)
public class WebRouteActivityTest {

    /** As BaseApplication does at the start: the modules, then the live common part with its components (the activity tracker); then home. */
    private static Application startedApp() {
        Application app = RuntimeEnvironment.getApplication();
        ServiceLoader.load(AppInitService.class).init(app);
        LiveCommonManager.getInstance().init(app, app.getPackageName(), app.getPackageName(), false, false, true);
        // Comes after the live module init, matching the start order; it supplies the activity
        // tracker that later asserts read.
        ServiceLoader.get(ComponentService.class).init(app);
        // A home activity exists before any link arrives.
        Robolectric.buildActivity(IndexActivity.class).setup();
        return app;
    }

    @Test
    public void aLinkToAWebPageOpensItsHybridPageOverTheHomePage() {
        Application app = startedApp();

        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("approuter://www.app.example/live/native/web?url=https%3A%2F%2Fpages.example%2Fcourse"));
        // resolveActivity goes through the manifest's intent filters, so this proves the scheme,
        // host and path are declared for WebRouteActivity.
        assertEquals(WebRouteActivity.class.getName(),
                app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        // Robolectric does not route implicit intents to build an activity, so the component is
        // set explicitly.
        link.setClassName(app, WebRouteActivity.class.getName());
        WebRouteActivity router = Robolectric.buildActivity(WebRouteActivity.class, link).setup().get();

        // Read from the application's shadow, which records starts made through any context, not
        // just through the router activity.
        Intent page = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(LiveCacheHybridActivity.class.getName(), page.getComponent().getClassName());
        // The url parameter arrives percent-decoded: %3A%2F%2F becomes the colon and two slashes.
        assertEquals("https://pages.example/course", page.getStringExtra("url"));
        // Looking for the page to start from leaves the tracker's order alone.
        assertEquals(router, ActivityTracker.getTopActivity());
    }

    /** Home opened again with its task-clearing intent: the new home is made before the old one ends. */
    @Test
    public void aLinkOpensItsPageOnceHomeWasOpenedAgain() {
        Application app = startedApp();
        // The old home is only paused, stopped and destroyed after the second home is set up, so
        // two homes are alive for a while.
        ActivityController<IndexActivity> oldHome = Robolectric.buildActivity(IndexActivity.class).setup();
        Robolectric.buildActivity(IndexActivity.class, IndexActivity.createIntent(app)).setup();
        oldHome.pause().stop().destroy();

        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("approuter://www.app.example/live/native/web?url=https%3A%2F%2Fpages.example%2Fcourse"));
        link.setClassName(app, WebRouteActivity.class.getName());
        // The result is not kept; only the intent it starts is checked.
        Robolectric.buildActivity(WebRouteActivity.class, link).setup();

        Intent page = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(LiveCacheHybridActivity.class.getName(), page.getComponent().getClassName());
    }

    /** A link on another approuter host whose page address comes encoded in its url parameter. */
    @Test
    public void aLinkOnAnotherHostOpensThePageOfItsEncodedUrl() {
        Application app = startedApp();
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("approuter://www.router.example/live/native/web?url=https%3A%2F%2Fpages.example%2Fcourse%3Fid%3D7"));
        link.setClassName(app, WebRouteActivity.class.getName());
        Robolectric.buildActivity(WebRouteActivity.class, link).setup();

        Intent page = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(LiveCacheHybridActivity.class.getName(), page.getComponent().getClassName());
        // Decoded exactly once: %3F and %3D become ? and =, so the page keeps its own id=7 query.
        assertEquals("https://pages.example/course?id=7", page.getStringExtra("url"));
    }
}
