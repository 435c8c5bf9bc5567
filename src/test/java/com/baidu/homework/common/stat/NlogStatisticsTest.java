/*
 * Checks that events recorded through StatisticsManager reach a log server only after
 * NlogStatistics.init has run. A local JDK HttpServer stands in for the log endpoint. Its handler
 * pushes each request body into a blocking queue that the test polls. The Settings class gives
 * only the server url; every other tracker setting is a no-op or a fixed value. tearDown clears
 * the StatisticsDelegate listener and stops the server, so no state carries into other tests.
 */
package com.baidu.homework.common.stat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.dradenor.nlog.config.TrackerConfiguration;
import com.dradenor.nlog.statistics.Statistics;
import com.sun.net.httpserver.HttpServer;
import com.syronix.nlog.api.TrackerSettings;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class NlogStatisticsTest {
    private HttpServer server;

    @After
    public void tearDown() {
        // setListener is called statically, so its state outlives this test instance; clearing it
        // keeps later tests from reporting into this one.
        StatisticsDelegate.setListener(null);
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void screenEventsReachTheLogServerOnceStatisticsIsInitialised() throws Exception {
        final LinkedBlockingQueue<String> bodies = new LinkedBlockingQueue<>();
        // Port 0 picks a free port on loopback; a backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/nlog", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Copies the whole body, stopping when read returns 0 or -1 at end of stream.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            bodies.add(out.toString("UTF-8"));
            // A length of -1 tells the server that the response has no body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        Application app = RuntimeEnvironment.getApplication();

        // before init the screens' events go nowhere
        StatisticsManager.onEvent("BEFORE_INIT");
        NlogStatistics.init(app, new Settings("http://127.0.0.1:" + server.getAddress().getPort() + "/nlog"), "nlog-id");
        StatisticsManager.onEvent("RACOON_ENGLISH_CLICKED", "from", "USERCENTER");
        // The test relies on onPause to send the buffered events now; the poll below then waits up
        // to 10 seconds for a body.
        Statistics.INSTANCE.onPause(app);

        // Returns null on timeout, which assertNotNull turns into a failure.
        String body = bodies.poll(10, TimeUnit.SECONDS);
        assertNotNull(body);
        assertTrue(!body.contains("BEFORE_INIT"));
        // The body holds one JSON object per line. The last line is the latest event,
        // RACOON_ENGLISH_CLICKED, and its extra pair from/USERCENTER appears as a field.
        String[] lines = body.split("\n");
        JSONObject event = new JSONObject(lines[lines.length - 1]);
        assertEquals("RACOON_ENGLISH_CLICKED", event.getString("name"));
        assertEquals("USERCENTER", event.getString("from"));
    }

    /**
     * Tracker settings whose getServerUrl returns the local server's address; the lifecycle hooks
     * do nothing and the other getters return fixed values.
     */
    private static class Settings implements TrackerSettings {
        private final String url;

        Settings(String url) {
            this.url = url;
        }

        @Override public void init(Context context) { }
        @Override public void startTracking(Context context) { }
        @Override public void trackFragment(Fragment fragment) { }
        @Override public void untrackFragment(Fragment fragment) { }
        @Override public void addCommonParams(HashMap<String, Object> map) { }
        @Override public boolean isDebug() { return false; }
        @Override public String getAppKey() { return ""; }
        @Override public String getVersionName() { return "1.0"; }
        @Override public String getChannel() { return "test"; }
        @Override public String getDeviceId() { return "cuid"; }
        @Override public String getUid() { return ""; }
        @Override public String getSessionId() { return ""; }
        @Override public String getUploadUrl() { return ""; }
        @Override public String getReportUrl() { return ""; }
        @Override public String getServerUrl() { return url; }
        @Override public TrackerConfiguration getConfiguration() { return new TrackerConfiguration("", "", ""); }
    }
}
