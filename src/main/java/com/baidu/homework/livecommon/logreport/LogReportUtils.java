/*
 * The base of a reporter that batches queued LogCatModel entries and uploads them, with the
 * request body and the actual send left to subclasses. addLog queues entries on a LogCatManager.
 * uploadLog counts a pending request and, when the device is connected and no send is in flight,
 * registers a callback that hands the next batch to sendLogs. sendLogs resolves and signs the URL
 * and passes it with the body to sendRequest. lastUploadFinished then stays false until
 * notifyRequestResult or the scheduler's resetUploadState sets it again.
 */
package com.baidu.homework.livecommon.logreport;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.baidu.homework.common.net.CommonErrorCode;
import com.baidu.homework.common.net.FileDownloader;
import com.baidu.homework.common.net.json.HybridHttpStack;
import com.baidu.homework.common.utils.DateRangeUtils;
import com.baidu.homework.common.utils.NetUtils;
import com.baidu.homework.livecommon.LiveCommonManager;
import com.baidu.homework.livecommon.log.LogcatHelper;
import com.baidu.homework.livecommon.logreport.logcat.LogCatListener;
import com.baidu.homework.livecommon.logreport.logcat.LogCatManager;
import com.baidu.homework.livecommon.logreport.logcat.model.LogCatModel;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.impl.cookie.DateParseException;
import org.apache.http.impl.cookie.DateUtils;
import org.json.JSONObject;

import com.syronix.airclass.live.ping.HostSwitch;
import com.syronix.baseutil.SignHelper;

import okhttp3.RequestBody;

public abstract class LogReportUtils {

    private LogReportConfig config;

    /**
     * True when no send is in flight; uploadPendingLogs registers a new batch callback only while
     * it is true.
     */
    private boolean lastUploadFinished = true;

    /**
     * Counts upload requests not yet served: each connected uploadLog adds one, each batch sent
     * removes one, and an empty batch resets it to 0.
     */
    private int requestCount = 0;


    private LogCatManager uploader;
    private Gson gson = new Gson();

    public void uploadLog(String from) {
        if (PatchProxy.proxy(new Object[]{from}, this, changeQuickRedirect, false, 7178,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        boolean isConnect = NetUtils.isNetworkConnected();
        LogcatHelper.logError("logreport LogReportUtils.uploadLog from=["
                + from + "] network connected [" + isConnect + "]");
        if (isConnect) {
            // A negative count is clamped to 0 first, so after the increment at least one request
            // is pending.
            if (requestCount < 0) {
                requestCount = 0;
            }
            requestCount++;
            uploadPendingLogs();
        } else {
            // Offline, no request is counted and the uploader is flushed instead.
            uploader.flush();
        }
    }


    private void uploadPendingLogs() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7179,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With uploads disabled, the queue is flushed and requestCount and lastUploadFinished keep
        // their values.
        if (!config.uploadEnable) {
            LogcatHelper.logError("logreport LogReportUtils.uploadLog : uploadEnable -> false");
            uploader.flush();
            return;
        }
        boolean connected = NetUtils.isNetworkConnected();
        LogcatHelper.logError("logreport LogReportUtils.uploadLog network connected ["
                + connected + "] requestCount=[" + requestCount + "] lastUploadFinish=["
                + lastUploadFinished + "]");
        if (connected) {
            // Together the two checks allow one send in flight per reporter: a callback is set
            // only when a request is pending and the last send has reported back.
            if (requestCount > 0 && lastUploadFinished) {
                uploader.setListener(new LogCatListener.Callback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onLogs(List<LogCatModel> logs) {
                        if (PatchProxy.proxy(new Object[]{logs}, this, changeQuickRedirect, false, 7189, new Class[]{List.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // A non-empty batch starts a send and uses up one request; an empty one
                        // drops every pending request, which ends the retry chain from
                        // notifyRequestResult.
                        if (logs != null && logs.size() > 0) {
                            sendLogs(logs);
                            lastUploadFinished = false;
                            requestCount--;
                        } else {
                            requestCount = 0;
                        }
                    }
                });
            }
        } else {
            // Going offline here also marks the send as finished, so the next connected call can
            // start a new one.
            uploader.flush();
            lastUploadFinished = true;
        }
    }

    public LogReportUtils(LogReportConfig config) {
        this.config = config;
        uploader = new LogCatManager(config);
    }

    // ------ 序列化日志 ------

    public String serializeLogs(List<LogCatModel> logs) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{logs}, this, changeQuickRedirect, false, 7180, new Class[]{List.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (logs == null || logs.size() == 0) {
            return "";
        }
        // The TypeToken gives Gson the generic List<LogCatModel> type to serialize with.
        Type plansListType = new com.google.gson.reflect.TypeToken<List<LogCatModel>>() {
        }.getType();
        return gson.toJson(logs, plansListType);
    }


    /**
     * Signs the URL off the main thread, then sends the stored body from onPostExecute on the main
     * thread; it is used when synchronous signing is off.
     */
    public class UploadTask extends AsyncTask<String, Integer, String> {

        private String url;
        private RequestBody requestBody;

        public UploadTask(String url, RequestBody requestBody) {
            this.url = url;
            this.requestBody = requestBody;
        }
        public static ChangeQuickRedirect changeQuickRedirect;
        @Override
        public String doInBackground(String... strings) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{strings}, this, changeQuickRedirect, false, 7193, new Class[]{Object[].class}, Object.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            return computeSignedUrl(strings);
        }

        @Override
        public void onPostExecute(String url) {
            if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 7192, new Class[]{Object.class}, Void.TYPE).isSupported) {
                return;
            }
            handleResponse(url);
        }

        /**
         * Any params passed to execute are ignored; the URL given to the constructor is the one
         * signed.
         */
        public String computeSignedUrl(String... params) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 7190, new Class[]{String[].class}, String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            return buildSignedUrl(url);
        }

