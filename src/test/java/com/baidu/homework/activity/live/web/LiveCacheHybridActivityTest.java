/*
 * Drives LiveCacheHybridActivity under Robolectric by calling its page's actions by name and
 * reading the page's answer. Each test opens the activity from an intent, built either by
 * IntentBuilder or by IntentService from a bundle. It then dispatches actions through the page's
 * CacheHybridWebView with the callback name "cb". Answers come back as javascript: urls, so the
 * last url the underlying system web view loaded is the answer. layerOf finds a second
 * CacheHybridWebView that a liveOpenWebPage call adds to the window. Results of windows the page
 * starts are fed back with receiveResult, and the main looper is idled so posted work runs before
 * anything is read.
 */
package com.baidu.homework.activity.live.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;

import com.baidu.homework.common.net.CommonErrorCode;
import com.baidu.homework.common.net.server.ApiStandInServer;
import com.baidu.homework.livecommon.LiveCommonManager;
import com.syronix.common.web.WebSettings;
import com.syronix.design.R;
import com.syronix.design.title.CommonTitleBar;
import com.syronix.spi.provider.ServiceLoader;
import com.syronix.spi.service.intent.IntentEnum;
import com.syronix.spi.service.intent.IntentService;
import com.syronix.widget.CacheHybridWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The H5 page: opened as its callers open it, its page's calls reach the app's actions by name. */
@RunWith(RobolectricTestRunner.class)
public class LiveCacheHybridActivityTest {

    /**
     * The base address of every page here; tests append query strings or a hash route to it.
     */
    private static final String URL = "https://www.studyapp.example/course/list.html";

    @Before
    public void start() {
        // The live module, which the app's start brings up once the privacy tip is accepted.
        Application application = RuntimeEnvironment.getApplication();
        // Runs before every test, so any activity opened afterwards finds the live module
        // initialised with the test application's own package name.
        LiveCommonManager.getInstance().init(application, "", application.getPackageName(), true, false, true);
    }

    /**
     * Robolectric does not launch started activities itself, so every activity, including one that
     * another activity started, is built here from its intent.
     */
    private LiveCacheHybridActivity open(Intent intent) {
        ActivityController<LiveCacheHybridActivity> controller = Robolectric.buildActivity(LiveCacheHybridActivity.class, intent);
        // setup drives the activity through create, start and resume, so its page has begun
        // loading when this returns.
        return controller.setup().get();
    }

    /**
     * Dispatches with "cb" as the callback, so every answer starts with javascript:cb(.
     */
    private String call(CacheHybridWebView page, String action, String params) {
        page.dispatchAction(action, params, "cb");
        // Actions answer by posting to the main thread; idling runs that work before the answer is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // If the action loads nothing, the value returned is simply whatever the view loaded last.
        return shadowOf(page.getSystemWebView()).getLastLoadedUrl();
    }

    @Test
    public void thePageLoadsItsUrlAndItsCallsAreAnsweredByName() {
        LiveCacheHybridActivity activity = open(new LiveCacheHybridActivity.IntentBuilder(RuntimeEnvironment.getApplication())
                .withUrl(URL).withStaticTitle("课程").getIntent());
        CacheHybridWebView page = activity.getCacheWebView();
        // Checked with startsWith because the activity may add to the url it loads; the message
        // shows the real url on failure.
        assertTrue(shadowOf(page.getSystemWebView()).getLastLoadedUrl(), shadowOf(page.getSystemWebView()).getLastLoadedUrl().startsWith(URL));

        // A known action answers with its data object, and an unknown one answers callResult false
        // with its own name; both are wrapped as javascript:cb(...);void(0);.
        assertTrue(call(page, "requestDataFromNative", "{}").startsWith("javascript:cb({\"classCommonData\""));
        assertEquals("javascript:cb({\"callResult\":false,\"action\":\"noSuchAction\"});void(0);",
                call(page, "noSuchAction", "{}"));
    }

