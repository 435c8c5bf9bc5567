/*
 * Closes H5 pages held by the current activity's H5PluginController, either all of them or those
 * listed in input.urls, each right away or after delayTime. The controller comes from a
 * LiveBaseActivity or a LiveCacheHybridActivity. Any other activity, or a null input or
 * controller, ends the call with nothing closed and no reply.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.live.web.LiveCacheHybridActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.plugin.H5PluginController;
import com.dradenor.annotation.FeAction;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description [关闭webview，兼容webview实例复用]
 */
@FeAction(name = "liveExitWebPage")
public class LiveExitWebPageAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject input, HybridWebView.ActionListener returnCallback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, input, returnCallback}, this, changeQuickRedirect, false, 1055, new Class[]{Activity.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (input == null) {
            return;
        }
        H5PluginController pluginController = null;
        // LiveBaseActivity is checked first, so an activity that is both types uses
        // getH5Controller.
        if (activity instanceof LiveBaseActivity) {
            pluginController = ((LiveBaseActivity) activity).getH5Controller();
        } else if (activity instanceof LiveCacheHybridActivity) {
            pluginController = ((LiveCacheHybridActivity) activity).getPluginController();
        }
        if (pluginController == null) {
            return;
        }
        //是否关闭所有h5页面，1：是，0：否
        int exitAll = input.optInt("exitAll");
        // needDelay 不为1时延时关闭
        int needDelay = input.optInt("needDelay", 0);
        // 延时关闭时间
        int delayTime = input.optInt("delayTime", 0);
        // With needDelay at its default 0 the delayed path runs: for example, {exitAll:1,
        // delayTime:500} calls hideAllDelay(500), while needDelay 1 calls hideAll.
        if (exitAll == 1) { //关所有的
            if (needDelay != 1) {
                pluginController.hideAllDelay(delayTime);
            } else {
                pluginController.hideAll();
            }
        } else {
            JSONArray jarry = input.optJSONArray("urls");
            // A missing or empty urls array closes nothing.
            if (jarry != null && jarry.length() > 0) {
                Map<String, Integer> urlMap = new HashMap<>();
                for (int i = 0, len = jarry.length(); i < len; i++) {
                    JSONObject jsonOb = jarry.optJSONObject(i);
                    if (jsonOb != null) {
                        // The map is keyed by url, so a url listed twice keeps only the last pid;
                        // entries that are not objects are skipped, and a missing pid maps to 0.
                        urlMap.put(jsonOb.optString("url"), jsonOb.optInt("pid"));
                    }
                }
                // The same needDelay rule as the close-all branch: 1 hides at once, and any other
                // value passes delayTime to hideDelay.
                if (needDelay != 1) {
                    pluginController.hideDelay(urlMap, delayTime);
                } else {
                    pluginController.hide(urlMap);
                }
            }
        }
    }
}
