/*
 * Sends a parameter map as a JSON POST body to a URL and reports the result to an
 * LFNetworkCallback on the Android main thread. postSyn hands off to postDecodeSyn, which checks
 * the URL and logs the request on the caller's thread, then queues the connection work on the
 * shared pool. On the worker thread, dealRequestResponse reads a 200 response body into a string.
 * sendSuccessResult or sendFailResult then post the outcome through a main-looper Handler, so
 * callbacks never run on the worker. postSyn returns before the request is sent.
 */
package cn.welvarex.suyansdk.net;

import android.os.Handler;
import android.os.Looper;

import cn.welvarex.suyansdk.core.LFNetworkCallback;
import cn.welvarex.suyansdk.core.LogDebug;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class LFHttpRequestUtils {
    private static final String TAG = "LFHttpRequestUtils";

    /**
     * Every request from this class shares this pool, so at most five run at once and the rest
     * wait in the pool's queue.
     */
    public static final ExecutorService executorService = Executors.newFixedThreadPool(5);


    // 发送post请求，无加密
    public static void postSyn(String urlPath, Map<String, Object> params, final LFNetworkCallback callback) {
        postDecodeSyn(urlPath, params, callback);
    }

    /**
     * callback may be null; every reporting path checks it before calling it.
     */
    private static void postDecodeSyn(final String urlPath, Map<String, Object> params, final LFNetworkCallback
            callback) {
        // A null or empty URL is reported as failure 404 "URL无效" without queuing any work.
        if (urlPath == null || "".equals(urlPath)) {
            sendFailResult(callback, 404, "URL无效");
            return;
        }

        // A null map is replaced by an empty one, so the body becomes the empty JSON object "{}".
        if (params == null) {
            params = new HashMap<>();
        }
        // Built before the task is queued; the worker only reads jsonObject, which is why it is
        // final.
        final JSONObject jsonObject = new JSONObject(params);

        String msg = "-----------------------------------------------------";
        LogDebug.d(TAG, msg);
        msg = "请求地址:" + urlPath;
        LogDebug.d(TAG, msg);
        // 参数中含有密钥和令牌，只记录参数名
        msg = "请求参数:" + jsonObject.names();
        LogDebug.d(TAG, msg);

        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Any exception from here through dealRequestResponse (bad URL, timeout, I/O
                    // error) is reported as 404 " 连接服务器失败", whatever its cause.
                    URL url = new URL(urlPath);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    byte[] data = jsonObject.toString().getBytes();

                    // Connect and read each give up after 10 000 ms; a timeout throws and lands in
                    // the catch below.
                    conn.setConnectTimeout(10 * 1000);    //设置10秒超时
                    conn.setReadTimeout(10 * 1000);
                    conn.setRequestMethod("POST");          //设置传递方式
                    conn.setDoOutput(true);                 //设置允许输出
                    conn.setDoInput(true);
                    conn.setRequestProperty("Content-Type", "application/json");

                    // Getting the output stream opens the connection, so the body is fully written
                    // before dealRequestResponse asks for the response code.
                    OutputStream outputStream = conn.getOutputStream();
                    outputStream.write(data);
                    outputStream.flush();

                    dealRequestResponse(conn, callback);
                } catch (Exception e) {
                    // Posted to the main looper like sendFailResult, so every outcome reaches the
                    // callback on the same thread.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.failed(404, " 连接服务器失败");
                            }
                        }
                    });
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Runs on a pool thread. Only HTTP 200 counts as success; any other status, such as 201 or
     * 500, goes to the callback with its reason phrase and the body is not read. IOExceptions
     * propagate to the caller's catch, which reports 404.
     */
    private static void dealRequestResponse(HttpURLConnection conn, LFNetworkCallback callback) throws IOException {
        InputStream inputStream = null;
        BufferedReader reader = null;
        try {
            if (conn == null) {
                sendFailResult(callback, 0, "");
                return;
            }

            int status;
            status = conn.getResponseCode();
            if (status == HttpURLConnection.HTTP_OK) {
                inputStream = conn.getInputStream();
            } else {
                sendFailResult(callback, status, conn.getResponseMessage());
                return;
            }

            reader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuffer buffer = new StringBuffer();
            // The body is read in chunks of up to 1024 chars until read returns -1.
            char[] str = new char[1024];

            int len;
            while ((len = reader.read(str)) != -1) {
                buffer.append(new String(str, 0, len));
            }

            String res = buffer.toString();
            if (res != null) {
                String msg = "请求返回:" + res;
                LogDebug.d(TAG, msg);

                sendSuccessResult(callback, res);
            } else {
                sendFailResult(callback, 0, "");
            }
        } finally {
            // 释放资源
            if (inputStream != null) {
                inputStream.close();
            }
            if (reader != null) {
                reader.close();
            }
        }
    }

    /**
     * Posts the failure to the main thread; with a null callback it does nothing.
     */
    public static <T> void sendFailResult(final LFNetworkCallback callback, final int errorCode, final String errorString) {
        if (callback != null) {
            Handler decodeHandler = new Handler(Looper.getMainLooper());
            decodeHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.failed(errorCode, errorString);
                }
            });
        }
    }

    /**
     * Posts the raw body text to callback.completed on the main thread; with a null callback it
     * does nothing.
     */
    public static void sendSuccessResult(final LFNetworkCallback callback, final String response) {
        if (callback != null) {
            Handler decodeHandler = new Handler(Looper.getMainLooper());
            decodeHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.completed(response);
                }
            });
        }
    }
}
