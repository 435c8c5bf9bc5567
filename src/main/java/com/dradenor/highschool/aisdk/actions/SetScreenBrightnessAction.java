/*
 * Changes screen brightness for a web page, either for the app window or system-wide, and replies
 * with a result code plus a brightness fraction. onAction picks the path from type: 0 goes to
 * AppSettings, 1 goes to handleChangeSystemScreenBrightness, and anything else answers not
 * supported. The system path reads SystemSettings.getMode first and writes only when the mode is
 * neither -1 nor 1. Before writing, it converts the fraction to a 0 to 255 integer. Each branch
 * answers through handleResult.
 */
package com.dradenor.highschool.aisdk.actions;

import android.app.Activity;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;
import com.dradenor.highschool.aisdk.util.NumberUtil;
import com.dradenor.highschool.aisdk.util.settings.AppSettings;
import com.dradenor.highschool.aisdk.util.settings.SystemSettings;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @pkg FE
 * @cls SetScreenBrightnessAction
 * @action AI_ChangeScreenBrightness
 * @desc 改变屏幕亮度
 * @queryParam type ：调整的策略。肯能为类型：
 * 0 修改当前 APP 顶层window的属性。不写，暂定为 0
 * 1 修改整个系统的屏幕亮度
 * @queryParam {float}value ：期望调到的亮度值。浮点型，范围为：0 - 1.0f
 * @callbackParam result: 状态码
 * 0 操作没权限
 * 1 操作完成
 * 2 不支持的操作
 * -1 操作出错
 * -2 继续重试操作
 * @callbackParam {float}value ：期望调到的亮度值。浮点型，范围为：0 - 1.0f
 * @sample FE.app.call('AI_ChangeScreenBrightness', {}, function(data){})
 */
@FeAction(name = "AI_ChangeScreenBrightness")
public class SetScreenBrightnessAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Sent only when the system conversion or write throws.
     */
    private static final int STATE_NO_PERMISSION = 0;
    private static final int STATE_FINISHED = 1;
    private static final int STATE_NOT_SUPPORT = 2;

    /**
     * Sent when the system brightness mode is 1.
     */
    private static final int STATE_ERROR = -1;
    /**
     * Sent when the mode cannot be read or when SystemSettings.setBrightness returns false.
     */
    private static final int STATE_RETRY = -2;

    /**
     * Values of the type key; the app-window value is also the default when type is absent.
     */
    private static final int CHANGE_APP_SCREEN_BRIGHTNESS = 0;
    private static final int CHANGE_SYSTEM_SCREEN_BRIGHTNESS = 1;

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.ActionListener actionListener) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, jsonObject, actionListener}, this, changeQuickRedirect, false, 16244, new Class[]{Activity.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        int type = jsonObject.optInt("type", CHANGE_APP_SCREEN_BRIGHTNESS);
        // A missing value falls back to the current window brightness, so type 0 without value
        // reapplies it.
        float value = (float) jsonObject.optDouble("value", AppSettings.getBrightness(activity));

        switch (type) {
            case CHANGE_APP_SCREEN_BRIGHTNESS:
                // Type 0 is always reported as finished, with the value AppSettings.setBrightness
                // returns rather than the requested one.
                handleResult(STATE_FINISHED, AppSettings.setBrightness(activity, value), actionListener);
                break;
            case CHANGE_SYSTEM_SCREEN_BRIGHTNESS:
                handleChangeSystemScreenBrightness(activity, value, actionListener);
                break;
            default:
                // Unknown types change nothing and report the current window brightness.
                handleResult(STATE_NOT_SUPPORT, AppSettings.getBrightness(activity), actionListener);
        }
    }

    private void handleChangeSystemScreenBrightness(final Activity activity, float value, final HybridWebView.ActionListener actionListener) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, new Float(value), actionListener}, this, changeQuickRedirect, false, 16245, new Class[]{Activity.class, float.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        int mode = SystemSettings.getMode(activity);
        // -1: mode could not be read, 1: automatic brightness
        if (mode == -1) {
            handleResult(STATE_RETRY, AppSettings.getBrightness(activity), actionListener);
        } else if (mode == 1) {
            // Writing is skipped in automatic mode; switching the mode to 0 with
            // AI_changeBrightnessMode lets a later call reach the write below.
            handleResult(STATE_ERROR, AppSettings.getBrightness(activity), actionListener);
        } else {
            try {

                // Maps the 0 to 1 fraction onto the 0 to 255 integer scale passed to
                // SystemSettings.setBrightness.
                int brightness = NumberUtil.parseData(value, 255);
                if (SystemSettings.setBrightness(activity, brightness)) {
                    // The reply is rebuilt from the integer written, so it may differ slightly
                    // from the requested fraction.
                    handleResult(STATE_FINISHED, NumberUtil.formatPercent(brightness, 255), actionListener);
                } else {
                    handleResult(STATE_RETRY, AppSettings.getBrightness(activity), actionListener);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception from the conversion or the write is answered as no permission,
                // with the window brightness rather than the system one.
                handleResult(STATE_NO_PERMISSION, AppSettings.getBrightness(activity), actionListener);
            }
        }
    }

    /**
     * JSONObject.put with a double throws JSONException for NaN or infinite values, and that
     * exception propagates to the caller instead of reaching the page.
     */
    private void handleResult(int status, float value, HybridWebView.ActionListener actionListener) throws JSONException {
        if (PatchProxy.proxy(new Object[]{new Integer(status), new Float(value), actionListener}, this, changeQuickRedirect, false, 16246, new Class[]{Integer.TYPE, Float.TYPE, HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        JSONObject data = new JSONObject();
        data.put("result", status);
        data.put("value", value);
        actionListener.call(data);
    }
}
