/*
 * Runs HTTP requests issued by the native side on a thread pool and returns the results through
 * native callbacks. _send queues a RequestTask in pendingRequests, and drainQueue moves it into
 * activeRequests and submits it, keeping its Future in futures. On a worker thread RequestTask.run
 * builds and executes the call, then posts start, header, progress, content or failure callbacks
 * to the main looper, where the task is removed from both maps and the queue is drained again.
 * _abort and a game state change to 0 cancel work, and a change from 0 to 1 calls nativeCreate.
 */
package com.cocos.runtime;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.cocos.game.CocosGameHandleV2;
import com.cocos.game.GameSystemJNI;
import com.cocos.game.ModuleHttpClientJNI;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Bridges native HTTP requests to a thread pool. The queue and maps below are plain LinkedList and
 * HashMap; _send, _abort and reportFailure change them only from main-looper runnables.
 * cookieStore is used from worker threads, so it is only touched under its own lock.
 */
public final class HttpClientModule extends ModuleHttpClientJNI {
    /**
     * Held weakly, so callbacks that check it return early once the game is gone instead of
     * calling native code.
     */
    public final WeakReference<GameSystemJNI> gameRef;
    public final HttpClient httpClient;
    public final ExecutorService executor;
    public final Handler mainHandler;
    public final Queue<RequestTask> pendingRequests;
    public final Map<Long, Future<?>> futures;
    /**
     * Requests submitted to the executor, keyed by native request id; whether an id is still here
     * decides whether posted callbacks reach native code.
     */
    public final Map<Long, RequestTask> activeRequests;

    public final HashMap<String, List<Cookie>> cookieStore;


