package com.syronix.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import com.baidu.homework.activity.live.web.LiveCacheHybridActivity;
import com.baidu.homework.common.net.server.ApiStandInServer;
import com.baidu.homework.livecommon.LiveCommonManager;
import com.baidu.homework.livecommon.activity.NewRepairToolsActivity;
import com.baidu.homework_livecommon.R;
import com.baidu.homework.router.LiveWebRouterService;
import com.syronix.export.HybridManager;
import com.syronix.widget.CacheHybridWebView;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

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

    private static byte[] bundle(String page) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("static/hy/course/detail.html"));
            zip.write(page.getBytes(StandardCharsets.UTF_8));
        }
        return bytes.toByteArray();
    }

    private static void reply(HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * The module list gives the hash of the course bundle it lists, and the host serves a
     * different bundle: that one is not unpacked and used, so the page key stays on the host.
     */
    @Test
    @Config(instrumentedPackages = "com.syronix.cache")
    public void aBundleThatIsNotTheOneTheModuleListHashesIsNotUsed() throws Exception {
        HttpServer host = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + host.getAddress().getPort();
        String hash = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bundle("<p>v3</p>"))));
        byte[] list = ("{\"errNo\":0,\"errstr\":\"\",\"data\":{\"version\":1,\"modules\":{\"course\":{\"name\":\"course\","
                + "\"version\":3,\"host\":\"https://www.studyapp.example\",\"prefix_path\":\"/m\",\"resources\":{\"url\":\""
                + base + "/course.zip\",\"hash\":\"" + hash + "\"}}}}}").getBytes(StandardCharsets.UTF_8);
        byte[] served = bundle("<p>v2</p>");
        AtomicBoolean fetched = new AtomicBoolean();
        host.createContext("/hybrid/module/list", exchange -> reply(exchange, list));
        host.createContext("/course.zip", exchange -> {
            reply(exchange, served);
            fetched.set(true);
        });
        host.start();
        com.baidu.homework.base.Config.setHost(base);
        try {
            CacheHybridWebView page = openPage();
            String answer = "";
            for (int i = 0; i < 500 && !(fetched.get() && answer.contains("studyapp")); i++) {
                Thread.sleep(10);
                answer = call(page, "zyb://course/page/detail?id=7");
            }
            // the bundle is fetched; what a match would unpack is there within a moment
            for (int i = 0; i < 100 && !answer.contains("file:"); i++) {
                Thread.sleep(10);
                answer = call(page, "zyb://course/page/detail?id=7");
            }
            assertEquals("javascript:cb({\"urlString\":\"https:\\/\\/www.studyapp.example\\/m\\/static\\/hy\\/course\\/detail.html?id=7\"});void(0);", answer);
        } finally {
            host.stop(0);
        }
    }
}
