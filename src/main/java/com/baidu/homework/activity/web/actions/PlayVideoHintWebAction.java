/*
 * Starts landscape video playback for a web page, asking first when the device is not on Wi-Fi.
 * onAction reads the play url, play type and source from the JSON parameters. If the url is
 * non-empty, it either opens VideoPlayActivity at once or shows a confirm dialog whose left button
 * opens it. The page's callback is never answered.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.activity.web.VideoPlayActivity;
import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.NetworkUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

@Deprecated
public class PlayVideoHintWebAction extends WebAction {
    private static final String ACTION_VIDEO_PARAM_TYPE = "playType";
    private static final String ACTION_VIDEO_PARAM_URL = "playUrl";
    private static final String ACTION_VIDEO_PARAM_TID = "";
    private static final String ACTION_VIDEO_PARAM_FROM = "from";
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(final Activity activity, JSONObject params, HybridWebView.ActionListener returnCallback) {
        if (PatchProxy.proxy(new Object[]{activity, params, returnCallback}, this, changeQuickRedirect, false, 1115, new Class[]{Activity.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Nothing happens when "playUrl" is missing or empty, and no reply goes back to the page
        // either way.
        if (params.has(ACTION_VIDEO_PARAM_URL)) {
            final String url = params.optString(ACTION_VIDEO_PARAM_URL);
            final String playType = params.optString(ACTION_VIDEO_PARAM_TYPE);
            final String tid = params.optString(ACTION_VIDEO_PARAM_TID);
            final String from = params.optString(ACTION_VIDEO_PARAM_FROM);
            if (!TextUtils.isEmpty(url)) {
                // Both checks must pass to skip the prompt. With no network at all, the confirm
                // dialog is still shown.
                if (NetworkUtils.isNetworkAvailable() && NetworkUtils.isWifi()) {
                    activity.startActivity(VideoPlayActivity.createIntentLandCustomStatKey(activity,
                            url, playType, tid, from, false));
                } else {
                    new DialogUtil().showConfirmDialog(activity, "", "",
                            new DialogUtil.DialogButtonListener() {
                                @Override
                                public void OnLeftButtonClick() {
                                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1116, new Class[0], Void.TYPE).isSupported) {
                                        return;
                                    }
                                    // Builds the same intent as the Wi-Fi branch, but only after
                                    // the user accepts the data-usage prompt.
                                    activity.startActivity(VideoPlayActivity.createIntentLandCustomStatKey(activity,
                                            url, playType, tid, from, false));
                                }

                                // The right button only closes the dialog, and nothing plays.
                                @Override
                                public void OnRightButtonClick() {
                                }
                            }, "使用非Wifi网络观看演示会消耗手机流量，确认打开？");
                }
            }
        }
    }
}
