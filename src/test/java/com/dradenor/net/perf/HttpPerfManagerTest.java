/*
 * Sends real requests through an OkHttp client from OkHttpClientFactory to a local HttpServer.
 * HttpPerfManager.init first receives an include pattern that matches every URL and an exclude
 * pattern for paths ending in /skip. The server records each request's X-Zyb-Trace-Id header, and
 * the callback given to init records each measured request. Both requests carry a trace id, but
 * only the one not excluded is measured.
 */
package com.dradenor.net.perf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dradenor.net.OkHttpClientFactory;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
public class HttpPerfManagerTest {

    @Test
    public void matchingRequestsAreTracedAndMeasured() throws Exception {
        // Copy-on-write lists, because the server handler and the perf callback may run on threads
        // other than the test's.
        final List<String> traceIds = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            traceIds.add(String.valueOf(exchange.getRequestHeaders().getFirst("X-Zyb-Trace-Id")));
            // A length of -1 sends the response with no body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            final List<HttpPerfMeter> measured = new CopyOnWriteArrayList<>();
            HttpPerfManager.getInstance().init(new String[]{"^.*$"}, new String[]{"^.*/skip$"},
                    (success, meter) -> measured.add(meter));
            OkHttpClient client = OkHttpClientFactory.getInstance().createClientBuilder().build();
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            client.newCall(new Request.Builder().url(base + "/skip").build()).execute().close();
            client.newCall(new Request.Builder().url(base + "/api").build()).execute().close();

            assertEquals(2, traceIds.size());
            // The skipped request still has a trace id: two 16-digit hex parts followed by :0:1,
            // so exclusion only skips the measuring.
            assertTrue(traceIds.get(0).matches("[0-9a-f]{16}:[0-9a-f]{16}:0:1"));
            assertEquals(1, measured.size());
            // The meter keeps the full URL and the status code as strings.
            assertEquals(base + "/api", measured.get(0).getPerfData("url"));
            assertEquals("200", measured.get(0).getPerfData("code"));
        } finally {
            server.stop(0);
        }
    }
}
