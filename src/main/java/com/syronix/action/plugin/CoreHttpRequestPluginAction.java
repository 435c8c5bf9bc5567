/*
 * Carries out a page's HTTP request call. It checks the model, builds ordered body parameters and
 * headers taken partly from the hosting web view, and decorates the URL when an A/B switch is on.
 * It then sends a GET or POST through AppContext.request and expects a String body. The anonymous
 * HttpCallback turns the outcome into a result through requestSuc or requestFail, then logs an
 * event and, for web-view callers, a timed page statistic. The start time, the final URL and the
 * type are captured as finals, so both callback paths report the same values.
 */
package com.syronix.action.plugin;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.abtest.AbTestSwitches;
import com.syronix.action.core.CoreHttpRequestAction;
import com.syronix.action.model.HYCore_httpRequestModel;
import com.syronix.export.AppContext;
import com.syronix.hybrid.plugin.PluginCallback;
import com.syronix.hybrid.plugin.call.PluginCall;
import com.syronix.hybrid.stat.HybridStat;
import com.syronix.hybrid.util.HyLogUtils;
import com.syronix.url.UrlBuilder;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class CoreHttpRequestPluginAction extends AbsPluginAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns with no reply when the activity, model or URL is missing, or when the type is
     * neither "get" nor "post". Otherwise the callback fires once from the network result, except
     * that a null body produces no reply at all.
     */
    public void onPluginAction(PluginCall pluginCall, HYCore_httpRequestModel.Param requestParam, ResultCallback<HYCore_httpRequestModel.Result> callback) {
        if (PatchProxy.proxy(new Object[]{pluginCall, requestParam, callback}, this, changeQuickRedirect, false, 9230, new Class[]{PluginCall.class, HYCore_httpRequestModel.Param.class, ResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        Activity activity = pluginCall.getActivity();
        final HybridWebView.ActionListener listener = (HybridWebView.ActionListener) pluginCall.getCallback();
        if (activity == null || requestParam == null || TextUtils.isEmpty(requestParam.url)) {
            return;
        }
        final String type = requestParam.type;
        String url = requestParam.url;
        Map<String, Object> params = getParams(requestParam);
        Map<String, Object> headers = getHeaders(requestParam);
        // Must run after getHeaders, because it writes User-Agent, User-Agent-Forbid-Replace and
        // Referer into the same map that goes out with the request.
        postHandleHeaders(listener, headers);
        Map configMap = null;
        // Config is passed on only when it is a Map; any other value sends null.
        if (requestParam.config instanceof Map) {
            configMap = (Map) requestParam.config;
        }
        // The same decorated URL is used for the request and for the page statistics, so the two
        // always match.
        final String url2 = AbTestSwitches.isCoreHttpRequestFixEnabled() ? UrlBuilder.decorateUrl(url) : url;
        final long startTime = HybridStat.timestamp();
        // The match is case-sensitive, so "POST", "Get" or a null type all end in
        // onActionNotFound; AppContext.request then receives 0 for GET and 1 for POST.
        boolean isPost = TextUtils.equals("post", type);
        if (!isPost && !TextUtils.equals("get", type)) {
            pluginCall.onActionNotFound();
            return;
        }
        int method = 0;
        if (isPost) {
            method = 1;
        }
        final String eventSuc = method == 1 ? "EVENT_HTTP_REQUEST_ACTION_POST_SUCCESS" : "EVENT_HTTP_REQUEST_ACTION_GET_SUCCESS";
        final String eventFail = method == 1 ? "EVENT_HTTP_REQUEST_ACTION_POST_FAILURE" : "EVENT_HTTP_REQUEST_ACTION_GET_FAILURE";
        AppContext.request(new AppContext.HttpCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 9240, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Casts the body to String and delegates, matching the String.class response type
                // passed to AppContext.request.
                onSuccess((String) obj);
            }

            public void onSuccess(String dataString) {
                if (PatchProxy.proxy(new Object[]{dataString}, this, changeQuickRedirect, false, 9238, new Class[]{String.class}, Void.TYPE).isSupported || dataString == null) {
                    return;
                }
                // The result goes back to the page before any statistics, and the success event
                // records an empty JSON object rather than the body.
                CoreHttpRequestPluginAction.requestSuc(callback, startTime, dataString);
                CoreHttpRequestAction.logStatistic(eventSuc, "data", "{}");
                if (listener != null && listener.isWebViewCallback()) {
                    CoreHttpRequestAction.logStatSuc(listener.getWebview().getUrl(), url2, type, HybridStat.cost(startTime));
                }
            }

            @Override
            public void onFail(NetError error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 9239, new Class[]{NetError.class}, Void.TYPE).isSupported) {
                    return;
                }
                String errorTips = error.getMessage();
                // Double quotes become single quotes, so a message such as bad "x" reaches both
                // the result and the logged event as bad 'x'.
                if (errorTips.contains("\"")) {
                    errorTips = errorTips.replaceAll("\"", "'");
                }
                CoreHttpRequestPluginAction.requestFail(callback, startTime, errorTips, error.getErrorCode().getErrorNo());
                CoreHttpRequestAction.logStatistic(eventFail, "errorTips", errorTips);
                if (listener != null && listener.isWebViewCallback()) {
                    CoreHttpRequestAction.logStatFail(listener.getWebview().getUrl(), url2, type, HybridStat.cost(startTime), errorTips);
                }
            }
        }, String.class, url2, params, method, headers, configMap);
    }

    /**
     * Copies the model's params into a LinkedHashMap, so the page's key order is kept and the
     * model itself is not touched. Any non-Map value, including null, gives an empty map.
     */
    private Map<String, Object> getParams(HYCore_httpRequestModel.Param requestParam) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{requestParam}, this, changeQuickRedirect, false, 9231, new Class[]{HYCore_httpRequestModel.Param.class}, Map.class);
        if (proxyResult.isSupported) {
            return (Map) proxyResult.result;
        }
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        if (requestParam.params instanceof Map) {
            params.putAll((Map) requestParam.params);
        }
        return params;
    }

    /**
     * When the model carries a Map, that same object is returned, not a copy, so postHandleHeaders
     * writes into the model's own headers. Otherwise a fresh empty HashMap is used and the key
     * check is skipped.
     */
    private Map<String, Object> getHeaders(HYCore_httpRequestModel.Param requestParam) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{requestParam}, this, changeQuickRedirect, false, 9232, new Class[]{HYCore_httpRequestModel.Param.class}, Map.class);
        if (proxyResult.isSupported) {
            return (Map) proxyResult.result;
        }
        Map headers = new HashMap();
        if (requestParam.headers instanceof Map) {
            headers = (Map) requestParam.headers;
            checkHeaders(headers);
        }
        return headers;
    }

    /**
     * Adds the web view's User-Agent only when the page set none, and always sets
     * User-Agent-Forbid-Replace to "true". For web-view callers it sets Referer to the current
     * page URL, replacing any value the page gave. A failure while reading that URL is printed and
     * the request still goes ahead.
     */
    private void postHandleHeaders(HybridWebView.ActionListener listener, Map<String, Object> headers) {
        if (PatchProxy.proxy(new Object[]{listener, headers}, this, changeQuickRedirect, false, 9233, new Class[]{HybridWebView.ActionListener.class, Map.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!headers.containsKey("User-Agent") && listener != null && listener.isWebViewCallback()) {
            headers.put("User-Agent", listener.getWebview().getSettings().getUserAgentString());
        }
        headers.put("User-Agent-Forbid-Replace", "true");
        if (listener != null) {
            try {
                if (listener.isWebViewCallback()) {
                    headers.put("Referer", listener.getWebview().getUrl());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A PluginCallback receives a ready-made string from CoreHttpRequestHelper. Any other callback
     * gets a Result with errCode 0, empty errorTips, the elapsed time and the body parsed into a
     * Map.
     */
    static void requestSuc(ResultCallback<HYCore_httpRequestModel.Result> resultCallback, long startTime, String dataString) {
        if (PatchProxy.proxy(new Object[]{resultCallback, new Long(startTime), dataString}, null, changeQuickRedirect, true, 9234, new Class[]{ResultCallback.class, Long.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (resultCallback instanceof PluginCallback) {
            ((PluginCallback) resultCallback).callbackWithString(CoreHttpRequestHelper.INSTANCE.sucString(HybridStat.cost(startTime), dataString));
            return;
        }
        HYCore_httpRequestModel.Result result = new HYCore_httpRequestModel.Result();
        result.errorTips = "";
        result.errCode = 0L;
        result.loadTimes = HybridStat.cost(startTime);
        // Parsing into Map<String, Object> means JSON numbers come back as Double values in data.
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        result.data = gson.fromJson(dataString, new TypeToken<Map<String, Object>>() {
        }.getType());
        resultCallback.callback(result);
    }

    /**
     * Mirrors requestSuc for failures: the same two callback shapes, carrying the cleaned message
     * and the NetError code but no data.
     */
    private static void requestFail(ResultCallback<HYCore_httpRequestModel.Result> resultCallback, long startTime, String errorTips, int errCode) {
        if (PatchProxy.proxy(new Object[]{resultCallback, new Long(startTime), errorTips, new Integer(errCode)}, null, changeQuickRedirect, true, 9235, new Class[]{ResultCallback.class, Long.TYPE, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (resultCallback instanceof PluginCallback) {
            ((PluginCallback) resultCallback).callbackWithString(CoreHttpRequestHelper.INSTANCE.failString(HybridStat.cost(startTime), errorTips, errCode));
            return;
        }
        HYCore_httpRequestModel.Result result = new HYCore_httpRequestModel.Result();
        result.errorTips = errorTips;
        result.errCode = errCode;
        result.loadTimes = HybridStat.cost(startTime);
        resultCallback.callback(result);
    }

    /**
     * Runs only when AppContext reports debug, and only warns without changing the headers. Each
     * key whose first char lies outside A–Z logs one warning, so content-type warns and
     * Content-Type does not.
     */
    private void checkHeaders(Map<String, Object> headers) {
        if (PatchProxy.proxy(new Object[]{headers}, this, changeQuickRedirect, false, 9236, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!AppContext.isDebug()) {
            return;
        }
        for (String key : headers.keySet()) {
            char c = key.charAt(0);
            if (c < 'A' || c > 'Z') {
                HyLogUtils.logger.w("CoreHttpRequest headers key's first char should be upper!");
            }
        }
    }
}
