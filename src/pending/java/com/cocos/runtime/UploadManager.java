/*
 * Runs multipart file uploads, at most five active at once, on a small thread pool, and reports
 * headers, progress, success and failure to native listeners through a main-looper Handler.
 * startNextTask moves one pending task into activeTasks and stores its Future in runningFutures.
 * Both finishing paths, the success runnable and UploadFailureTask, remove those entries and call
 * startNextTask again from the main thread, which keeps the queue moving. All uploads derive their
 * client from one shared client whose cookie jar keeps cookies in cookieStore.
 */
package com.cocos.runtime;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.cocos.game.UploadClientJNI;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Queue;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class UploadManager {
    /**
     * One upload, built from a Bundle. run executes on a pool thread, and every result is posted
     * back through mainHandler.
     */
    public class UploadTask implements Runnable {
        public final String url;

        public final String filePath;
        public final String name;
        /**
         * Flat name/value pairs read two at a time, e.g. {"Auth", "x", "Lang", "en"}. A missing
         * key leaves the array null, and an odd length overruns on i + 1; both become a
         * RuntimeException that run reports with code 0.
         */
        public final String[] headers;
        public final String[] formData;
        public final String identifier;
        public final UploadCallback callback;
        /**
         * Milliseconds; Bundle.getLong gives 0 when the key is absent.
         */
        public final long timeout;
        public boolean started = false;

        public UploadTask(Bundle options, UploadCallback callback) {
            this.identifier = options.getString("identifier");
            this.url = options.getString("url");
            this.filePath = options.getString("filePath");
            this.name = options.getString("name");
            this.headers = options.getStringArray("header");
            this.formData = options.getStringArray("formData");
            this.timeout = options.getLong("timeout");
            this.callback = callback;
        }

        /**
         * Failures are always delivered on the main thread, where the maps are cleaned up.
         */
        public final void reportError(int m, String s) {
            mainHandler.post(new UploadFailureTask(this, m, s));
        }

        @Override
        public void run() {
            // RuntimeExceptions from building or sending the request, including the
            // IllegalStateException from writeTo, end here as an error with code 0.
            try {
                runUpload();
            } catch (RuntimeException e) {
                e.printStackTrace();
                reportError(0, e.toString());
            }
        }

        private void runUpload() {
            started = true;
            // A random UUID serves as the multipart boundary, so the boundary text is unlikely to
            // appear in the form values or file bytes.
            final String boundary = UUID.randomUUID().toString();
            List<MultipartBody.Part> parts = new ArrayList<>();
            ByteString boundaryBytes = ByteString.d(boundary);
            MediaType formType = MultipartBody.b;
            Objects.requireNonNull(formType, "type == null");
            // Throws unless formType.d equals "multipart"; run reports the exception.
            if (!formType.d.equals("multipart")) {
                throw new IllegalArgumentException("multipart != " + formType);
            }
            // Each form field becomes a part with a null file name and a null media type.
            for (int i = 0; i < this.formData.length; i += 2) {
                String key = this.formData[i];
                String value = this.formData[i + 1];
                parts.add(MultipartBody.Part.a(key, (String) null, RequestBody.create((MediaType) null, value)));
            }

            final File file = new File(this.filePath);
            // The file part streams from disk when the body is written, instead of loading the
            // whole file into memory.
            parts.add(MultipartBody.Part.a(this.name, file.getName(), new RequestBody() {
                @Override
                public long contentLength() {
                    return file.length();
                }

                @Override
                public MediaType contentType() {
                    return MULTIPART_TYPE;
                }

                @Override
                public void writeTo(BufferedSink sink) throws FileNotFoundException {
                    Source source = null;
                    source = Okio.a(file);
                    Buffer buffer = new Buffer();
                    long total = file.length();
                    long contentRead = 0;
                    // A 0-of-total progress event goes out before the first chunk so the listener
                    // sees the start even for an empty file.
                    mainHandler.post(new UploadProgressTask(UploadTask.this, contentRead, total));
                    Thread curThread = Thread.currentThread();
                    try {
                        long read;
                        // Copies up to 2048 bytes per step and posts the running total after each
                        // one. For a 5000-byte file the events are 0, 2048, 4096 and 5000.
                        while ((read = source.a_(buffer, 2048)) != -1) {
                            sink.a(buffer, read);
                            contentRead += read;
                            mainHandler.post(new UploadProgressTask(UploadTask.this, contentRead, total));
                            // Interruption stops the copy early and leaves the body short of
                            // contentLength.
                            if (curThread.isInterrupted()) {
                                break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Wrapping the failure as an IllegalStateException makes it unchecked. It
                        // therefore skips the IOException catch below and is reported by run with
                        // code 0.
                        throw new IllegalStateException(e.getMessage(), e);
                    } finally {
                        Util.a(source);
                    }
                }
            }));

            if (parts.isEmpty()) {
                throw new IllegalStateException("Multipart body must have at least one part.");
            }
            MultipartBody payload = new MultipartBody(boundaryBytes, formType, parts);

            final OkHttpClient httpClient;
            // Per-task client derived from the shared one, so cookies are shared while the timeout
            // settings apply to this upload only.
            httpClient = new OkHttpClient(new OkHttpClient.Builder(client).a(0L, TimeUnit.MILLISECONDS).b(timeout, TimeUnit.MILLISECONDS).c(timeout, TimeUnit.MILLISECONDS).d(timeout, TimeUnit.MILLISECONDS));

            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.a(this.url);
            requestBuilder.a((Object) this.identifier);

            requestBuilder.a("POST", payload);

            // Headers use the same flat pair layout as formData.
            for (int i = 0; i < this.headers.length; i += 2) {
                String key = this.headers[i];
                String value = this.headers[i + 1];
                requestBuilder.a(key, value);
            }

            final Request request = requestBuilder.a();

            IOException e = null;
            String errorMsg;
            Thread curTask = Thread.currentThread();

            // Try-with-resources closes both the response and its body on every branch below.
            try (Response response = RealCall.a(httpClient, request, false).a();
                 ResponseBody responseBody = response.g) {
                final String[] headerArray = extractHeaders(response);
                // Headers reach native code before the status is checked, so they are sent for
                // error statuses too.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        UploadClientJNI.UploadListener listener = (UploadClientJNI.UploadListener) callback;
                        String logMessage = listener.tag + " upload headers";
                        UploadClientJNI.nativeOnUploadHeaders(listener.clientPtr, listener.taskId, headerArray);
                    }
                });

                final int code = response.c;

                // Outcomes: a null body reports "content is empty", 2xx decodes the body and
                // reports success, and any other code goes to reportError. Each path passes the
                // response code.
                if (responseBody == null) {
                    reportError(code, "content is empty");
                } else if (code >= 200 && code < 300) {
                    // An interrupt seen after the response arrived turns a 2xx into an error
                    // instead of a success.
                    if (curTask.isInterrupted()) {
                        reportError(code, "interrupted");
                    } else {
                        BufferedSource byteString = responseBody.c();
                        final String bodyText;

                        try {
                            // Decode with the declared charset, falling back to the default one
                            MediaType contentType = responseBody.a();
                            // Util.i is used unless the content type names a charset that
                            // Charset.forName accepts. An illegal or unsupported name throws
                            // IllegalArgumentException, which keeps the default.
                            Charset charset = Util.i;
                            if (contentType != null) {
                                try {
                                    String charsetName = contentType.e;
                                    if (charsetName != null) {
                                        charset = Charset.forName(charsetName);
                                    }
                                } catch (IllegalArgumentException ignored) {
                                }
                            }
                            bodyText = byteString.a(Util.a(byteString, charset));
                        } finally {
                            Util.a(byteString);
                        }

                        // Success is posted to the main thread like failure, so map cleanup and
                        // startNextTask run there before native code is told.
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                runningFutures.remove(identifier);

                                activeTasks.remove(identifier);
                                startNextTask();

                                UploadClientJNI.UploadListener listener = (UploadClientJNI.UploadListener) callback;
                                String logMessage = listener.tag + " upload success";
                                UploadClientJNI.nativeOnUploadSuccess(listener.clientPtr, listener.taskId, bodyText, code, headerArray);
                            }
                        });
                    }
                } else {
                    reportError(code, response.d);
                }
                // Every path that got a response returns here; only an IOException reaches the
                // code below.
                return;
            } catch (IOException value) {
                e = value;
            }

            // Code -1001 marks a socket timeout. Other IO errors use code 0 with the exception
            // message, and an interrupted thread reports "interrupted" regardless of the
            // exception.
            if (!curTask.isInterrupted()) {
                if (e instanceof SocketTimeoutException) {
                    reportError(-1001, e.getMessage());
                    return;
                }
                e.printStackTrace();
                errorMsg = e.getMessage();
            } else {
                errorMsg = "interrupted";
            }
            reportError(0, errorMsg);
        }

        /**
         * Flattens headers to name/value pairs in the TreeMap's key order, joining repeated values
         * with ", ". For example, Set-Cookie ["a=1", "b=2"] becomes "Set-Cookie", "a=1, b=2". A
         * null name becomes "".
         */
        public final String[] extractHeaders(Response response){
            TreeMap<String, List<String>> treeMap = (TreeMap<String, List<String>>) response.f.c();
            Set<String> keyList = treeMap.keySet();
            String[] headers = new String[keyList.size() * 2];
            int len = 0;
            for( String key : keyList ) {
                headers[len ++] = key == null ? "" : key;
                List<String> listVal = treeMap.get(key);

                if(listVal == null){
                    continue;
                }

                StringBuilder valStr = new StringBuilder();
                boolean isFirst = true;
                for(String str2 : listVal){
                    if(isFirst == false){
                        valStr.append(", ");
                    }
                    valStr.append(str2);
                    isFirst = false;
                }
                headers[len ++] = valStr.toString();
            }

            return headers;
        }

        /**
         * Lets UploadFailureTask reach the owning manager's maps and queue.
         */
        final UploadManager getManager() {
            return UploadManager.this;
        }
    }

    /**
     * Content type the file part reports, regardless of the file's own type.
     */
    public static final MediaType MULTIPART_TYPE = MediaType.b("multipart/form-data");
    /**
     * Cap on concurrently active tasks, used both by startNextTask and by the executor's maximum
     * pool size.
     */
    private final static int MaxTaskCount = 5;
    private final static int AwaitTimeoutMillSeconds = 1000;
    private final static int AwaitReassignIntervalMillSeconds = 10;

    public final HashMap<String, List<Cookie>> cookieStore = new HashMap<>();
    /**
     * Core size 1, up to MaxTaskCount threads, idle threads kept 1000 ms, and a work queue holding
     * a single task. A submit that finds the queue full and every thread busy goes to the handler
     * below instead of throwing.
     */
    public final ExecutorService executor = new ThreadPoolExecutor(1,
            MaxTaskCount, AwaitTimeoutMillSeconds, TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue(1),
            new RejectedExecutionHandler() {
                public void rejectedExecution(final Runnable task, final ThreadPoolExecutor executor) {
                    // The task count minus the completed count gives tasks queued or running.
                    // Below five, the resubmit is posted at once; otherwise it waits 10 ms, e.g. 6
                    // - 1 = 5 takes the delayed path.
                    long runningCount = executor.getTaskCount() - executor.getCompletedTaskCount();
                    if(runningCount < MaxTaskCount){
                        mainHandler.post(new Runnable(){
                            public void run() {
                                executor.execute(task);
                                // The task here is the FutureTask that submit built. assignFuture
                                // stores it under the first active identifier that has no future
                                // yet.
                                UploadManager.assignFuture(UploadManager.this, (FutureTask)task);
                            }
                        });
                    }else{
                        Log.w("rt_upload_java", "upload task delayed");
                        mainHandler.postDelayed(new Runnable(){
                            public void run() {
                                executor.execute(task);
                                UploadManager.assignFuture(UploadManager.this, (FutureTask)task);
                            }
                        }, AwaitReassignIntervalMillSeconds);
                    }
                }
            });

    public interface UploadCallback {
    }

    /**
     * Bound to the main looper, so every posted result and resubmission runs on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Tasks waiting for a slot. startNextTask polls them in FIFO order.
     */
    public final Queue<UploadTask> pendingTasks = new LinkedList<>();
    /**
     * Futures keyed by task identifier. They are added when a task starts and removed when it
     * finishes.
     */
    public final Map<String, Future<?>> runningFutures = new HashMap<>();
    /**
     * Tasks holding one of the MaxTaskCount slots, keyed by identifier.
     */
    public final Map<String, UploadTask> activeTasks = new HashMap<>();
    public final OkHttpClient client =
            new OkHttpClient.Builder().a(new CookieJar() {
                @Override
                public List<Cookie> a(HttpUrl url) {
                    List<Cookie> cookies;
                    // Reads and writes lock cookieStore because several uploads can use clients
                    // derived from this one at the same time.
                    synchronized (cookieStore) {
                        cookies = cookieStore.get(url.e);
                    }
                    // An unknown url.e yields a new empty list, never null.
                    return cookies == null ? new ArrayList<Cookie>() : cookies;
                }

                @Override
                public void a(HttpUrl url, List<Cookie> cookies) {
                    synchronized (cookieStore) {
                        // Saving replaces the whole list stored for url.e rather than merging with
                        // it.
                        cookieStore.put(url.e, cookies);
                    }
                }
            }).a();

    /**
     * Walks activeTasks in HashMap order and stops after the first identifier without a future. If
     * every active identifier already has one, the task is not stored.
     */
    public static void assignFuture(final UploadManager manager, final FutureTask<?> task){
        for( String key : manager.activeTasks.keySet() ){
            if( manager.runningFutures.containsKey(key) == false ){
                manager.runningFutures.put(key, task);
                break;
            }
        }
    }

    /**
     * Starts at most one task per call. With 5 active and 3 pending it does nothing; after one
     * finishes and is removed, the next call moves one pending task to active.
     */
    public final void startNextTask()
    {
        if( activeTasks.size() < UploadManager.MaxTaskCount && pendingTasks.size() > 0 ){
            UploadTask task = pendingTasks.poll();
            String identifier = task.identifier;

            activeTasks.put(identifier, task);

            // The task is recorded as active before submission, so assignFuture can find its
            // identifier if the executor rejects it.
            runningFutures.put(identifier, this.executor.submit(task));
        }
    }
}
