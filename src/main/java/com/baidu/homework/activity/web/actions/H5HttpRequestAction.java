/*
 * Runs an HTTP GET or POST for a web page and returns the outcome as a JSON string. onAction
 * copies the page's params object into a map, starts the request through HwRequest and keeps the
 * returned Request in a field. Success callbacks pass that field and the body to loginOut, which
 * hands non-zero error codes to HttpConfigProxy, and then wrap the body for the page. Error
 * callbacks send errorTips instead.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.text.TextUtils;

import com.android.volley.Request;
import com.baidu.homework.base.HttpConfigProxy;
import com.baidu.homework.common.net.CommonErrorCode;
import com.baidu.homework.common.net.FileDownloader;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.model.v1.WebBundleRequestInput;
import com.baidu.homework.common.stat.NlogStatistics;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.request.HwRequest;
import com.dradenor.annotation.FeAction;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "httpRequst")
public class H5HttpRequestAction extends WebAction {


    /**
     * Shared by both branches and read inside their callbacks. Each onAction call replaces it, and
     * only a successful response clears it.
     */
    Request request = null;

    @Override
    public void onAction(Activity activity, JSONObject params, final HybridWebView.ActionListener listener) throws JSONException {
        // Invalid input ends the action without calling the listener. The same happens for an
        // empty url, a missing params object, or a type that is not exactly "post" or "get".
        if (activity == null || params == null) {
            return;
        }
        String type = params.optString("type");
        String url = params.optString("url");
        JSONObject rawParams = params.optJSONObject("params");
        if (StringUtils.isEmpty(url) || rawParams == null) {
            return;
        }

        // LinkedHashMap keeps keys in the order the JSON iterator gave them; an unreadable value
        // skips only its own key.
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        for (Iterator iter = rawParams.keys(); iter.hasNext(); ) {
            String key = (String) iter.next();
            try {
                map.put(key, rawParams.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (TextUtils.equals("post", type)) {
            request = HwRequest.request(activity, new WebBundleRequestInput(url, map, Request.Method.POST),
                    new FileDownloader.DownloadSuccessListener<String>() {
                        @Override
                        public void onResponse(String data) {
                            if (listener == null) {
                                return;
                            }
                            loginOut(request, data);
                            logStatistic("EVENT_HTTP_REQUEST_ACTION_POST_SUCCESS", "data", data);
                            // The body is spliced in without quoting, so it must itself be JSON
                            // text; for example, {"errNo":0} yields
                            // {"errorTips":"","data":{"errNo":0}}.
                            listener.call("{\"errorTips\":\"\",\"data\":" + data + "}");
                            request = null;
                        }
                    }, new FileDownloader.ErrorListener() {
                        @Override
                        public void onErrorResponse(NetError error) {
                            if (listener == null) {
                                return;
                            }
                            String errorTip = error.getMessage();
                            // Double quotes become single quotes so the tip cannot end the quoted
                            // errorTips string early; for example, bad "x" becomes bad 'x'.
                            if (errorTip.contains("\"")) {
                                errorTip = errorTip.replaceAll("\"", "'");
                            }
                            listener.call("{\"errorTips\":\"" + errorTip + "\",\"data\":\"\"}");
                            logStatistic("EVENT_HTTP_REQUEST_ACTION_POST_FAILURE", "errorTips", errorTip);
                        }
                    });
        } else if (TextUtils.equals("get", type)) {
            request = HwRequest.request(activity, new WebBundleRequestInput(url, map, Request.Method.GET),
                    new FileDownloader.DownloadSuccessListener<String>() {
                        @Override
                        public void onResponse(String data) {
                            if (listener == null) {
                                return;
                            }
                            loginOut(request, data);
                            listener.call("{\"errorTips\":\"\",\"data\":" + data + "}");
                            logStatistic("EVENT_HTTP_REQUEST_ACTION_GET_SUCCESS", "data", data);
                            request = null;
                        }
                    }, new FileDownloader.ErrorListener() {
                        @Override
                        public void onErrorResponse(NetError error) {
                            if (listener == null) {
                                return;
                            }
                            String errorTip = error.getMessage();
                            if (errorTip.contains("\"")) {
                                errorTip = errorTip.replaceAll("\"", "'");
                            }
                            listener.call("{\"errorTips\":\"" + errorTip + "\",\"data\":\"\"}");
                            logStatistic("EVENT_HTTP_REQUEST_ACTION_GET_FAILURE", "errorTips", errorTip);
                        }
                    });
        }
    }

    private void logStatistic(String event, String... values) {
        NlogStatistics.onEventWithParams(event, values);
    }


    /**
     * Returns true only when the body parses and carries a non-zero code. errNo is read first,
     * with -1 marking it missing, and then errno is required. For {"errNo":0} the code is 0 and
     * the result is false. For {"errno":5,"errstr":"x"}, errNo is missing, errno gives 5, the
     * error is handed on and the result is true. A body with neither key, or one that is not JSON,
     * is logged and gives false.
     */
    private static boolean loginOut(Request request, String data) {
        if (request == null) {
            return false;
        }
        try {
            JSONObject jsonObject = new JSONObject(data);
            int code = jsonObject.optInt("errNo", -1);
            if (code == -1) {
                code = jsonObject.getInt("errno");
            }
            if (code != 0) {
                HttpConfigProxy.handleRequestError(request, CommonErrorCode.fromCode(code, jsonObject.optString("errstr")));
                return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

}
