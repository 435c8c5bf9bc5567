/*
 * Runs HTTP downloads of single files, each described by a Bundle, and saves every body to a temp
 * file under storageRoot. Headers, progress, success and failure go back through a
 * DownloadClientJNI.TaskCallback. A task moves from pendingTasks to runningTasks when
 * startNextTask submits it to the pool, and its future is kept in futuresByKey. The worker thread
 * does the network and file work and posts every result to mainHandler. There the bookkeeping
 * entries are cleared and the next pending task is started before the callback hears the outcome.
 * A shared HttpClient holds the cache and a per-host cookie jar, and each task derives its own
 * client with its timeouts.
 */
package com.cocos.runtime;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.cocos.game.DownloadClientJNI;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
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
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DownloadManager {
    /**
     * Directory for every temp file; file names come from the URL hash, not from the task
     * identifier.
     */
    public final String storageRoot;
    /**
     * A body whose declared length is not below this limit is refused before any byte is written;
     * e.g. a limit of 1000 rejects a length of exactly 1000.
     */
    public final long maxFileSize;
    public final HttpClient httpClient;
    /**
     * Guarded by its own monitor, because the cookie jar is called from worker threads rather than
     * the main thread.
     */
    public final HashMap<String, List<Cookie>> cookieStore = new HashMap<>();
    /**
     * The queue holds one waiting task and the pool grows to ten threads; overflow goes to the
     * handler below, which retries on the main thread instead of throwing.
     */
    public final ExecutorService executor = new ThreadPoolExecutor(1, 10, 1000L, TimeUnit.MILLISECONDS, new LinkedBlockingDeque<>(1), new RejectedExecutionHandler() {
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            // Fewer than ten unfinished tasks means there is room, so the resubmit is posted at
            // once; otherwise it waits 10 ms on the main looper and tries again.
            if (executor.getTaskCount() - executor.getCompletedTaskCount() < 10L) {
                mainHandler.post(() -> {
                    executor.execute(r);
                    // A resubmitted task did not get its future stored by startNextTask, so it is
                    // bound here to a running key that still lacks one.
                    assignTask(DownloadManager.this, (FutureTask<?>) r);
                });
            } else {
                Log.w("rt_download_java", "download task delayed");
                // The resubmit goes through execute again, so another rejection calls this handler
                // once more and the task keeps being retried every 10 ms.
                mainHandler.postDelayed(() -> {
                    executor.execute(r);
                    assignTask(DownloadManager.this, (FutureTask<?>) r);
                }, 10L);
            }
        }
    });
    /**
     * Every map and queue below is changed only from runnables posted to this handler, so they are
     * only touched on the main thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Tasks waiting for a slot, started first in, first out by startNextTask.
     */
    public final Queue<DownloadTask> pendingTasks = new LinkedList<>();
    /**
     * Keyed by task identifier; an entry leaves together with its runningTasks entry when the task
     * ends.
     */
    public final Map<String, Future<?>> futuresByKey = new HashMap<>();
    /**
     * Never grows past ten entries through startNextTask, which checks that limit before adding.
     */
    public final Map<String, DownloadTask> runningTasks = new HashMap<>();


    // Binds the future to the first running task that has none yet
    public static void assignTask(DownloadManager manager, FutureTask<?> future) {
        // When several running tasks lack a future, HashMap key order decides which one gets it;
        // when none lacks one, nothing is stored.
        for (String k : manager.runningTasks.keySet()) {
            if (!manager.futuresByKey.containsKey(k)) {
                manager.futuresByKey.put(k, future);
                return;
            }
        }
    }

    /**
     * At most ten tasks run at once; each call starts no more than one, and a finishing task calls
     * it again to pull the next.
     */
    public final void startNextTask() {
        // Does nothing when ten tasks already run or the queue is empty; e.g. with ten running,
        // the next task waits until one ends and calls this again.
        if (runningTasks.size() < 10 && pendingTasks.size() > 0) {
            DownloadTask downloadTask = pendingTasks.poll();
            String identifier = downloadTask.identifier;
            // The task is put in runningTasks before submit so that, if submit is rejected,
            // assignTask can still find its key.
            runningTasks.put(identifier, downloadTask);
            // submit wraps the task in a FutureTask, which is why the rejection handler can cast
            // the rejected runnable to FutureTask.
            Future<?> future = executor.submit(downloadTask);
            // When submit was rejected, this overwrites the future that assignTask stored later.
            futuresByKey.put(identifier, future);
        }
    }

    /**
     * The limit arrives as an int and is widened, so it can never exceed Integer.MAX_VALUE bytes.
     */
    public DownloadManager(String storageRoot, int maxFileSize, HttpCache cache) {
        this.storageRoot = storageRoot;
        this.maxFileSize = maxFileSize;
        // Cookies are kept per host for the lifetime of this manager and are replaced, not merged,
        // on each response.
        this.httpClient = new HttpClient.Builder().cache(cache).cookieJar(new CookieJar() {
            @Override
            public List<Cookie> loadForRequest(RouteRequest request) {
                List<Cookie> cookies;
                // The lock covers only the map lookup; the list returned is the stored one itself.
                synchronized (cookieStore) {
                    cookies = cookieStore.get(request.host);
                }
                // A host with no saved cookies gets an empty list, never null.
                if (cookies == null) {
                    cookies = new ArrayList<>();
                }
                return cookies;
            }

            @Override
            public void saveFromResponse(RouteRequest request, List<Cookie> cookies) {
                synchronized (cookieStore) {
                    // Whatever list the response gives, even an empty one, replaces the host's
                    // saved cookies.
                    cookieStore.put(request.host, cookies);
                }
            }
        }).build();
    }

    /**
     * One queued download; run executes on a pool thread and every outcome is posted to
     * mainHandler.
     */
    public class DownloadTask implements Runnable {
        public boolean started = false;

        public final String identifier;
        public final String url;
        public final String[] headers;
        public final long timeout;
        public final DownloadListener listener;

        /**
         * Bundle keys are identifier, url, header as a flat name and value array, and timeout in
         * milliseconds. Every report casts the listener to DownloadClientJNI.TaskCallback, so it
         * must be one.
         */
        public DownloadTask(Bundle args, DownloadListener listener) {
            this.identifier = args.getString("identifier");
            this.url = args.getString("url");
            this.headers = args.getStringArray("header");
            this.timeout = args.getLong("timeout");
            this.listener = listener;
        }

        /**
         * Clears the task's bookkeeping and starts the next pending task before the listener hears
         * of the failure, all on the main thread.
         */
        public final void reportError(final int code, final String message) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    DownloadManager.this.futuresByKey.remove(identifier);
                    DownloadManager.this.runningTasks.remove(identifier);
                    DownloadManager.this.startNextTask();
                    ((DownloadClientJNI.TaskCallback) listener).onFailure(code, message);
                }
            });
        }

        /**
         * Flattens headers into name, value pairs; several values for one name are joined with ",
         * ", e.g. two Set-Cookie values a and b give "a, b".
         */
        public final String[] headersToArray(Response2 response) {
            // The result is cast to TreeMap, so names come out in that map's key order.
            TreeMap<String, List<String>> headersMap = (TreeMap<String, List<String>>) response.headers.toMultimap();
            Set<Map.Entry<String, List<String>>> entrySet = headersMap.entrySet();
            // One slot for each name and one for its joined value; e.g. three header names give
            // six slots.
            String[] headersArray = new String[entrySet.size() * 2];
            int i = 0;
            for (String key : headersMap.keySet()) {
                // A null header name becomes an empty string so the pair layout holds.
                headersArray[i++] = key == null ? "" : key;
                List<String> values = headersMap.get(key);
                if (values == null) {
                    // Skipping here leaves a null slot after the name, so later pairs shift by
                    // one.
                    continue;
                }
                Iterator<String> iterator = values.iterator();
                StringBuilder stringBuilder = new StringBuilder();
                boolean isFirst = true;
                while (iterator.hasNext()) {
                    if (!isFirst) {
                        stringBuilder.append(", ");
                    } else {
                        isFirst = false;
                    }
                    stringBuilder.append(iterator.next());
                }
                headersArray[i++] = stringBuilder.toString();
            }
            return headersArray;
        }


        @Override
        public void run() {
            // Marks that a worker thread has picked the task up.
            this.started = true;
            // 禁用 callTimeout, 用 connectTimeout, readTimeout, writeTimeout 来控制
            final HttpClient httpClient = new HttpClient(new HttpClient.Builder(DownloadManager.this.httpClient).callTimeout(0L, TimeUnit.MILLISECONDS).connectTimeout(this.timeout, TimeUnit.MILLISECONDS).readTimeout(this.timeout, TimeUnit.MILLISECONDS).writeTimeout(this.timeout, TimeUnit.MILLISECONDS));
            Request2.RequestBuilder builder = new Request2.RequestBuilder();
            try {
                builder.url(this.url);
                builder.tag(this.identifier);
                // Request headers come as a flat array of name then value; an odd length makes the
                // last read go out of bounds.
                for (int i = 0; i < this.headers.length; i += 2) {
                    builder.header(this.headers[i], this.headers[i + 1]);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                reportError(0, e.toString());
                return;
            }
            String taskInfo = "url: " + this.url + "\n" +
                "timeout: " + this.timeout + "\n" +
                "storageRoot: " + DownloadManager.this.storageRoot;
            final Request2 request2 = builder.build();
            final Thread currentThread = Thread.currentThread();
            // Errors from executing the call and from closing the response reach the IOException
            // handler below; errors while writing the file are caught inside.
            try (
                Response2 response2 = RealCall.newCall(httpClient, request2, false).execute()
            ) {
                try (ResponseBody body = response2.body) {
                    final String[] headers = headersToArray(response2);
                    // The headers are posted before the status is checked, and mainHandler runs
                    // posts in order, so even a 404 delivers its headers before the failure.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            DownloadClientJNI.TaskCallback callback = (DownloadClientJNI.TaskCallback) listener;
                            // Native callbacks are made only while the client still has a non-zero
                            // native pointer, under its lock.
                            synchronized (callback.client) {
                                if (callback.client.nativePtr != 0L) {
                                    String logMessage = callback.tag + " download headers";
                                    DownloadClientJNI.nativeOnDownloadHeaders(callback.client.nativePtr,
                                            callback.taskId, headers);
                                }
                            }
                        }
                    });
                    final int statusCode = response2.code;
                    // 处理下载结果
                    if (statusCode == 404) {
                        reportError(statusCode, "Not Found");
                    } else if (body == null) {
                        reportError(statusCode, "content is empty");
                    } else {
                        byte[] buff = new byte[2048];
                        String urlHash;
                        try {
                            // The temp file is named by the MD5 of the URL, so the same URL always
                            // writes to the same file.
                            MessageDigest instance = MessageDigest.getInstance("MD5");
                            instance.update(url.getBytes("UTF-8"));
                            urlHash = HexUtils.toHex(instance.digest());
                        } catch (UnsupportedEncodingException | NoSuchAlgorithmException e) {
                            Log.e("rt_md5_util", e.toString());
                            // With no hash the name becomes "null.tmp", so every such URL writes
                            // to that one file.
                            urlHash = null;
                        }
                        String fileName = urlHash + ".tmp";
                        // FileOutputStream opens the file without append, so an earlier file of
                        // the same name is overwritten.
                        final File compressedFile = new File(storageRoot, fileName);
                        try (InputStream inputStream = body.source().inputStream()) {
                            try (FileOutputStream fileOutputStream = new FileOutputStream(compressedFile)) {
                                final long contentLength = body.contentLength();
                                // A body with unknown length reports -1 here, which passes the
                                // size check.
                                if (contentLength < DownloadManager.this.maxFileSize) {
                                    int len;
                                    long offset = 0;
                                    // Progress is posted once with offset 0 before reading, then
                                    // after every chunk of up to 2048 bytes.
                                    mainHandler.post(new DownloadProgressTask(this, offset, contentLength));
                                    while ((len = inputStream.read(buff)) != -1) {
                                        fileOutputStream.write(buff, 0, len);
                                        offset += (long) len;
                                        // There is one post per chunk, so a 1 MiB body queues at
                                        // least 512 progress runnables.
                                        mainHandler.post(new DownloadProgressTask(this, offset, contentLength));
                                        // Interruption is checked only between reads; a blocked
                                        // read waits for the read timeout.
                                        if (currentThread.isInterrupted()) {
                                            break;
                                        }
                                    }
                                    // Buffered bytes are pushed out before the path is reported;
                                    // the stream itself is closed by try-with-resources.
                                    fileOutputStream.flush();
                                    // The partial file is left on disk when the download is
                                    // interrupted.
                                    if (currentThread.isInterrupted()) {
                                        reportError(statusCode, "interrupted");
                                    } else {
                                        mainHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Success clears bookkeeping and starts the next
                                                // task before native code is told the file path.
                                                DownloadManager.this.futuresByKey.remove(identifier);
                                                DownloadManager.this.runningTasks.remove(identifier);
                                                DownloadManager.this.startNextTask();
                                                String absolutePath = compressedFile.getAbsolutePath();
                                                DownloadClientJNI.TaskCallback callback = (DownloadClientJNI.TaskCallback) listener;
                                                synchronized (callback.client) {
                                                    if (callback.client.nativePtr != 0L) {
                                                        String logMessage = callback.tag + " download success";
                                                        DownloadClientJNI.nativeOnDownloadSuccess(callback.client.nativePtr,
                                                                callback.taskId, absolutePath, callback.targetPath, statusCode, headers);
                                                    }
                                                }
                                            }
                                        });
                                    }
                                } else {
                                    // The file was already opened above, so an empty file of that
                                    // name stays on disk.
                                    reportError(statusCode, "exceed max file size");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            reportError(statusCode, e.toString());
                        }
                    }
                }
            } catch (IOException e) {
                // An interrupted thread is reported as code 0 "interrupted" whatever the IO error
                // was.
                if (currentThread.isInterrupted()) {
                    reportError(0, "interrupted");
                } else {
                    // A message of exactly "timeout" maps to code -1001; other IO errors use code
                    // 0.
                    if ("timeout".equalsIgnoreCase(e.getMessage())) {
                        reportError(-1001, e.getMessage());
                    } else {
                        e.printStackTrace();
                        reportError(0, e.getMessage());
                    }
                }
            }
        }
    }

    /**
     * Empty marker type; the tasks here cast their listener to DownloadClientJNI.TaskCallback
     * rather than calling through this type.
     */
    public interface DownloadListener {

    }

}