        /**
         * It receives the signed URL from onPostExecute, whatever its parameter name says, and
         * sends the stored body to it.
         */
        public void handleResponse(String response) {
            if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 7191, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            try {
                // Failures here are printed and reported as a failed request, which frees
                // lastUploadFinished.
                sendRequest(requestBody, response);
            } catch (Exception e) {
                e.printStackTrace();
                notifyRequestResult(false, "uploadLog Exception");
            }
        }
    }

    /**
     * Subclasses turn one batch into the HTTP body.
     */
    public abstract RequestBody buildRequest(List<LogCatModel> list);

    /**
     * Subclasses send the body to the signed URL and report the outcome through
     * notifyRequestResult; until that call or resetUploadState, no further batch is taken.
     */
    public abstract void sendRequest(RequestBody body, String url);

    private void sendLogs(List<LogCatModel> logs) {
        if (PatchProxy.proxy(new Object[]{logs}, this, changeQuickRedirect, false, 7181, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null or empty batch is reported as a failed request, which clears the in-flight flag
        // at once.
        if (logs == null || logs.isEmpty()) {
            notifyRequestResult(false, "uploadLog null");
            return;
        }
        try {
            String remoteAddr = config.apiUrl;
            Uri uri = Uri.parse(remoteAddr);
            // A URL without a scheme is treated as relative to the app host: the registry's
            // "/course/api/addnotice" becomes getHost() followed by that path.
            if (TextUtils.isEmpty(uri.getScheme())) {
                // 补全默认的url
                remoteAddr = LiveCommonManager.getHost() + remoteAddr;
            }
            // url处理
            String url = FileDownloader.buildUrl(remoteAddr);
            // body处理
            RequestBody requestBody = buildRequest(logs);
            url = HostSwitch.switchUrl(url);
            // With synchronous signing enabled, the URL is signed and the request sent on the
            // calling thread; otherwise UploadTask does the signing in the background.
            if (SignHelper.isSyncSignEnabled()) {
                sendRequest(requestBody, buildSignedUrl(url));
            } else {
                UploadTask uploadTask = new UploadTask(url, requestBody);
                // executeOnExecutor on the thread pool lets the task run alongside other
                // AsyncTasks instead of waiting in the serial default queue.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    // 在3.0之前，可以直接执行execute，在3.0之后，需要分情况来看
                    uploadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    uploadTask.execute();
                }
            }
        } catch (Exception e) {
            // A failure while building the URL or the body counts as a failed request and takes
            // the same path as any other failure.
            notifyRequestResult(false, "uploadLog Exception");
            LogcatHelper.logError("logreport LogReportUtils.uploadLog error:\n" + e.getMessage());
        }
        return;
    }

    /**
     * Parses an HTTP date header and passes its epoch millis to DateRangeUtils as the server time;
     * null input is ignored, and a value that cannot be parsed only prints its trace.
     */
    public void extractServerDate(String headerStringDate) {
        if (PatchProxy.proxy(new Object[]{headerStringDate}, this, changeQuickRedirect, false, 7182, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null == headerStringDate) {
            return;
        }
        try {
            Date date = DateUtils.parseDate(headerStringDate);
            long timeInMillis = date.getTime();

            LogcatHelper.logError("logreport LogReportUtils.extractServerDate date=[" + timeInMillis + "]");
            DateRangeUtils.setServerTime(timeInMillis);

        } catch (DateParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * result must be non-null, since optString is called on it first.
     */
    public void checkAntispam(JSONObject result, int status, boolean wasOk) {
        if (PatchProxy.proxy(new Object[]{result, new Integer(status), new Byte(wasOk ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7183, new Class[]{JSONObject.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        String errstr = result.optString("errstr");
        // Only OPERATION_FAILED_6, derived from status and errstr together, refreshes the antispam
        // timestamp, using the elapsed-since-boot clock.
        if (CommonErrorCode.fromCode(status, errstr) == CommonErrorCode.OPERATION_FAILED_6) {
            try {
                SignHelper.updateAntispam(SystemClock.elapsedRealtime());
            } catch (NoClassDefFoundError error) {
                LogcatHelper.logError("logreport LogReportUtils.checkAntispam NoClassDefFoundError error:\n" + error.getMessage());
                notifyRequestResult(wasOk, "checkAntispam");
            }
        }
    }

    /**
     * Appends a sign parameter computed over the URL's query pairs. For example, "h/p?a=1&b" keeps
     * only "a=1" (b has no '='), signs ["a=1"] and returns "h/p?a=1&b&sign=<value>"; a URL with no
     * query becomes "h/p?" and ends as "h/p?&sign=<value>".
     */
    public String buildSignedUrl(String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 7184, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (!url.contains("?")) {
            url += "?";
        }
        StringBuilder sb = new StringBuilder(url);
        String keyValue = url.substring(url.indexOf("?") + 1);
        String[] splits = keyValue.split("&");
        String sign = "";
        List<String> params = new ArrayList<>();
        if (splits != null && splits.length > 0) {
            for (int i = 0; i < splits.length; i++) {
                if (!TextUtils.isEmpty(splits[i]) && splits[i].contains("=")) {
                    // Each kept pair is split at its first '=' and joined back together, so it
                    // enters the signed list unchanged and in URL order.
                    params.add(splits[i].substring(0, splits[i].indexOf("=")) + "=" + splits[i].substring(splits[i].indexOf("=") + 1));
                }
            }
        }
        // The tips flag is added to both the signed list and the URL, so the signature covers what
        // is actually sent.
        if (HybridHttpStack.isTipsEnabled()) {
            params.add("__tips__=1");
            sb.append("&").append("__tips__=1");
        }
        try {
            sign = SignHelper.sign(params);
        } catch (Throwable e) {
            // If signing throws anything at all, a URL is still returned with sign=so_error, and
            // the in-flight flag is cleared.
            lastUploadFinished = true;
            sign = "so_error";
        }
        sb.append("&").append("sign").append("=").append(sign);
        return sb.toString();
    }

    /**
     * Every send outcome ends here. It clears the in-flight flag, passes the result to the
     * uploader (requeue on success, persist on failure), then calls uploadPendingLogs so that a
     * request still pending pulls the next batch.
     */
    public void notifyRequestResult(boolean success, String from) {
        if (PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), from}, this, changeQuickRedirect, false, 7185, new Class[]{Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        LogcatHelper.logError("logreport LogReportUtils.notifyRequestResult success=[" + success + "]" + " from=[" + from + "]");
        lastUploadFinished = true;
        if (success) {
            uploader.requeue();
        } else {
            uploader.persist();
        }
        // This chain keeps going while requestCount is above 0 and the network is up; an empty
        // batch sets the count to 0 and ends it.
        uploadPendingLogs();
    }

    public void cancelUpload() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7186, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The entrance hooks call this just before a forced upload.
        uploader.flush();
    }

    public void addLog(LogCatModel model) {
        if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 7187, new Class[]{LogCatModel.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null != uploader) {
            uploader.enqueue(model);
        }
    }

    public LogReportConfig getConfig() {
        return config;
    }

    /**
     * The scheduler's release calls this so that a send whose result never arrived cannot block
     * later uploads.
     */
    public void resetUploadState() {
        lastUploadFinished = true;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
