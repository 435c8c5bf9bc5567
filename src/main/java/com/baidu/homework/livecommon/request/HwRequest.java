/*
 * Entry point for API requests in the live module. request wraps an input in DeviceParamsInput,
 * logs the resulting URL to the debug plugin and starts the download through FileDownloader,
 * wrapping both callbacks. On success, the model's own check runs before the caller's listener; on
 * failure, the error is logged when printLog is set and is then passed to the debug plugin and the
 * caller. A static response interceptor, set when the class loads, logs bodies whose full URL
 * carries isLivePrintLog=true. globalParams is shared static state that is handed out only as a
 * copy.
 */
package com.baidu.homework.livecommon.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.baidu.homework.common.net.FileDownloader;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.ResponseInterceptor;
import com.baidu.homework.common.net.json.ApiRequest;
import com.baidu.homework.common.net.model.IApiModelChecker;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.work.debugplugin.DebugPlugin;
import com.syronix.common.logger.TagLogger;

import java.util.HashMap;
import java.util.Map;

public class HwRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static String tag = "";
    private static TagLogger logger = new TagLogger("hwrequest", true);
    private static HashMap<String, ParamEntry> globalParams = null;

    /**
     * Synchronized and copied entry by entry, so a caller such as DeviceParamsInput gets its own
     * HashMap to iterate; the ParamEntry objects inside are shared. A null globalParams gives an
     * empty map.
     */
    public static synchronized HashMap<String, ParamEntry> getGlobalParams() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 7307, new Class[0], HashMap.class);
        if (proxy.isSupported) {
            return (HashMap) proxy.result;
        }

        HashMap<String, ParamEntry> _globalParams = new HashMap<String, ParamEntry>();

        if (globalParams != null) {
            for (Map.Entry<String, ParamEntry> entry : globalParams.entrySet()) {
                _globalParams.put(entry.getKey(), entry.getValue());
            }
        }

        return _globalParams;
    }

    static {

        // 拦截接口返回：按需打印日志，并交给调试插件
        FileDownloader.setResponseInterceptor(new ResponseInterceptor() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public String interceptResponse(ApiRequest<?> request, String response) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{request, response}, this, changeQuickRedirect, false, 7320, new Class[]{ApiRequest.class, String.class}, String.class);
                if (proxy.isSupported) {
                    return (String) proxy.result;
                }
                // Requests without an input or a full URL pass through with no logging.
                if (request != null && request.getInput() != null && request.getFullUrl() != null) {
                    String url = request.getInput().__url;

                    // The flag comes from DeviceParamsInput's isLivePrintLog param, so only
                    // requests built with printLog true have their bodies logged here.
                    if (request.getFullUrl().contains("isLivePrintLog=true")) {
                        logResult(url, response);
                    }
                    DebugPlugin.getInstance().logPair(response, url);


                }
                // The response text is returned unchanged, so this interceptor only observes.
                return response;
            }
        });

    }

    public static <T> Request<?> request(Context context, InputBase inputBase, final FileDownloader.DownloadSuccessListener<T> listener, final FileDownloader.ErrorListener errorListener) {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, inputBase, listener, errorListener}, null, changeQuickRedirect, true, 7314, new Class[]{Context.class, InputBase.class, FileDownloader.DownloadSuccessListener.class, FileDownloader.ErrorListener.class}, Request.class);
        if (proxy.isSupported) {
            return (Request) proxy.result;
        }
        // Logging of params and errors is on by default.
        return request(context, inputBase, listener, errorListener, true);

    }

    public static <T> Request<?> request(Context context, InputBase inputBase, final FileDownloader.DownloadSuccessListener<T> listener, final FileDownloader.ErrorListener errorListener, final boolean printLog) {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, inputBase, listener, errorListener, new Byte(printLog ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 7315, new Class[]{Context.class, InputBase.class, FileDownloader.DownloadSuccessListener.class, FileDownloader.ErrorListener.class, Boolean.TYPE}, Request.class);
        if (proxy.isSupported) {
            return (Request) proxy.result;
        }
        // The wrapper captures the device params and the printLog flag before the request is sent.
        final DeviceParamsInput tempParams = new DeviceParamsInput(inputBase, printLog);

        if (printLog) {
            Log.e("tempParams: ", tempParams.getParams().toString());
        }

        // The wrapper's toString gives the merged parameter string, which identifies the request
        // in the debug and error logs.
        final String url = tempParams.toString();
        DebugPlugin.getInstance().logMessage(url);

        return FileDownloader.request(context,
                tempParams,
                new FileDownloader.DownloadSuccessListener<T>() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onResponse(T modelnew) {
                        if (PatchProxy.proxy(new Object[]{modelnew}, this, changeQuickRedirect, false, 7321, new Class[]{Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The model check runs before the caller's listener sees the model.
                        if (modelnew instanceof IApiModelChecker) {
                            ((IApiModelChecker) modelnew).modelCheck();
                        }

                        if (listener != null) {
                            listener.onResponse(modelnew);
                        }
                    }
                },

                new FileDownloader.ErrorListener() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onErrorResponse(NetError error) {

                        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 7322, new Class[]{NetError.class}, Void.TYPE).isSupported) {
                            return;
                        }

                        // Unlike the response interceptor, error logging depends directly on the
                        // printLog argument.
                        if (printLog) {
                            logError(url, error);
                        }
                        DebugPlugin.getInstance().logNetError(error, url);
                        if (errorListener != null) {
                            errorListener.onErrorResponse(error);
                        }
                    }
                });
    }

    private static void logResult(String url, String resStr) {

        if (PatchProxy.proxy(new Object[]{url, resStr}, null, changeQuickRedirect, true, 7316, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        String finalStr;
        // Bodies longer than 102,400 characters are cut to that length; for example, a
        // 150,000-character body logs only its first 102,400.
        finalStr = resStr.length() > 100 * 1024 ? resStr.substring(0, 100 * 1024) : resStr;
        logger.e("HWRequest result", "request url = " + url);
        logger.e("", finalStr);
    }

    private static void logError(String url, NetError error) {

        if (PatchProxy.proxy(new Object[]{url, error}, null, changeQuickRedirect, true, 7317, new Class[]{String.class, NetError.class}, Void.TYPE).isSupported) {
            return;
        }
        logger.e("HWRequest error", "request url = " + url, error);
    }
}
