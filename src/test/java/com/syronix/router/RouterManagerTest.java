package com.syronix.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.baidu.homework.activity.live.web.LiveCacheHybridActivity;
import com.baidu.homework.common.net.server.ApiStandInServer;
import com.baidu.homework.livecommon.LiveCommonManager;
import com.baidu.homework.livecommon.activity.NewRepairToolsActivity;
import com.baidu.homework_livecommon.R;
import com.baidu.homework.router.LiveWebRouterService;
import com.syronix.export.HybridManager;
import com.syronix.widget.CacheHybridWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Page keys: when the app comes to the front, the router fetches the module list that the app's
 * route config names, and a page's core_getUrl answers a key's page URL. The router and the
 * process lifecycle stay in static state, so this test has a sandbox of its own (as StartTest has).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.syronix.router")
public class RouterManagerTest {

    private static String call(CacheHybridWebView page, String pageKey) {
        page.dispatchAction("core_getUrl", "{\"pageKey\":\"" + pageKey + "\"}", "cb");
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(page.getSystemWebView()).getLastLoadedUrl();
    }

    @Test
    public void aPageKeyOfAListedModuleAnswersItsPageUrl() throws Exception {
        ApiStandInServer server = ApiStandInServer.start(0);
        com.baidu.homework.base.Config.setHost(server.getHost());
        server.addRouteModule("course", 3, "https://www.studyapp.example", "/m");
        // what the start sets up (SdkInitTask's router), and the manifest's process lifecycle
        // provider, which a device creates at the start and Robolectric doesn't
        Application app = RuntimeEnvironment.getApplication();
        LiveCommonManager.getInstance().init(app, "", app.getPackageName(), true, false, true);
        HybridManager.getInstance().initRouter(new LiveWebRouterService(app));
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        try {
            // the page's start brings the app to the front
            CacheHybridWebView page = Robolectric.buildActivity(LiveCacheHybridActivity.class,
                    new LiveCacheHybridActivity.IntentBuilder(app).withUrl("https://www.studyapp.example/index.html").getIntent())
                    .setup().get().getCacheWebView();
            String answer = "";
            for (int i = 0; i < 500 && !answer.contains("studyapp"); i++) {
                Thread.sleep(10);
                answer = call(page, "zyb://course/page/detail?id=7");
            }
            assertEquals("javascript:cb({\"urlString\":\"https:\\/\\/www.studyapp.example\\/m\\/static\\/hy\\/course\\/detail.html?id=7\"});void(0);", answer);
            assertEquals("javascript:cb({\"urlString\":\"\"});void(0);", call(page, "zyb://nosuch/page/detail"));
            // the repair screen shows what the router keeps as the hybrid cache
            NewRepairToolsActivity repair = Robolectric.buildActivity(NewRepairToolsActivity.class).setup().get();
            for (int i = 0; i < 500 && "0K".contentEquals(repair.<TextView>findViewById(R.id.repair_cache_size).getText()); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertNotEquals("0K", repair.<TextView>findViewById(R.id.repair_cache_size).getText().toString());
        } finally {
            server.stop();
        }
    }

    /** What the start sets up for the router, then a page whose start brings the app to the front. */
    private static CacheHybridWebView openPage() {
        Application app = RuntimeEnvironment.getApplication();
        LiveCommonManager.getInstance().init(app, "", app.getPackageName(), true, false, true);
        HybridManager.getInstance().initRouter(new LiveWebRouterService(app));
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        return Robolectric.buildActivity(LiveCacheHybridActivity.class,
                new LiveCacheHybridActivity.IntentBuilder(app).withUrl("https://www.studyapp.example/index.html").getIntent())
                .setup().get().getCacheWebView();
    }

    /**
     * A module that the route config gives no host is at its path on the page's own site. (This
     * method's own sandbox keeps it apart from the other tests' router and process lifecycle.)
     */
    @Test
    @Config(instrumentedPackages = "com.syronix.airclass.live.ping")
    public void aPageKeyOfAModuleWithoutAHostAnswersItsPath() throws Exception {
        ApiStandInServer server = ApiStandInServer.start(0);
        com.baidu.homework.base.Config.setHost(server.getHost());
        server.addRouteModule("course", 3, null, "/m");
        try {
            CacheHybridWebView page = openPage();
            String answer = "";
            for (int i = 0; i < 500 && !answer.contains("static"); i++) {
                Thread.sleep(10);
                answer = call(page, "zyb://course/page/detail?id=7");
            }
            assertEquals("javascript:cb({\"urlString\":\"\\/m\\/static\\/hy\\/course\\/detail.html?id=7\"});void(0);", answer);
        } finally {
            server.stop();
        }
    }
}
