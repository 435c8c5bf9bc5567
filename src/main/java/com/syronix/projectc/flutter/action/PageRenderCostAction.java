/*
 * Measures how long a Flutter page took to render. The cost is the Flutter-supplied end timestamp
 * minus the start time FlutterInitializer recorded for the same page name. The cost is always
 * logged, and positive costs are also reported as a statistics event.
 */
package com.syronix.projectc.flutter.action;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.common.stat.NlogStatistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.projectc.flutter.FlutterInitializer;
import com.syronix.projectc.flutter.FlutterLogger;
import com.syronix.zyb_flutter_channel.action.ActionResult;
import com.syronix.zyb_flutter_channel.action.ActivityAwareAction;

import org.json.JSONException;
import org.json.JSONObject;

public class PageRenderCostAction extends ActivityAwareAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, final ActionResult actionResult) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, jsonObject, actionResult}, this, changeQuickRedirect, false, 14496, new Class[]{Activity.class, JSONObject.class, ActionResult.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAction(activity, jsonObject, actionResult);
        try {
            // An empty request returns without a reply.
            if (jsonObject.length() == 0) {
                return;
            }
            String pageName = jsonObject.optString("pageName", "");
            // A missing endTsp reads as "0", which makes the cost negative, so it is logged but
            // not reported. An empty endTsp falls back to the current time.
            String endTsp = jsonObject.optString("endTsp", "0");

            long curTsp = System.currentTimeMillis();

            long endTspInt = !TextUtils.isEmpty(endTsp) ?
                    Long.parseLong(endTsp) : curTsp;
            // Example: endTsp "1500" with a recorded start of 1000 gives a cost of 500 ms.
            long costTime = endTspInt - FlutterInitializer.getPageStartTime(pageName);

            FlutterLogger.logInfo("FlutterPageRenderAction", "pageName: " + pageName
                    + ", render_cost_time: " + costTime);

            // Zero or negative costs and unnamed pages are left out of the statistics.
            if (!TextUtils.isEmpty(pageName) && costTime > 0) {
                NlogStatistics.onEventWithParams("FLUTTER_RENDER_COST_TIME",
                        new String[]{"pageName", pageName,
                                "render_cost_time", costTime + ""});

            }

            if (actionResult != null) {
                actionResult.onResult(new JSONObject().toString());
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isAsync() {
        return true;
    }
}
