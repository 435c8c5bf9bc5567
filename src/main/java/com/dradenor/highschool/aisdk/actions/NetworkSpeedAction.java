/*
 * Bridge action AI_NetworkSpeed reports received-traffic figures to the page. On a first entry it
 * sends a random byte count and a fixed 1000 interval instead of measured data. Otherwise
 * NetWorkInfoBean.parseRes fills the reply from a NetStateChecker sample.
 */
package com.dradenor.highschool.aisdk.actions;

import android.app.Activity;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;
import com.dradenor.highschool.aisdk.data.NetWorkInfoBean;
import com.dradenor.highschool.aisdk.util.NetStateChecker;
import com.dradenor.highschool.aisdk.util.ParseNumUtil;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "AI_NetworkSpeed")
public class NetworkSpeedAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.ActionListener actionListener) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, jsonObject, actionListener}, this, changeQuickRedirect, false, 16226, new Class[]{Activity.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        /**
         * 网络速率的获取
         *
         * @param jo {
         * "isFirstEnter":[int] //为1时不返回实际网速,返回随机值
         * "minRxBytes":[int] //isFirstEnter 为 1时 随机生成minRxBytes -- maxRxBytes 之间的值,默认200
         * "maxRxBytes":[int] //isFirstEnter 为 1时 随机生成minRxBytes -- maxRxBytes 之间的值,默认400
         *
         * }
         * @param returnData:{
         * "totalRxBytes":[int] isFirstEnter 为 1时为随机值
         * "timeInterval":[int] isFirstEnter 为 1时为1000
         * }
         * */
        int isFirstEnter = jsonObject.optInt("isFirstEnter", 0);
        // The sample is keyed to this app's own uid. It is taken before the branch, so it also
        // runs on a first entry, even though that branch never reads it.
        NetWorkInfoBean speedInfo = NetStateChecker.getNetSpeed(activity.getApplicationInfo().uid);
        JSONObject data = new JSONObject();
        if (isFirstEnter == 1) {
            int minRxBytes = jsonObject.optInt("minRxBytes", 200);
            int maxRxBytes = jsonObject.optInt("maxRxBytes", 400);
            // The bounds come straight from the request, so the page controls the spread; with no
            // bounds given, the value lies between 200 and 400.
            data.put("totalRxBytes", ParseNumUtil.randomInt(minRxBytes, maxRxBytes));
            data.put("timeInterval", 1000);

        } else {
            speedInfo.parseRes(data);
        }
        actionListener.call(data);
    }
}