    @Test
    public void aPageOpenedWithATitleShowsItInItsTitleBar() {
        // the page the link is opened from (the service builds the intent on the top activity)
        open(new LiveCacheHybridActivity.IntentBuilder(RuntimeEnvironment.getApplication()).withUrl(URL).getIntent());
        Bundle bundle = new Bundle();
        bundle.putString("gotourl", URL);
        bundle.putString("ZybStaticTitle", "课程");
        // gotourl and ZybStaticTitle are the bundle keys that the service turns into the page url
        // and its fixed title.
        LiveCacheHybridActivity activity = open(ServiceLoader.getService(IntentService.class).createIntent(IntentEnum.WEBURL, bundle));
        CommonTitleBar bar = (CommonTitleBar) activity.findViewById(R.id.titlebar);
        assertTrue(bar.isShown());
        assertEquals("课程", bar.getTitleTextView().getText().toString());
        // core_windowConfig with a title replaces the title bar text while the page is showing.
        call(activity.getCacheWebView(), "core_windowConfig", "{\"title\":\"订单\"}");
        assertEquals("订单", bar.getTitleTextView().getText().toString());

        // openLiveWindow starts another LiveCacheHybridActivity for a result; its staticTitle
        // becomes the new window's title.
        call(activity.getCacheWebView(), "openLiveWindow", "{\"url\":\"" + URL + "?id=2\",\"staticTitle\":\"作业\"}");
        LiveCacheHybridActivity opened = open(shadowOf(activity).getNextStartedActivityForResult().intent);
        assertEquals("作业", ((CommonTitleBar) opened.findViewById(R.id.titlebar)).getTitleTextView().getText().toString());
        // The left button closes the window.
        bar.getLeftButton().performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPageThatCallsExitCloses() {
        open(new LiveCacheHybridActivity.IntentBuilder(RuntimeEnvironment.getApplication()).withUrl(URL).getIntent());
        Bundle bundle = new Bundle();
        bundle.putString("gotourl", URL);
        LiveCacheHybridActivity activity = open(ServiceLoader.getService(IntentService.class).createIntent(IntentEnum.WEBURL, bundle));
        // core_exit with backWindow 1 finishes the activity.
        call(activity.getCacheWebView(), "core_exit", "{\"backWindow\":1}");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPageWithoutNavigationHasNoTitleBar() {
        // ZybHideTitle=1 in the url hides the title bar even though a static title is given.
        LiveCacheHybridActivity activity = open(new LiveCacheHybridActivity.IntentBuilder(RuntimeEnvironment.getApplication())
                .withUrl(URL + "?ZybHideTitle=1").withStaticTitle("课程").getIntent());
        assertFalse(activity.findViewById(R.id.titlebar).isShown());
        activity = open(new LiveCacheHybridActivity.IntentBuilder(RuntimeEnvironment.getApplication()).withUrl(URL).getIntent());
        // A page can also hide the bar after it has opened, through hideNavBar 1.
        call(activity.getCacheWebView(), "core_windowConfig", "{\"hideNavBar\":1}");
        assertFalse(activity.findViewById(R.id.titlebar).isShown());
    }

    @Test
    public void aPageWhoseUrlCarriesALongNumberOpens() {
        // Both numbers exceed the int range of 2147483647; the page must still open, with its
        // title bar shown and its url loaded.
        String url = URL + "?ZybHideTitle=10000000000&loadingType=10000000000";
        LiveCacheHybridActivity activity = open(new LiveCacheHybridActivity.IntentBuilder(RuntimeEnvironment.getApplication())
                .withUrl(url).withStaticTitle("课程").getIntent());
        assertTrue(activity.findViewById(R.id.titlebar).isShown());
        assertTrue(shadowOf(activity.getCacheWebView().getSystemWebView()).getLastLoadedUrl().startsWith(url));
    }

    @Test
    public void aLayerWhoseHashRouteEndsInAQuestionMarkOpens() {
        LiveCacheHybridActivity activity = open(new LiveCacheHybridActivity.IntentBuilder(RuntimeEnvironment.getApplication())
                .withUrl(URL).getIntent());
        CacheHybridWebView page = activity.getCacheWebView();
        // The data parameter is a JSON string nested inside the JSON parameters, hence the double
        // escaping; here the hash route ends in a bare question mark.
        call(page, "liveOpenWebPage", "{\"data\":\"{\\\"webBudelData\\\":{\\\"url\\\":\\\"" + URL + "#/quiz?\\\",\\\"pid\\\":7}}\"}");
        // The layer counts as opened when a second CacheHybridWebView appears anywhere in the
        // window's view tree.
        assertTrue(layerOf(activity.getWindow().getDecorView(), page) != null);
    }

    @Test
    public void aRequestThatTheServerRefusesAnswersThePageWithItsError() throws Exception {
        // Port 0 lets the system pick a free port; getHost gives the address to send requests to.
        ApiStandInServer server = ApiStandInServer.start(0);
        try {
            CacheHybridWebView page = open(new LiveCacheHybridActivity.IntentBuilder(RuntimeEnvironment.getApplication())
                    .withUrl(URL).getIntent()).getCacheWebView();
            // The action name is spelled as the page spells it; the path is one the server does
            // not serve.
            page.dispatchAction("httpRequst", "{\"type\":\"get\",\"url\":\"" + server.getHost() + "/no/such/api\",\"params\":{}}", "cb");
            String answer = null;
            // The request is answered on another thread, so the loop sleeps and idles up to 500
            // times, about five seconds, until an answer for cb arrives.
            for (int i = 0; i < 500 && (answer == null || !answer.startsWith("javascript:cb(")); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
                answer = shadowOf(page.getSystemWebView()).getLastLoadedUrl();
            }
            // A refusal reaches the page as errorTips carrying CommonErrorCode.SERVER_ERROR's
            // message, with empty data.
            assertEquals("javascript:cb({\"errorTips\":\"" + CommonErrorCode.SERVER_ERROR.getMessage()
                    + "\",\"data\":\"\"});void(0);", answer);
        } finally {
            // Stopped in finally, so the server also shuts down when an assertion fails.
            server.stop();
        }
    }

    @Test
    public void aWindowOpenedByThePageAnswersItWhenItCloses() {
        LiveCacheHybridActivity activity = open(new LiveCacheHybridActivity.IntentBuilder(RuntimeEnvironment.getApplication())
                .withUrl(URL).getIntent());
        CacheHybridWebView page = activity.getCacheWebView();
        // hideNav 1 must reach the new window as an int extra.
        call(page, "openLiveWindow", "{\"url\":\"" + URL + "?id=2\",\"hideNav\":1}");

        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LiveCacheHybridActivity.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals(URL + "?id=2", opened.intent.getStringExtra("url"));
        assertEquals(1, opened.intent.getIntExtra("hideNav", 0));

        // Delivering RESULT_OK to the activity lets it route the result to the action still
        // waiting, which then answers cb with an empty object.
        shadowOf(activity).receiveResult(opened.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:cb({});void(0);", shadowOf(page.getSystemWebView()).getLastLoadedUrl());
        // Once it has answered, the action is no longer held by the action manager.
        assertTrue(activity.getActionManager().getActions().isEmpty());
    }

    /**
     * Depth-first search of the view tree; returns the first CacheHybridWebView that is not the
     * page itself, or null if there is none.
     */
    private static CacheHybridWebView layerOf(android.view.View view, CacheHybridWebView page) {
        if (view instanceof CacheHybridWebView && view != page) {
            return (CacheHybridWebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                CacheHybridWebView layer = layerOf(((android.view.ViewGroup) view).getChildAt(i), page);
                if (layer != null) {
                    return layer;
                }
            }
        }
        return null;
    }

    @Test
    public void aLayerThePageOpensHearsTheWindowItOpensClose() {
        LiveCacheHybridActivity activity = open(new LiveCacheHybridActivity.IntentBuilder(RuntimeEnvironment.getApplication())
                .withUrl(URL).getIntent());
        CacheHybridWebView page = activity.getCacheWebView();
        call(page, "liveOpenWebPage", "{\"data\":\"{\\\"webBudelData\\\":{\\\"url\\\":\\\"" + URL + "?layer=1\\\",\\\"pid\\\":7}}\"}");
        CacheHybridWebView layer = layerOf(activity.getWindow().getDecorView(), page);
        // The call comes from the layer, yet the activity is the one that starts the window.
        call(layer, "openLiveWindow", "{\"url\":\"" + URL + "?id=3\"}");

        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(URL + "?id=3", opened.intent.getStringExtra("url"));
        shadowOf(activity).receiveResult(opened.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        // The result is answered on the layer that asked for it, not on the page underneath.
        assertEquals("javascript:cb({});void(0);", shadowOf(layer.getSystemWebView()).getLastLoadedUrl());
    }

    @Test
    public void aLayerThatFailedToLoadIsRetriedFromTheNetworkUntilTheRetryHasLoaded() {
        LiveCacheHybridActivity activity = open(new LiveCacheHybridActivity.IntentBuilder(RuntimeEnvironment.getApplication())
                .withUrl(URL).getIntent());
        CacheHybridWebView page = activity.getCacheWebView();
        call(page, "liveOpenWebPage", "{\"data\":\"{\\\"webBudelData\\\":{\\\"url\\\":\\\"" + URL + "?layer=1\\\",\\\"pid\\\":7}}\"}");
        CacheHybridWebView layer = layerOf(activity.getWindow().getDecorView(), page);
        // The WebViewClient is driven directly to simulate a refused connection followed by the
        // failed page finishing.
        android.webkit.WebView shown = layer.getSystemWebView();
        android.webkit.WebViewClient client = shadowOf(shown).getWebViewClient();
        // Recorded before the failure, so it can be compared once the retry has finished.
        int mode = layer.getSettings().getCacheMode();
        client.onReceivedError(shown, android.webkit.WebViewClient.ERROR_CONNECT, "net::ERR_CONNECTION_REFUSED", URL + "?layer=1");
        client.onPageFinished(shown, URL + "?layer=1");
        // Idling for one second lets a delayed retry run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Exactly one retry, and it loads with LOAD_NO_CACHE, as realReLoad does.
        assertEquals(1, shadowOf(shown).getReloadInvocations());
        assertEquals(WebSettings.LOAD_NO_CACHE, layer.getSettings().getCacheMode());
        // The first finish came before the retry, so only this finish, the retry's own, puts the
        // recorded cache mode back.
        client.onPageFinished(shown, URL + "?layer=1");
        assertEquals(mode, layer.getSettings().getCacheMode());
    }

    @Test
    public void aCallFromALayerRunsOnce() {
        LiveCacheHybridActivity activity = open(new LiveCacheHybridActivity.IntentBuilder(RuntimeEnvironment.getApplication())
                .withUrl(URL).getIntent());
        CacheHybridWebView page = activity.getCacheWebView();
        call(page, "liveOpenWebPage", "{\"data\":\"{\\\"webBudelData\\\":{\\\"url\\\":\\\"" + URL + "?layer=1\\\",\\\"pid\\\":7}}\"}");
        CacheHybridWebView layer = layerOf(activity.getWindow().getDecorView(), page);
        call(layer, "openLiveWindow", "{\"url\":\"" + URL + "?id=3\"}");

        assertEquals(URL + "?id=3", shadowOf(activity).getNextStartedActivityForResult().intent.getStringExtra("url"));
        // A second started window would mean the layer's call had been handled twice, by both the
        // layer and the page.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals("javascript:cb({\"callResult\":false,\"action\":\"noSuchAction\"});void(0);",
                call(layer, "noSuchAction", "{}"));
    }

    @Test
    public void thePageHearsTheVolumeOnlyWhileItListens() {
        LiveCacheHybridActivity activity = open(new LiveCacheHybridActivity.IntentBuilder(RuntimeEnvironment.getApplication())
                .withUrl(URL).getIntent());
        CacheHybridWebView page = activity.getCacheWebView();
        // Turning the listener on with a notifyMethod makes the activity consume volume keys.
        call(page, "volumeListener", "{\"on\":1,\"notifyMethod\":\"onVolume\"}");
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0);
        activity.sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION")
                .putExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", AudioManager.STREAM_MUSIC));
        shadowOf(Looper.getMainLooper()).idle();
        String event = shadowOf(page.getSystemWebView()).getLastLoadedUrl();
        assertTrue(event, event.startsWith("javascript:NATIVE_CALLBACK({\"action_type\":\"onVolume\",\"data\":{\"data\":{\"volume\":"));

        call(page, "volumeListener", "{\"on\":0}");
        // After the listener is turned off, volume keys are no longer consumed.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
    }

    @Test
    public void aForcedUpgradeThatThePageShowsCannotBeDismissed() {
        LiveCacheHybridActivity activity = open(new LiveCacheHybridActivity.IntentBuilder(RuntimeEnvironment.getApplication())
                .withUrl(URL).getIntent());
        CacheHybridWebView page = activity.getCacheWebView();
        // needUpdate 0 shows no dialog.
        call(page, "liveShowForceUpgradeView", "{\"posClass\":\"course\",\"updateData\":{\"updatePosition\":\"none\",\"needUpdate\":0}}");
        assertNull(ShadowDialog.getLatestDialog());

        call(page, "liveShowForceUpgradeView", "{\"posClass\":\"course\",\"updateData\":{\"updatePosition\":\"home\","
                + "\"updateTitle\":\"新版本\",\"updateDesc\":\"修复问题\",\"updateUrl\":\"https://www.studyapp.example/app.apk\",\"needUpdate\":1}}");
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // With needUpdate 1 the dialog shows and cannot be cancelled, so the user cannot dismiss
        // the upgrade.
        assertFalse(shadowOf(dialog).isCancelable());
    }

    @Test
    public void anUpgradeCallWithoutItsDataShowsNothing() {
        LiveCacheHybridActivity activity = open(new LiveCacheHybridActivity.IntentBuilder(RuntimeEnvironment.getApplication())
                .withUrl(URL).getIntent());
        // Without updateData the call shows nothing and does not fail.
        call(activity.getCacheWebView(), "liveShowForceUpgradeView", "{\"posClass\":\"course\"}");
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void anInstalledAppWithoutALauncherPageIsAnsweredNotOpened() {
        Application application = RuntimeEnvironment.getApplication();
        PackageInfo reader = new PackageInfo();
        reader.packageName = "com.example.reader";
        reader.applicationInfo = new ApplicationInfo();
        reader.applicationInfo.packageName = "com.example.reader";
        // An installed package with no launcher activity declared.
        shadowOf(application.getPackageManager()).installPackage(reader);
        LiveCacheHybridActivity activity = open(new LiveCacheHybridActivity.IntentBuilder(application).withUrl(URL).getIntent());
        // The page is answered with status 0 and no activity is started.
        assertEquals("javascript:cb({\"status\":0});void(0);",
                call(activity.getCacheWebView(), "openApp", "{\"packageName\":\"com.example.reader\"}"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theRobotChatOpensAnAddressWithoutDotCom() {
        LiveCacheHybridActivity activity = open(new LiveCacheHybridActivity.IntentBuilder(RuntimeEnvironment.getApplication())
                .withUrl(URL).getIntent());
        call(activity.getCacheWebView(), "openRobotChat", "{\"url\":\"https://www.studyapp.example/robot/chat?id=5\",\"fr\":\"course\"}");
        String opened = shadowOf(activity).getNextStartedActivity().getStringExtra("gotourl");
        // Checked with startsWith, since the opened address may carry more parameters than those
        // given.
        assertTrue(opened, opened.startsWith("https://www.studyapp.example/robot/chat?id=5"));
    }

    @Test
    public void theNetworkCheckAnswersThePageAfterAGarbageCollection() {
        LiveCacheHybridActivity activity = open(new LiveCacheHybridActivity.IntentBuilder(RuntimeEnvironment.getApplication())
                .withUrl(URL).getIntent());
        CacheHybridWebView page = activity.getCacheWebView();
        // A single ping to the local address; the collection that follows checks that the pending
        // answer is still delivered afterwards.
        call(page, "liveCheckNetWork", "{\"host\":\"127.0.0.1\",\"count\":1}");
        System.gc();
        // the ping gives up after ten seconds at the latest
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        String answer = shadowOf(page.getSystemWebView()).getLastLoadedUrl();
        // The answer reports the time the check took.
        assertTrue(answer, answer.startsWith("javascript:cb({\"time\":"));
    }

    @Test
    public void thePageDialsTheNumberItGives() {
        LiveCacheHybridActivity activity = open(new LiveCacheHybridActivity.IntentBuilder(RuntimeEnvironment.getApplication())
                .withUrl(URL).getIntent());
        call(activity.getCacheWebView(), "saleCallPhone", "{\"phoneNumber\":\"4001234567\"}");
        Intent dial = shadowOf(activity).getNextStartedActivity();
        // The number is opened in the dialer with ACTION_DIAL rather than being called directly.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4001234567", dial.getDataString());
    }

    @Test
    public void turningBackARotationThePageDidNotAskForLeavesTheMainThreadsPriority() {
        ActivityController<LiveCacheHybridActivity> controller = Robolectric.buildActivity(LiveCacheHybridActivity.class,
                new LiveCacheHybridActivity.IntentBuilder(RuntimeEnvironment.getApplication()).withUrl(URL).getIntent()).setup();
        // Set to the default first, so the final check compares against a known starting priority.
        Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);
        controller.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Configuration landscape = new Configuration(controller.get().getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // The page asked for no rotation; the activity holds portrait while the configuration
        // changes to landscape.
        controller.configurationChange(landscape);
        // Idling one second lets any delayed work that the rotation posted run before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Process.THREAD_PRIORITY_DEFAULT, Process.getThreadPriority(Process.myTid()));
    }
}
