/*
 * Measures network latency for the page by resolving a host from the input or from the app's
 * configured host. It then starts a Pinger with that host and a count, and replies with a JSON
 * object holding the resulting time. Pinger keeps its callback only weakly, so a static set holds
 * each pending callback strongly from creation until it fires and removes itself. Calls without an
 * activity or input end without a reply.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.livecommon.LiveCommonManager;
import com.baidu.homework.livecommon.util.UriUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.live.ping.Pinger;
import com.dradenor.annotation.FeAction;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description [判断网络质量]
 */
@FeAction(name = "liveCheckNetWork")
public class LiveCheckNetWorkAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Static so entries outlive this action object; the synchronized wrapper makes each add and
     * remove atomic.
     */
    private static final Set<ResultCallback<Integer>> PENDING_CALLBACKS = Collections.synchronizedSet(new HashSet<ResultCallback<Integer>>());

    /**
     * Adds the callback to PENDING_CALLBACKS and returns it unchanged so it can be wrapped inline;
     * an entry whose Pinger never calls back stays in the set.
     */
    private static ResultCallback<Integer> keep(ResultCallback<Integer> callback) {
        PENDING_CALLBACKS.add(callback);
        return callback;
    }

    @Override
    public void onAction(Activity activity, JSONObject input, HybridWebView.ActionListener returnCallback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, input, returnCallback}, this, changeQuickRedirect, false, 1051, new Class[]{Activity.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (activity == null || input == null) {
            return;
        }
        String host = input.optString("host");
        int count = input.optInt("count");
        if (TextUtils.isEmpty(host)) {
            // A missing host falls back to the host parsed from the app's host URL. If that also gives
            // no host, nothing is pinged and the page gets no reply.
            host = UriUtils.parseUri(LiveCommonManager.getHost()).getHost();
        }
        // A zero, negative or missing count falls back to 3; for example, count -1 becomes 3 and
        // count 5 stays 5.
        if (count <= 0) {
            count = 3;
        }
        if (!TextUtils.isEmpty(host)) {
            Pinger pinger = new Pinger(host, count);
            // Pinger receives only a weak reference to this callback, so PENDING_CALLBACKS holds it
            // until it runs.
            pinger.setResultCallback(new WeakReference<ResultCallback<Integer>>(keep(new ResultCallback<Integer>() {
                @Override
                public void callback(Integer time) {
                    if (PatchProxy.proxy(new Object[]{time}, this, changeQuickRedirect, false, 1052, new Class[]{Integer.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Removal comes first, so the strong reference is released even if building or
                    // sending the reply fails.
                    PENDING_CALLBACKS.remove(this);
                    JSONObject json = new JSONObject();
                    try {
                        // The reply has the shape {"time": time}; a JSON error here is only
                        // printed, and the object is still sent.
                        json.put("time", time);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (returnCallback != null) {
                        returnCallback.call(json);
                    }
                }
            })));
            // Started only after the callback is set.
            pinger.start();
        }
    }
}
