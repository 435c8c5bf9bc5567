/*
 * Turns events into JSON and posts them from a single background thread, one request per immediate
 * event and one gzipped JSON array per batch. dispatch fills each event from the IRLogInit
 * settings and log config. Non-immediate events join the shared waiting list, which is drained
 * into an array under its own lock and posted outside it. getInit looks IRLogInit up lazily and,
 * once found, registers a MemoryTrimCallback on its context. A post that finds no network or fails
 * is logged and not retried.
 */
package com.syronix.rlog.logger;

import com.dradenor.router.ServiceFactory;
import com.syronix.rlog.util.GzipCompressor;
import com.syronix.rlog.util.NetworkUtil;
import com.syronix.rlog.util.RLogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends rlog events to the log server that the app's IRLogInit names. An event marked
 * sendImmediately goes out alone to the log URL; the others wait and go out together, gzipped, to
 * the batch URL once BATCH_SIZE have gathered or when the system asks to trim memory. Nothing is
 * sent while rlog is disabled; events that can't be sent are dropped.
 */
public class EventDispatcher {
    /**
     * With 20, the twentieth queued event takes all twenty into one array.
     */
    static final int BATCH_SIZE = 20;
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Guarded by synchronizing on the list itself, in both dispatch and handleTrimMemory.
     */
    private static final List<String> waiting = new ArrayList<>();
    private static final ExecutorService sender = Executors.newSingleThreadExecutor();
    private static final OkHttpClient client = new OkHttpClient();
    private static IRLogInit rLogInit;

    /**
     * A null lookup is not cached, so it is retried on each call; the callback is registered only
     * once, with the first non-null result.
     */
    private static synchronized IRLogInit getInit() {
        if (rLogInit == null) {
            rLogInit = ServiceFactory.getService(IRLogInit.class);
            if (rLogInit != null) {
                rLogInit.getSettings().getContext().registerComponentCallbacks(new MemoryTrimCallback());
            }
        }
        return rLogInit;
    }

    public static void dispatch(BaseEvent event) {
        IRLogInit init = getInit();
        if (event == null || init == null || !init.isEnabled()) {
            return;
        }
        LoggerSettings settings = init.getSettings();
        event.fill(settings, init.getLogConfig());
        String json = EventSerializer.toJson(event);
        if (event.isSendImmediately()) {
            send(settings, settings.getLogUrl(), json.getBytes(), false);
            return;
        }
        String batch = null;
        // Adding and draining share one lock, so two callers can't take the same events.
        synchronized (waiting) {
            waiting.add(json);
            if (waiting.size() >= BATCH_SIZE) {
                batch = takeWaiting();
            }
        }
        if (batch != null) {
            send(settings, settings.getBatchLogUrl(), GzipCompressor.gzip(batch.getBytes()), true);
        }
    }

    /**
     * Sends what waits, so that it is not lost if the process is killed.
     */
    public static void handleTrimMemory() {
        IRLogInit init = getInit();
        String batch;
        synchronized (waiting) {
            batch = waiting.isEmpty() ? null : takeWaiting();
        }
        if (init != null && batch != null) {
            LoggerSettings settings = init.getSettings();
            send(settings, settings.getBatchLogUrl(), GzipCompressor.gzip(batch.getBytes()), true);
        }
    }

    /**
     * The caller holds the waiting lock. Entries {a} and {b} give [{a},{b}], and the list is then
     * empty.
     */
    private static String takeWaiting() {
        StringBuilder batch = new StringBuilder("[");
        for (int i = 0; i < waiting.size(); i++) {
            batch.append(i == 0 ? "" : ",").append(waiting.get(i));
        }
        waiting.clear();
        return batch.append(']').toString();
    }

    private static void send(final LoggerSettings settings, final String url, final byte[] body, final boolean gzip) {
        sender.execute(() -> {
            if (!NetworkUtil.isNetworkAvailable(settings.getContext())) {
                RLogUtil.debug("no network, events dropped");
                return;
            }
            Request.Builder request = new Request.Builder().url(url).post(RequestBody.create(JSON, body));
            if (gzip) {
                request.header("Content-Encoding", "gzip");
            }
            // Any status code counts as sent and is only logged; closing the response frees the
            // connection.
            try (Response response = client.newCall(request.build()).execute()) {
                RLogUtil.debug("rlog sent to %s: %d", url, response.code());
            } catch (Exception e) {
                RLogUtil.report(e, "rlog send failed: %s", url);
            }
        });
    }
}
