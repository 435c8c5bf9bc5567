/*
 * Downloads files in two ways: an in-app AsyncTask that streams an HTTP response into a file, and
 * the system DownloadManager, which also gets a database row per queued download; it can also
 * decode a base64 payload into a file. startDownload keeps at most one task per absolute file path
 * in a shared static map and cancels any earlier task for that path before starting a new one. The
 * task reports progress as a percentage to a ResultCallback and can show it in a notification,
 * then reports 100 or -1 when it ends. downloadWithWifiCheck asks for confirmation when not on
 * Wi‑Fi, then goes through systemDownloadDefault to systemDownload. Each method first passes its
 * arguments to PatchProxy and returns that result, skipping its own body, when the proxy reports
 * the call as supported.
 */
package com.baidu.homework.common.utils;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.util.Base64;
import android.webkit.URLUtil;

import androidx.core.app.NotificationCompat;

import com.baidu.android.db.model.SystemDownloadTaskModel;
import com.baidu.android.db.table.SystemDownloadTaskTable;
import com.baidu.homework.activity.live.update.ApkInstallInfo;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.stat.NlogStatistics;
import com.baidu.homework.common.ui.dialog.DialogButtonListener;
import com.baidu.homework.livecommon.LiveCommonManager;
import com.baidu.homework.livecommon.log.LogcatHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.api.R;
import com.dradenor.net.OkHttpClientFactory;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadUtil {

    public static ChangeQuickRedirect changeQuickRedirect;
    
    /**
     * Result of saveBase64ToFile: onResponse receives the written file, and onError receives the
     * exception message.
     */
    public interface DownloadCallback {
        void onResponse(File file);
        void onError(String error);
    }

    /**
     * Running DownloadTasks keyed by the target file's absolute path. Values are weak references,
     * so a lookup can yield null once the task is no longer referenced elsewhere; startDownload
     * checks for that before cancelling.
     */
    static Map<String, WeakReference<DownloadTask>> downloadTasks = new HashMap<>();


    /**
     * Runs downloadFile on a background thread. publishProgress sends (total, downloaded) pairs to
     * updateProgress, and onPostExecute or onCancelled ends the task and clears its map entry.
     */
    public static class DownloadTask extends AsyncTask<String, Long, Boolean> {

        private File file;
        private String url;
        private NotificationCompat.Builder notificationBuilder;
        private NotificationManager notificationManager;
        private Notification notification;
        private ResultCallback<Integer> callback;
        private boolean showNotification;
        /**
         * Write offset into the file and running byte count. A new task starts at 0, so each
         * download writes from the file's beginning.
         */
        public long downloadedBytes;
        private long totalBytes;

        public static ChangeQuickRedirect changeQuickRedirect;

        public DownloadTask(Activity activity, File file, String url, String bigText, String title, boolean showNotification, ResultCallback<Integer> callback) {
            this.file = file;
            this.url = url;
            this.callback = callback;
            this.showNotification = showNotification;
            // The notification fields are set only here, so every later notification call checks
            // showNotification first.
            if (showNotification) {
                notificationManager = (NotificationManager) BaseApplication.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Android O and later require a channel id on the builder.
                    notificationBuilder = new NotificationCompat.Builder(BaseApplication.getApplication(), "zybzbk_subscribe");
                } else {
                    notificationBuilder = new NotificationCompat.Builder(BaseApplication.getApplication());
                }
                notificationBuilder
                    .setOngoing(true)
                    .setContentTitle(title)
                    .setTicker(bigText)
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setContentText(BaseApplication.getApplication().getString(R.string.common_downloading))
                    .setWhen(System.currentTimeMillis())
                    .setUsesChronometer(true);

                // Clears any notification already posted under the shared download id before the
                // first progress update reposts it.
                notificationManager.cancel(R.id.message_download_message_id);
            }
        }

        @Override
        public Boolean doInBackground(String... params) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 4627, new Class[]{Object[].class}, Object.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            return downloadFile(params);
        }

        @Override
        public void onCancelled() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4621, new Class[0], void.class).isSupported) {
                return;
            }
            super.onCancelled();
            // startDownload may already have stored a newer task for this path by the time this
            // runs. The identity check keeps that newer entry in the map.
            WeakReference<DownloadTask> ownRef = downloadTasks.get(file.getAbsolutePath());
            if (ownRef != null && ownRef.get() == this) {
                downloadTasks.remove(file.getAbsolutePath());
            }
            try {
                if (showNotification) {
                    notificationManager.cancel(R.id.message_download_message_id);
                }
            } catch (Exception e) {}
        }

        /**
         * Reports 100 to the callback when the download succeeded and -1 when it failed. Any
         * exception from the notification or the callback is swallowed.
         */
        public void onDownloadFinished(Boolean result) {
            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 4622, new Class[]{Boolean.class}, void.class).isSupported) {
                return;
            }
            // Removes the entry without an identity check, unlike onCancelled.
            downloadTasks.remove(file.getAbsolutePath());
            try {
                if (showNotification) {
                    notificationManager.cancel(R.id.message_download_message_id);
                }
                callback.callback(result ? 100 : -1);
            } catch (Exception e) {}
        }

        @Override
        public void onProgressUpdate(Long... values) {
            if (PatchProxy.proxy(new Object[]{values}, this, changeQuickRedirect, false, 4625, new Class[]{Object[].class}, void.class).isSupported) {
                return;
            }
            updateProgress(values);
        }

        public void updateProgress(Long... values) {
            if (PatchProxy.proxy(new Object[]{values}, this, changeQuickRedirect, false, 4623, new Class[]{Long[].class}, void.class).isSupported) {
                return;
            }
            // values is (max, progress) in bytes. The initial (-1, -1) from downloadFile makes the
            // bar indeterminate and skips the callback.
            long max = values[0];
            long progress = values[1];

            try {
                if (showNotification) {
                    if (notificationBuilder != null) {
                        // Byte counts are cast to int for the progress bar.
                        notificationBuilder.setProgress((int)max, (int)progress, max < 0);
                        notificationManager.notify(R.id.message_download_message_id, notificationBuilder.build());
                    } else {
                        notification.contentView.setProgressBar(R.id.common_pb_progress, (int)max, (int)progress, max < 0);
                        notificationManager.notify(R.id.message_download_message_id,notification);
                    }
                }
                if (max > 0 && progress > 0) {
                    // Example: 512000 of 2048000 bytes gives 0.25 * 100 = 25. Progress is sent at
                    // most about once a second, so the last percentage seen here may be below 100;
                    // onDownloadFinished then reports 100.
                    callback.callback((int) (((float) progress / (float) max) * 100));
                }
            } catch (Exception e) {}
        }

        @Override
        public void onPostExecute(Boolean result) {
            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 4626, new Class[]{Object.class}, void.class).isSupported) {
                return;
            }
            // AsyncTask calls this only when the task was not cancelled. A cancelled task goes
            // through onCancelled instead.
            onDownloadFinished(result);
        }

        public Boolean downloadFile(String... params) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 4624, new Class[]{String[].class}, Boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            RandomAccessFile outPutStream = null;
            BufferedInputStream inputStream = null;
            try {

                // Shows an indeterminate bar while the connection is being made.
                publishProgress(new Long[]{-1L, -1L});

                URL url = new URL(DownloadUtil.DownloadTask.this.url);

                long start = SystemClock.elapsedRealtime();
                // No cache, Connection: close and an empty Accept-Encoding, so the server sends a
                // fresh, uncompressed body. That keeps contentLength in line with the bytes
                // written.
                Request request = new Request.Builder()
                        .cacheControl(new CacheControl.Builder().noCache().build())
                        .addHeader("Accept-Encoding", "")
                        .addHeader("Connection", "close")
                        .addHeader("Accept-Encoding", "")
                        .url(url)
                        .build();
                // A separate client from the shared factory, with 30-second connect and read
                // timeouts, redirects followed and HTTP/1.1 only. execute() blocks this worker
                // thread.
                Response response = OkHttpClientFactory.getInstance().createClientBuilder()
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .followRedirects(true)
                        .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                        .build()
                        .newCall(request).execute();

                // A non-2xx response skips the body and falls through to return false.
                if (response.isSuccessful()) {
                    ResponseBody body = response.body();
                    inputStream = new BufferedInputStream(body.byteStream());

                    if (!file.exists()) {
                        downloadedBytes = 0;
                        file.createNewFile();
                    }
                    // contentLength() is -1 when the server sends no length. For a new task that
                    // makes totalBytes negative, setLength throws, and the catch returns false.
                    totalBytes = downloadedBytes + body.contentLength();
                    // "rwd" mode writes file content to storage on each write. setLength pre-sizes
                    // the file and seek positions writing at downloadedBytes.
                    outPutStream = new RandomAccessFile(file, "rwd");

                    outPutStream.setLength(totalBytes);
                    outPutStream.seek(downloadedBytes);

                    byte[] buffer = new byte[2048];
                    int length;
                    long lastUpdateProgressTime = SystemClock.elapsedRealtime();
                    // isCancelled() is checked before each 2048-byte read, so cancel(true) stops
                    // the loop at the next chunk even if the read is not interrupted.
                    while (!isCancelled() && (length = inputStream.read(buffer)) != -1) {
                        outPutStream.write(buffer, 0, length);
                        downloadedBytes += length;
                        long now = SystemClock.elapsedRealtime();
                        // Throttles progress updates and the saved progress to one per second or
                        // more. Example: chunks arriving 400 ms apart are published about every
                        // third chunk.
                        if (now - lastUpdateProgressTime > 1000) {
                            publishProgress(new Long[]{totalBytes, downloadedBytes});
                            storeProgress(downloadedBytes);
                            lastUpdateProgressTime = now;
                        }
                    }

                    long time = SystemClock.elapsedRealtime() - start;
                    // Clamped to 1 ms so the speed below never divides by zero.
                    if (time == 0) {
                        time = 1;
                    }
                    // Bytes per second from the whole expected size. Example: 4,000,000 bytes in
                    // 2000 ms gives 4,000,000 / 2.0 = 2,000,000.
                    float speed = totalBytes / (time / 1000f);
                    if (NlogStatistics.isPerformanceLogEnabled()) {
                        NlogStatistics.onEventWithParams("DOWNLOAD",
                                new String[]{"url", this.url, "duration", String.valueOf(time), "speed", String.valueOf(speed)});
                    }
                    // Also reached when the loop stopped because of cancellation. AsyncTask then
                    // calls onCancelled and discards this result.
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (NlogStatistics.isPerformanceLogEnabled()) {
                    NlogStatistics.onEventWithParams("DOWNLOAD",
                            new String[]{"url", url, "error", e.getMessage()});
                }
            } finally {
                // Runs on every path, so both streams are closed whether the copy succeeded,
                // failed or was cancelled.
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (outPutStream != null) {
                        outPutStream.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return false;
        }
    }

    /**
     * Saves the downloaded byte count through ApkInstallInfo. Called from the worker thread during
     * the copy.
     */
    private static void storeProgress(long progress) {
        if (PatchProxy.proxy(new Object[]{new Long(progress)}, null, changeQuickRedirect, true, 4613, new Class[]{long.class}, void.class).isSupported) {
            return;
        }
        ApkInstallInfo.storeDownloadProgress(progress);
    }

    public static void startDownload(Activity activity, File file, String url, String bigText, String title, boolean withNotification, ResultCallback<Integer> callback) {
        if (PatchProxy.proxy(new Object[]{activity, file, url, bigText, title, new Byte(withNotification ? (byte) 1 : (byte) 0), callback}, null, changeQuickRedirect, true, 4612, new Class[]{Activity.class, File.class, String.class, String.class, String.class, boolean.class, ResultCallback.class}, void.class).isSupported) {
            return;
        }
        // At most one task per target path: an earlier task for the same file is removed and
        // cancelled first. Its onCancelled sees that the map no longer points to it and leaves the
        // new entry alone.
        if (downloadTasks.containsKey(file.getAbsolutePath())) {
            // 先取消之前的下载
            DownloadTask preTask = downloadTasks.remove(file.getAbsolutePath()).get();
            if (preTask != null) {
                preTask.cancel(true);
            }
        }
        DownloadTask task = new DownloadTask(activity, file, url, bigText, title, withNotification, callback);
        // On API 11 and later, executeOnExecutor runs tasks in parallel on the thread pool instead
        // of one at a time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            task.execute();
        }

        // The new task is stored after it starts. This runs before onPostExecute or onCancelled,
        // which are posted back to the main thread.
        downloadTasks.put(file.getAbsolutePath(), new WeakReference<>(task));
    }

    /**
     * On Wi‑Fi the system download starts at once. Otherwise a dialog offers cancel (left) and
     * continue (right), and only the right button starts it.
     */
    public static void downloadWithWifiCheck(final Activity activity, final int type, final String extra, final String url, final String destinationDirectoryPath) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(type), extra, url, destinationDirectoryPath}, null, changeQuickRedirect, true, 4614, new Class[]{Activity.class, int.class, String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        if (NetworkUtils.isWifiConnected()) {
            systemDownloadDefault(activity, type, extra, url, destinationDirectoryPath);
        } else {
            DialogButtonListener listener = new DialogButtonListener();
            listener.showDialog(activity, "取消", "继续下载", new DialogButtonListener.OnButtonClickListener() {

                @Override
                public void OnLeftButtonClick() {
                }

                @Override
                public void OnRightButtonClick() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4620, new Class[0], void.class).isSupported) {
                        return;
                    }
                    systemDownloadDefault(activity, type, extra, url, destinationDirectoryPath);
                }
            }, activity.getString(R.string.download_none_wifi_prompt));
        }
    }

    /**
     * Queues url with the system DownloadManager into destinationDirectoryPath on external storage
     * and records the download. Returns the download id, or -1 after showing an error toast if
     * anything throws.
     */
    public static long systemDownload(Context context, int type, String fileName, String extra, String url, String destinationDirectoryPath) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(type), fileName, extra, url, destinationDirectoryPath}, null, changeQuickRedirect, true, 4615, new Class[]{Context.class, int.class, String.class, String.class, String.class, String.class}, long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        try {
            if (fileName == null) {
                // With no name given, the name is derived from the URL alone, since no content
                // disposition or MIME type is passed.
                fileName = URLUtil.guessFileName(url, null, null);
            }
            try {
                // Deletes any existing file at the destination before queuing. A failure here is
                // only logged, and the download is still queued.
                File file = new File(Environment.getExternalStorageDirectory() + File.separator + destinationDirectoryPath + File.separator + fileName);
                LogcatHelper.logError("DownloadUtil.systemDownload filePath=[" + file.getAbsolutePath() + "]");
                if (file.exists()) {
                    LogcatHelper.logError("DownloadUtil.systemDownload delete=[" + file.delete() + "]");
                }
            } catch (Exception e) {
                LogcatHelper.logError("DownloadUtil.systemDownload Exception=[" + e.getMessage() + "]");
                e.printStackTrace();
            }
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            Uri uri = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setTitle(fileName);
            request.setDestinationInExternalPublicDir(destinationDirectoryPath, fileName);
            request.allowScanningByMediaScanner();
            // The system notification stays visible during the download and after it completes.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            long downloadId = downloadManager.enqueue(request);

            DialogButtonListener.showToast(context, "正在下载，通知栏查看进度", 0);
            SystemDownloadTaskModel model = new SystemDownloadTaskModel();
            model.id = downloadId;
            model.type = type;
            model.url = url;
            model.extra = extra;
            model.time = System.currentTimeMillis();
            // replace stores one row per download id with the caller's type, url and extra.
            SystemDownloadTaskTable.replace(model);
            // 清理过期的数据
            SystemDownloadTaskTable.delete("time<?", System.currentTimeMillis() - 604800000L);
            return downloadId;
        } catch (Exception e) {
            DialogButtonListener.showToast(context, R.string.common_download_error, false);
        }
        return -1;
    }

    public static long systemDownloadDefault(Context context, int type, String extra, String url, String destinationDirectoryPath) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(type), extra, url, destinationDirectoryPath}, null, changeQuickRedirect, true, 4616, new Class[]{Context.class, int.class, String.class, String.class, String.class}, long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        // Passes a null file name, so systemDownload derives the name from the URL.
        return systemDownload(context, type, null, extra, url, destinationDirectoryPath);
    }

    /**
     * Writes the decoded bytes to path, asks the media scanner to index the file, then calls
     * onResponse. The decode runs before the try, so a malformed payload throws to the caller
     * rather than reaching onError.
     */
    public static void saveBase64ToFile(String base64, String path, DownloadCallback callback) {
        if (PatchProxy.proxy(new Object[]{base64, path, callback}, null, changeQuickRedirect, true, 4618, new Class[]{String.class, String.class, DownloadCallback.class}, void.class).isSupported) {
            return;
        }
        String raw = base64;
        // A data-URL style string keeps only the text after its first comma. Example:
        // "data:image/png;base64,AAAA" becomes "AAAA".
        if (raw.contains("base64")) {
            raw = raw.split(",")[1];
        }
        byte[] bytes = Base64.decode(raw, Base64.DEFAULT);
        File f = new File(path);
        try {
            // Overwrites any existing file at path. A write failure reports the exception message
            // through onError.
            FileOutputStream outputStream=new FileOutputStream(f);
            outputStream.write(bytes);
            outputStream.flush();
            outputStream.close();
            LiveCommonManager.getApplication().sendBroadcast(new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(f)));
            callback.onResponse(f);
        } catch (Exception e) {
            callback.onError(e.getMessage());
            e.printStackTrace();
        }
    }

}
