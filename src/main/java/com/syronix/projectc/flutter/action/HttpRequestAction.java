/*
 * Performs an HTTP request on behalf of a Flutter channel call and hands the server reply, or a
 * synthesized error object, back through the callback. onAction reads type, url and params, copies
 * the params object into an ordered body map and starts a HwRequest for "post" or "get", storing
 * it in pendingRequest. The POST and GET listeners shape replies differently: POST success
 * forwards the raw body, while GET success wraps it as a string under data. hasError is consulted
 * only on the GET success path, where it passes a nonzero server error number to HttpConfigProxy.
 */
package com.syronix.projectc.flutter.action;

import android.app.Activity;
import android.text.TextUtils;

import com.android.volley.Request;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.base.HttpConfigProxy;
import com.baidu.homework.common.net.CommonErrorCode;
import com.baidu.homework.common.net.FileDownloader;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.model.v1.WebBundleRequestInput;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.request.HwRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.projectc.flutter.FlutterLogger;
import com.syronix.zyb_flutter_channel.action.ActionResult;
import com.syronix.zyb_flutter_channel.action.ActivityAwareAction;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequestAction extends ActivityAwareAction {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the request most recently started by onAction; the GET success listener reads it for
     * hasError, both success listeners reset it to null, and the error listeners leave it set.
     */
    private Request pendingRequest = null;

    /**
     * Parses response as JSON and looks up the error number under errNo, falling back to errno
     * when errNo is absent or equals -1. A nonzero value, e.g. {"errNo":3,"errstr":"x"}, is turned
     * into a CommonErrorCode with message x and handed to HttpConfigProxy.handleRequestError,
     * returning true. Zero, a null request, unparseable text or a missing errno (getInt throws)
     * all return false.
     */
    private static boolean hasError(Request request, String response) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{request, response}, null, changeQuickRedirect, true, 14472, new Class[]{Request.class, String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }

        if (request == null) {
            return false;
        }
        String errMsg = "";
        try {
            JSONObject respObject = new JSONObject(response);
            errMsg = respObject.optString("errstr");
            int errNo = respObject.optInt("errNo", -1);
            if (errNo == -1) {
                errNo = respObject.getInt("errno");
            }
            if (errNo != 0) {
                HttpConfigProxy.handleRequestError(request, CommonErrorCode.fromCode(errNo, errMsg));
                return true;
            }
        } catch (JSONException jne) {
            jne.printStackTrace();
        }
        return false;
    }

    @Override
    public void onAction(Activity activity, JSONObject params, ActionResult returnCallback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, params, returnCallback}, this, changeQuickRedirect, false, 14471, new Class[]{Activity.class, JSONObject.class, ActionResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // Concatenating with an empty string turns a null params into "null", so this log also
        // works before the null check below.
        FlutterLogger.logInfo("FlutterDecodeHttpRequestAction", params + "");
        super.onAction(activity, params, returnCallback);
        if (activity == null || params == null) {
            return;
        }
        FlutterLogger.logInfo("FlutterDecodeHttpRequestAction", params.toString());
        trackEvent("EVENT_FLUTTER_HTTP_REQUEST_ACTION_GET_REQUEST", "params", params.toString());


        final String requestMethod = params.optString("type");
        final String requestUrl = params.optString("url");
        JSONObject jsonObject = params.optJSONObject("params");
        // An empty url, or a params value that is missing or not an object, ends the call without
        // any reply to Flutter.
        if (StringUtils.isEmpty(requestUrl) || jsonObject == null) {
            return;
        }
        // A LinkedHashMap keeps the keys in the order the JSON iterator returns them; a key whose
        // get throws is skipped and the rest are still copied.
        Map<String, Object> bodyParams = new LinkedHashMap<>();
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = null;
            try {
                value = jsonObject.get(key);
                bodyParams.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The type must be exactly lowercase "post" or "get"; anything else, including "POST" or a
        // missing type, starts no request and sends no reply.
        if (TextUtils.equals("post", requestMethod)) {
            pendingRequest = HwRequest.request(
                    BaseApplication.getApplication(),
                    new WebBundleRequestInput(requestUrl, bodyParams, Request.Method.POST),
                    new FileDownloader.DownloadSuccessListener<String>() {
                        @Override
                        public void onResponse(String response) {
                            if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 14475, new Class[]{String.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // A null callback skips the reply and also leaves pendingRequest set.
                            if (returnCallback == null) {
                                return;
                            }
                            // POST success passes the server body through unchanged.
                            returnCallback.onResult(response);
                            pendingRequest = null;
                        }
                    },
                    new FileDownloader.ErrorListener() {
                        @Override
                        public void onErrorResponse(NetError error) {
                            if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 14477, new Class[]{NetError.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            if (returnCallback == null) {
                                return;
                            }
                            // Without an error code the reply carries errNo "-1"; codes are sent
                            // as strings, e.g. error number 3 becomes "3".
                            String errNo = "-1";
                            if (error.getErrorCode() != null) {
                                errNo = "" + error.getErrorCode().getErrorNo();
                            }
                            String errTips = error.getMessage();
                            if (errTips != null) {
                                // Double quotes in the message are replaced by single quotes, so a
                                // message of bad "x" is sent as bad 'x'.
                                if (errTips.contains("\"")) {
                                    errTips = errTips.replaceAll("\"", "'");
                                }
                            }
                            JSONObject jsonObject = new JSONObject();
                            try {
                                // The POST failure shape uses the key errstr in lower case and an
                                // empty JSON object as data, e.g.
                                // {"errNo":"-1","errstr":"timeout","data":{}}; a null message
                                // makes put leave errstr out.
                                jsonObject.put("errNo", errNo);
                                jsonObject.put("errstr", errTips);
                                jsonObject.put("data", new JSONObject());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            returnCallback.onResult(jsonObject.toString());
                            trackEvent("EVENT_FLUTTER_HTTP_REQUEST_ACTION_POST_FAILURE", "errorTips", errTips);
                        }
                    }
            );
        } else if (TextUtils.equals("get", requestMethod)) {
            pendingRequest = HwRequest.request(
                    BaseApplication.getApplication(),
                    new WebBundleRequestInput(requestUrl, bodyParams, Request.Method.GET),
                    new FileDownloader.DownloadSuccessListener<String>() {
                        @Override
                        public void onResponse(String response) {
                            if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 14478, new Class[]{String.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            FlutterLogger.logInfo("FlutterDecodeHttpRequestAction#get, response: ", response);
                            if (returnCallback == null) {
                                return;
                            }
                            // hasError lets a nonzero server error number reach HttpConfigProxy;
                            // the reply below is built identically whatever it finds.
                            hasError(pendingRequest, response);
                            JSONObject jsonObject = new JSONObject();
                            try {
                                // GET success reports errNo "0" and puts the raw body in data as a
                                // string, so Flutter receives e.g.
                                // {"errNo":"0","errStr":"","data":"{\"a\":1}"} and has to decode
                                // data again.
                                jsonObject.put("errNo", "0");
                                jsonObject.put("errStr", "");
                                jsonObject.put("data", response);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            returnCallback.onResult(jsonObject.toString());
                            trackEvent("EVENT_FLUTTER_HTTP_REQUEST_ACTION_GET_SUCCESS", "data", response);
                            pendingRequest = null;
                        }
                    },
                    new FileDownloader.ErrorListener() {
                        @Override
                        public void onErrorResponse(NetError error) {
                            if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 14480, new Class[]{NetError.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            FlutterLogger.logInfo("FlutterDecodeHttpRequestAction#get, onErrorResponse: ", error.toString());
                            if (returnCallback == null) {
                                return;
                            }
                            // Same error-number and quote handling as the POST error listener.
                            String errNo = "-1";
                            if (error.getErrorCode() != null) {
                                errNo = "" + error.getErrorCode().getErrorNo();
                            }
                            String errTips = error.getMessage();
                            if (errTips != null) {
                                if (errTips.contains("\"")) {
                                    errTips = errTips.replaceAll("\"", "'");
                                }
                            }
                            JSONObject jsonObject = new JSONObject();
                            try {
                                // The GET failure shape differs from POST: the key is errStr with
                                // a capital S and data is the string "{}" rather than an object.
                                jsonObject.put("errNo", errNo);
                                jsonObject.put("errStr", errTips);
                                jsonObject.put("data", "{}");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            returnCallback.onResult(jsonObject.toString());
                            trackEvent("EVENT_FLUTTER_HTTP_REQUEST_ACTION_GET_FAILURE", "errorTips", errTips);
                        }
                    }
            );
        }
    }

    /**
     * Callers pass an event id followed by a name and value pair, such as "params" and the request
     * JSON.
     */
    private void trackEvent(String eventId, String... object) {
    }
    @Override
    public boolean isAsync() {
        return true;
    }

}
