/*
 * Runs one full experiment fetch against a local HTTP server, which records the posted form and
 * answers with a single experiment. AbTestManager reaches the server through the TEST environment
 * and takes its fields from the info provider. The test waits for the event listener, then reads
 * experiments by key and checks that the provider's app name and uid were posted in the request
 * body.
 */
package com.homework.abtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.baidu.homework.base.AppContext;
import com.homework.abtest.callback.AbTestInfoProvider;
import com.homework.abtest.model.ABItemBean;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class AbTestSessionTest {

    @Test
    public void experimentsAreFetchedAndReadByKey() throws Exception {
        final AtomicReference<String> form = new AtomicReference<>();
        // Port 0 lets the OS pick a free port, and the real port is read back when the URL is
        // built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ab", exchange -> {
            // The request body is kept so the test can check afterwards which provider fields were
            // posted.
            form.set(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = "{\"data\":[{\"key\":\"open_app_hint\",\"type\":\"1\",\"versionId\":\"v2\",\"value\":\"B\",\"experimentId\":7,\"correctVersionId\":2}]}"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            new AppContext(RuntimeEnvironment.getApplication(), null);
            AbTestEnv.TEST.setUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/ab");
            final CountDownLatch done = new CountDownLatch(1);
            AbTestManager.init(RuntimeEnvironment.getApplication()).setEnv(AbTestEnv.TEST)
                    .setInfoProvider(new AbTestInfoProvider() {
                        @Override public String getAppName() { return "projectC"; }
                        @Override public String getUid() { return "42"; }
                        @Override public String getCuid() { return "cuid"; }
                        @Override public String getChannel() { return "test"; }
                        @Override public String getType() { return "0"; }
                    })
                    .setEventListener(event -> done.countDown())
                    .request();
            // The wait is capped at 10 seconds. If the listener never fires, the assertions below
            // still run and fail on the missing experiment.
            done.await(10, TimeUnit.SECONDS);
            ABItemBean bean = AbTestManager.getABItemBean("open_app_hint");
            assertEquals("B", bean.getValue());
            // experimentId 7 from the JSON is read back as a long.
            assertEquals(7L, bean.getExperimentId());
            // A key absent from the response gives null, not a default bean.
            assertNull(AbTestManager.getABItemBean("other"));
            assertEquals(true, form.get().contains("appName=projectC") && form.get().contains("uid=42"));
        } finally {
            // A zero delay closes the server at once, even when an assertion has failed.
            server.stop(0);
        }
    }
}