    public HttpClientModule(GameSystemJNI game) {
        // Past the core thread, tasks go to a one-slot queue and then to extra threads up to ten,
        // with idle extra threads ending after 1000 ms. Only when ten threads are busy and the
        // slot is taken does a task reach the handler below, and because the handler does not
        // throw, submit still returns its FutureTask.
        executor = new ThreadPoolExecutor(1, 10, 1000L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<>(1),
                new RejectedExecutionHandler() {
            @Override
            public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                // getTaskCount minus getCompletedTaskCount approximates the tasks not yet
                // finished. Below ten, the retry is posted to run right away; otherwise it runs
                // after 10 ms. A retry that is rejected again comes back through this handler.
                if (executor.getTaskCount() - executor.getCompletedTaskCount() < 10) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            executor.execute(r);
                            // The cast holds because tasks reach the pool only through submit,
                            // which wraps each one in a FutureTask, or through this retry of that
                            // same object.
                            bindFutureTask(HttpClientModule.this, (FutureTask)r);
                        }
                    });
                } else {
                    Log.w("rt_http_client_java", "httpclient task delayed");
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            executor.execute(r);
                            bindFutureTask(HttpClientModule.this, (FutureTask)r);
                        }
                    }, 10L);
                }
            }
        });
        // The rejection handler reads mainHandler only when a task is rejected, and that happens
        // after this assignment because the constructor submits nothing.
        mainHandler = new Handler(Looper.getMainLooper());
        pendingRequests = new LinkedList<>();
        futures = new HashMap<>();
        activeRequests = new HashMap<>();
        cookieStore = new HashMap<>();

        gameRef = new WeakReference<>(game);
        httpClient = new HttpClient.Builder()
            .cache(game.getHttpCache())
            .cookieStore(new CookieStore() {
                @Override
                public void saveCookies(RouteRequest request, List<Cookie> list) {
                    synchronized (cookieStore) {
                        cookieStore.put(request.host, list);
                    }
                }

                @Override
                public List<Cookie> loadCookies(RouteRequest request) {
                    List<Cookie> cookies;
                    synchronized (cookieStore) {
                        cookies = cookieStore.get(request.host);
                    }
                    // A host with no saved cookies gets a new empty list, so the client never
                    // receives null.
                    if (cookies == null) {
                        cookies = new ArrayList<Cookie>();
                    }
                    return cookies;
                }
            })
            .build();
        game.addGameStateChangeListener(new CocosGameHandleV2.GameStateChangeListener() {
            @Override
            public void preStateChange(int fromState, final int toState) {
                final GameSystemJNI game = gameRef.get();
                if (game == null) return;
                // State 0 tears everything down. It iterates over a copy of the ids because the
                // loop removes entries, cancels every active request, drops each from both maps
                // and empties the pending queue, all without any native failure callback.
                // nativeDestroy then releases the native side.
                if (toState == 0) {
                    for (final long requestId : new HashSet<>(activeRequests.keySet())) {
                        RequestTask task = activeRequests.remove(requestId);
                        Future<?> future = futures.remove(requestId);
                        if (future != null) {
                            // cancel(true) interrupts a running worker; the callbacks shown here
                            // that it posts later find the id gone from activeRequests and skip
                            // their native calls.
                            future.cancel(true);
                            ((ThreadPoolExecutor)executor).remove((Runnable) future);
                        }
                        if (task != null) {
                            ((ThreadPoolExecutor)executor).remove(task);
                        }
                    }
                    pendingRequests.clear();

                    nativeDestroy(game.getJNIPtr());
                }
            }

            @Override
            public void onStateChanged(int fromState, int toState) {
                GameSystemJNI game = gameRef.get();
                if (game == null) return;
                if (fromState == 0 && toState == 1) {
                    nativeCreate(game.getJNIPtr());
                }
            }

            @Override
            public void onFailure(int errno, int from, Throwable e) {

            }
        });
    }

    public static void drainQueue(HttpClientModule module) {
        // Moves at most one task per call. Each send, finish, failure or abort calls it again, so
        // with 12 quick sends the first 10 start and the other 2 wait until earlier ones complete.
        if (module.activeRequests.size() < 10 && module.pendingRequests.size() > 0) {
            RequestTask task = module.pendingRequests.poll();
            long requestId = task.requestId;
            module.activeRequests.put(requestId, task);
            module.futures.put(requestId, module.executor.submit(task));
        }
    }

    // Attaches a re-executed task to the first active request that has no future yet
    public static void bindFutureTask(HttpClientModule module, FutureTask task) {
        // Walks activeRequests in HashMap order, so "first" has no fixed meaning; if every active
        // id already has a future, the task stays unbound.
        for (long id : module.activeRequests.keySet()) {
            if (!module.futures.containsKey(id)) {
                module.futures.put(id, task);
                break;
            }
        }
    }

    public enum ErrorCode {
        HTTP_ERRPR_CODE_UNKNOW(-1), // 未知错误
        HTTP_ERROR_CODE_NONE(0),
        HTTP_ERRPR_CODE_TIMEOUT(1), // 超时
        HTTP_ERRPR_CODE_ABORT(2); // 中止

        public int code;

        ErrorCode(int i) {
            this.code = i;
        }
    }

    @Override
    public void _abort(final long requestId) {
        gameRef.get().activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSystemJNI game = gameRef.get();
                if (game == null) return;

                // 待请求队列直接删除
                for (RequestTask task : pendingRequests) {
                    if (task.requestId == requestId) {
                        // Returning right after remove ends the for-each loop, so the changed
                        // LinkedList is never iterated again and no
                        // ConcurrentModificationException is thrown.
                        pendingRequests.remove(task);
                        nativeOnResponseFailure(game.getJNIPtr(), requestId, 0, "abort", ErrorCode.HTTP_ERRPR_CODE_ABORT.code);
                        return;
                    }
                }

                Future<?> future = futures.get(requestId);
                if (future != null) {
                    // cancel(true) succeeds for a task that has not finished. If run never began,
                    // nothing else will report the request, so this branch clears both maps, frees
                    // a slot through drainQueue and reports the abort. A task that already started
                    // stays in the maps and reports through its own run path once it is
                    // interrupted.
                    if (future.cancel(true)) {
                        RequestTask task = activeRequests.get(requestId);
                        if (task != null && !task.started) { // 已删除，需要主动回调
                            activeRequests.remove(requestId);
                            futures.remove(requestId);
                            drainQueue(HttpClientModule.this);
                            nativeOnResponseFailure(game.getJNIPtr(), requestId, 0, "abort", ErrorCode.HTTP_ERRPR_CODE_ABORT.code);
                        }
                    } else {
                        // cancel returns false when the future has already completed or been
                        // cancelled. The id is only dropped from activeRequests, so later posted
                        // callbacks for it skip their native calls.
                        Log.e("rt_http_client_java", "listing cancellation exception");
                        RequestTask task = activeRequests.remove(requestId);
                        if (task != null) {
                            ((ThreadPoolExecutor)executor).remove(task);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void _send(final long requestId, final String method, final String url, final long timeout, final String[] headers, final byte[] body) {
        gameRef.get().activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Queued first, so a request beyond the ten-active cap waits in pendingRequests
                // until a completion drains it.
                RequestTask task = new RequestTask(requestId, method, url, timeout, headers, body);
                pendingRequests.offer(task);
                drainQueue(HttpClientModule.this);
            }
        });
    }

    public class RequestTask implements Runnable {
        public final long requestId;
        public final String method;
        public final String url;
        public final long timeout;
        public final String[] headers;
        public final byte[] body;

        /**
         * Set on the worker when run begins; _abort reads it to tell whether a cancelled task will
         * report by itself.
         */
        public boolean started = false;
        /**
         * Read lazily by the request body, so a Content-Type header found in run replaces this
         * default before the request is built.
         */
        public MediaType contentType = MediaType.parse("text/plain; charset=utf-8");

        public RequestTask(long id, String method, String url, long timeout, String[] headers, byte[] body) {
            this.requestId = id;
            this.method = method;
            this.url = url;
            this.headers = headers;
            this.timeout = timeout;
            this.body = body;
        }

        /**
         * Posted so that the maps change on the main looper. The native callback fires only if the
         * id was still active, so an aborted or torn-down request is not reported twice, while
         * drainQueue runs either way.
         */
        public final void reportFailure(final int errno, final String msg, final ErrorCode code) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    futures.remove(requestId);
                    RequestTask task = activeRequests.remove(requestId);
                    drainQueue(HttpClientModule.this);
                    GameSystemJNI game = gameRef.get();
                    if (game == null) return;
                    if (task != null) {
                        nativeOnResponseFailure(game.getJNIPtr(), requestId, errno, msg, code.code);
                    }
                }
            });
        }

        public final String[] extractHeaders(Response response) {
            TreeMap<String, List<String>> multimap = (TreeMap<String, List<String>>) response.headers.toMultimap();
            Set<String> keys = multimap.keySet();
            // Flat name/value layout with two slots per header; e.g. two Set-Cookie values a and b
            // become "Set-Cookie", "a, b".
            String[] res = new String[keys.size() * 2];
            int idx = 0;

            for (String key : keys) {
                res[idx++] = key == null ? "" : key;
                List<String> values = multimap.get(key);
                if (values == null) continue;
                StringBuilder buffer = new StringBuilder();
                Iterator<String> it = values.iterator();
                while (it.hasNext()) {
                    buffer.append(it.next());
                    if (it.hasNext()) buffer.append(", ");
                }
                res[idx++] = buffer.toString();
            }

            return res;
        }

        @Override
        public void run() {
            started = true;
            // Each run builds its own client from httpClient's builder, setting the read, write
            // and call timeouts to this request's timeout and the connect timeout to 0.
            HttpClient clientForThisRequest = new HttpClient(new HttpClient.Builder(httpClient)
                    .connectTimeout(0, TimeUnit.MILLISECONDS)
                    .readTimeout(timeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(timeout, TimeUnit.MILLISECONDS)
                    .callTimeout(timeout, TimeUnit.MILLISECONDS));
            Request.RequestBuilder builder = new Request.RequestBuilder();
            builder.tag(requestId);
            builder.url(url);

            RequestBody rbody = null;
            // With a body, the length and bytes come from the array; a POST without one gets an
            // empty body, and other methods get none.
            if (body != null) {
                rbody = new RequestBody() {
                    @Override
                    public long contentLength() {
                        return body.length;
                    }

                    @Override
                    public MediaType contentType() {
                        return contentType;
                    }

                    @Override
                    public void writeTo(Sink sink) {
                        sink.write(body);
                    }
                };
            } else if (method.equals("POST")) {
                rbody = RequestBody.create(null, "");
            }

            try {
                // Any exception from setting the method ends the task with an UNKNOWN failure and
                // errno 0, before the start callback is posted.
                builder.method(method, rbody);
            } catch (Exception e) {
                e.printStackTrace();
                String msg = e.getLocalizedMessage();
                if (msg == null) {
                    reportFailure(0, "unknown error", ErrorCode.HTTP_ERRPR_CODE_UNKNOW);
                } else {
                    reportFailure(0, msg, ErrorCode.HTTP_ERRPR_CODE_UNKNOW);
                }
                return;
            }

            // headers holds name/value pairs side by side, as extractHeaders produces. The last
            // Content-Type pair, matched case-insensitively, sets the body's type, and every pair,
            // that one included, is also added as a header.
            if (headers != null) {
                for (int i = 0; i < headers.length; i += 2) {
                    if ("Content-Type".equalsIgnoreCase(headers[i])) {
                        contentType = MediaType.parse(headers[i + 1]);
                    }
                }

                for (int i = 0; i < headers.length; i += 2) {
                    builder.header(headers[i], headers[i + 1]);
                }
            }

            final GameSystemJNI game = gameRef.get();
            if (game == null) return;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Checked on the main looper, so a request aborted or torn down after
                    // submission gets no start callback.
                    if (activeRequests.containsKey(requestId)) {
                        nativeOnRequestStart(game.getJNIPtr(), requestId);
                    }
                }
            });


            Request request = builder.build();
            try {
                Response response = HttpClientProxy.newCall(clientForThisRequest, request, false).execute();
                // Both response and body are closed when this block ends, whether it returns,
                // completes or throws.
                try(response; ResponseBody responseBody = response.body) {
                    final int code = response.code;
                    final String msg = response.message;

                    final String requestUrl = response.request.url.spec;
                    final String[] headers = extractHeaders(response);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (activeRequests.containsKey(requestId)) {
                                nativeOnResponseStart(game.getJNIPtr(), requestId, requestUrl, code, msg, headers);
                            }
                        }
                    });
                    // A missing body is reported as a failure with the HTTP status as errno, after
                    // the response-start callback has already been posted.
                    if (responseBody == null) {
                        reportFailure(code, "content is empty", ErrorCode.HTTP_ERRPR_CODE_UNKNOW);
                        return;
                    }

                    byte[] buffer = new byte[2048];
                    try (InputStream is = responseBody.source().inputStream();
                         ByteArrayOutputStream output = new ByteArrayOutputStream()) {
                        long read = 0L;
                        final long size = responseBody.contentLength();
                        // Progress is posted once with 0 before reading and again after each chunk
                        // of up to 2048 bytes; size is whatever contentLength reports.
                        mainHandler.post(new ProgressRunnable(this, read, size));
                        Thread thread = Thread.currentThread();
                        int n = 0;
                        while ((n = is.read(buffer)) != -1) {
                            output.write(buffer, 0, n);
                            read += n;
                            mainHandler.post(new ProgressRunnable(this, read, size));
                            // cancel(true) from _abort or teardown interrupts this thread.
                            // isInterrupted leaves the flag set, so the check below sees it too
                            // and reports ABORT.
                            if (thread.isInterrupted()) break;
                        }
                        output.flush();
                        if (thread.isInterrupted()) {
                            reportFailure(code, "interrupted", ErrorCode.HTTP_ERRPR_CODE_ABORT);
                            return;
                        }
                        // Closing a ByteArrayOutputStream has no effect, so toByteArray still
                        // works in this runnable after the try block has closed output.
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                futures.remove(requestId);
                                RequestTask task = activeRequests.remove(requestId);
                                drainQueue(HttpClientModule.this);
                                if (task != null) {
                                    nativeOnResponseContent(game.getJNIPtr(), requestId, output.toByteArray());
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        String errorMessage = e.getLocalizedMessage();
                        if (errorMessage == null) {
                            reportFailure(code, "unknown error", ErrorCode.HTTP_ERRPR_CODE_UNKNOW);
                        } else {
                            reportFailure(code, errorMessage, ErrorCode.HTTP_ERRPR_CODE_UNKNOW);
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                String msg = e.getLocalizedMessage();
                if (msg == null) {
                    reportFailure(0, "unknown error", ErrorCode.HTTP_ERRPR_CODE_UNKNOW);
                } else {
                    // A SocketTimeoutException maps to TIMEOUT only when it carries a message;
                    // with a null message it is reported as UNKNOWN like other I/O errors.
                    reportFailure(0, msg, (e instanceof SocketTimeoutException) ? ErrorCode.HTTP_ERRPR_CODE_TIMEOUT : ErrorCode.HTTP_ERRPR_CODE_UNKNOW);
                }
            }
        }
    }
}
