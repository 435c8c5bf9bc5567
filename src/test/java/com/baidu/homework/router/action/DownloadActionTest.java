/*
 * Dispatches core_downloader from a hybrid page and checks that exactly one DownloadManager
 * request is queued, with the page's url as its URI and its fileName as the title, and that the
 * page's callback gets status 1. The live module, the database and the hybrid router are set up
 * first, and the router must be installed in HybridManager before the activity is built. The test
 * polls because the handover runs on a worker thread and the answer returns on the main thread.
 * instrumentedPackages makes Robolectric load this package through its instrumenting class loader.
 */
package com.baidu.homework.router.action;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.os.Looper;

import com.baidu.homework.activity.live.web.LiveCacheHybridActivity;
import com.baidu.homework.livecommon.LiveCommonManager;
import com.baidu.homework.router.LiveWebRouterService;
import com.baidu.homework.startup.tasks.InitDataBaseTask;
import com.syronix.export.HybridManager;
import com.syronix.widget.CacheHybridWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDownloadManager;

/**
 * A page's core_downloader hands its file to the system downloads and hears that it was queued.
 * The hybrid router stays in static state, so this test shares LoginActionTest's sandbox.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.baidu.homework.router.action")
public class DownloadActionTest {

    @Test
    public void thePagesFileIsQueuedUnderItsNameAndThePageHearsIt() throws Exception {
        // what the start sets up once the privacy tip is accepted: the live module, the database, the hybrid router
        Application application = RuntimeEnvironment.getApplication();
        LiveCommonManager.getInstance().init(application, "", application.getPackageName(), true, false, true);
        // Called directly instead of through a startup task runner.
        new InitDataBaseTask().initDatabase();
        // Installs the router in HybridManager's static state, so actions dispatched from the page
        // reach LiveWebRouterService.
        HybridManager.getInstance().initRouter(new LiveWebRouterService(application));
        LiveCacheHybridActivity activity = Robolectric.buildActivity(LiveCacheHybridActivity.class,
                new LiveCacheHybridActivity.IntentBuilder(application).withUrl("https://www.studyapp.example/course/list.html").getIntent())
                .setup().get();
        CacheHybridWebView page = activity.getCacheWebView();
        // The JSON names url, fileName and path; only url and fileName are checked below.
        page.dispatchAction("core_downloader",
                "{\"url\":\"https://files.example/notes.pdf\",\"fileName\":\"lesson7.pdf\",\"path\":\"Download\"}", "cb");
        // the download is handed over on a worker thread, the answer comes back on the main thread
        for (int i = 0; i < 100 && !String.valueOf(shadowOf(page.getSystemWebView()).getLastLoadedUrl()).startsWith("javascript:cb("); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("javascript:cb({\"status\":1});void(0);", shadowOf(page.getSystemWebView()).getLastLoadedUrl());
        ShadowDownloadManager downloads = shadowOf((DownloadManager) application.getSystemService(Context.DOWNLOAD_SERVICE));
        // Exactly one request: the action queued the file once.
        assertEquals(1, downloads.getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(0));
        assertEquals("https://files.example/notes.pdf", request.getUri().toString());
        // The title comes from fileName, not from the last segment of the URL.
        assertEquals("lesson7.pdf", request.getTitle().toString());
    }
}
