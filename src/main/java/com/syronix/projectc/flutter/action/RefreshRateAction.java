/*
 * Reports the display refresh rate to Flutter: onAction calls getRefreshRate on the activity, logs
 * the value and replies with it as a string under status. getRefreshRate reads the default display
 * through WindowManager and falls back to 60 when that lookup throws.
 */
package com.syronix.projectc.flutter.action;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.projectc.flutter.FlutterLogger;
import com.syronix.zyb_flutter_channel.action.ActionResult;
import com.syronix.zyb_flutter_channel.action.ActivityAwareAction;

import org.json.JSONException;
import org.json.JSONObject;

public class RefreshRateAction extends ActivityAwareAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject params, ActionResult returnCallback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, params, returnCallback}, this, changeQuickRedirect, false, 14486, new Class[]{Activity.class, JSONObject.class, ActionResult.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAction(activity, params, returnCallback);
        try {
            JSONObject jsonObject = new JSONObject();
            double rate = getRefreshRate(activity);
            FlutterLogger.logInfo("FlutterGetRefreshRateAction", "get Native refresh rate: " + rate);
            // The double is converted with String.valueOf, so a 120 Hz panel yields
            // {"status":"120.0"}, a string rather than a number.
            jsonObject.put("status", String.valueOf(rate));
            returnCallback.onResult(jsonObject.toString());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isAsync() {
        return true;
    }

    //获取当前的刷新率
    public double getRefreshRate(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 14487, new Class[]{Context.class}, Double.TYPE);
        if (proxy.isSupported) {
            return ((Double) proxy.result).doubleValue();
        }
        // 60 is the value returned if the context is null or any step below throws before the
        // display rate is read.
        float refreshRate = 60.0f;
        try {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            refreshRate = display.getRefreshRate();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // The float is widened to double on return, e.g. 60.0f becomes 60.0.
        return refreshRate;
    }
}
