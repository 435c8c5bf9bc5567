/*
 * Opens VideoPlayActivity for a web page's "playUrl" request. The url and the network state decide
 * whether it starts at once, warns that there is no network, or asks before using mobile data.
 * onAction reads the playback options from the JSON parameters, and every path that plays goes
 * through the private startActivity. startActivity also forwards the discoverNeedLog value from
 * the same parameters. After that, whatever the outcome, a click statistic is logged when the
 * calling page's address contains "teacherDetail".
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.activity.web.VideoPlayActivity;
import com.baidu.homework.common.stat.NlogStatistics;
import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.NetworkUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.api.R;

import org.json.JSONObject;

/**
 * 播放视频
 */
public class PlayVideoWebAction extends WebAction {
    private static final String ACTION_VIDEO_PARAM_TYPE = "playType";
    private static final String ACTION_VIDEO_PARAM_URL = "playUrl";
    private static final String ACTION_VIDEO_PARAM_TID = "";
    private static final String ACTION_VIDEO_PARAM_FROM = "from";
    private static final String ACTION_VIDEO_PARAM_LASTFROM = "lastfrom";
    private static final String ACTION_VIDEO_PARAM_TITLE = "title";
    private static final String ACTION_VIDEO_PARAM_LINK_URL = "linkUrl";
    private static final String ACTION_VIDEO_PARAM_SRC_TYPE = "srcType";
    private static final String ACTION_VIDEO_PARAM_BLOCKID = "blockId";
    private static final String ACTION_DISCOVER_NEED_LOG = "discoverNeedLog";
    public static ChangeQuickRedirect changeQuickRedirect;
    private int blockId;
    private int tagId;
    private String lastfrom = "";
    private static final String ACTION_VIDEO_PARAM_LANDSCAPE = "landscape";
    public static final String ACTION_VIDEO_AUTO_EXIT = "autoExit";
    private static final String ACTION_VIDEO_ASSIGN_PLAY_POSITION = "assignPlayPosition";
    private static final String ACTION_VIDEO_PARAM_TAGID = "tagId";
    private static final String ACTION_VIDEO_SALE_USE = "isSaleUse";
    @Override
    public void onAction(final Activity activity, final JSONObject params, HybridWebView.ActionListener callback) {
        if (PatchProxy.proxy(new Object[]{activity, params, callback}, this, changeQuickRedirect, false, 1117, new Class[]{Activity.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (params.has(ACTION_VIDEO_PARAM_URL)) {
            final String url = params.optString(ACTION_VIDEO_PARAM_URL);
            final String playType = params.optString(ACTION_VIDEO_PARAM_TYPE);
            final String tid = params.optString(ACTION_VIDEO_PARAM_TID);
            final String from = params.optString(ACTION_VIDEO_PARAM_FROM);
            final String title = params.optString(ACTION_VIDEO_PARAM_TITLE);
            final String linkUrl = params.optString(ACTION_VIDEO_PARAM_LINK_URL);
            // Defaults when the page leaves these out: srcType 0, landscape true and autoExit
            // false.
            final int srcType = params.optInt(ACTION_VIDEO_PARAM_SRC_TYPE, 0);
            final boolean landscape = params.optBoolean(ACTION_VIDEO_PARAM_LANDSCAPE, true);
            final int assignPlayPosition = params.optInt(ACTION_VIDEO_ASSIGN_PLAY_POSITION, 0);
            final boolean autoExit = params.optBoolean(ACTION_VIDEO_AUTO_EXIT, false);
            this.lastfrom = params.optString(ACTION_VIDEO_PARAM_LASTFROM);
            this.blockId = params.optInt(ACTION_VIDEO_PARAM_BLOCKID, 0);
            this.tagId = params.optInt(ACTION_VIDEO_PARAM_TAGID, 0);
            if (!TextUtils.isEmpty(url)) {
                if (!url.startsWith("http")) {
                    startActivity(activity, params, url, playType, tid, from, title, linkUrl, srcType, landscape, assignPlayPosition, true, autoExit);
                } else if (!NetworkUtils.isNetworkAvailable()) {
                    DialogUtil.showToast(activity.getString(R.string.common_no_network));
                } else if (NetworkUtils.isWifi()) {
                    startActivity(activity, params, url, playType, tid, from, title, linkUrl, srcType, landscape, assignPlayPosition, false, autoExit);
                } else {
                    // Off Wi-Fi the user must confirm first. The left button starts playback with
                    // allowMobileData true, and the right button does nothing.
                    new DialogUtil().showConfirmDialog(activity, "", "", new DialogUtil.DialogButtonListener() {
                        @Override
                        public void OnLeftButtonClick() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1120, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            startActivity(activity, params, url, playType, tid, from, title, linkUrl,
                                    srcType, landscape, assignPlayPosition, true, autoExit);
                        }

                        @Override
                        public void OnRightButtonClick() {
                        }
                    }, "使用非Wifi网络观看演示会消耗手机流量，确认打开？");
                }
            }
        }
        // Runs after every branch, even when playUrl is absent. Each null check guards the chained
        // getWebview and getUrl calls, so a callback without a web view or a url skips the event.
        if (callback != null && callback.getWebview() != null && !TextUtils.isEmpty(callback.getWebview().getUrl()) && callback.getWebview().getUrl().contains("teacherDetail")) {
            NlogStatistics.onEvent("LIVE_TEACHERPAGE_VIDEO_CLICKED");
        }
    }

    /**
     * Builds the player intent for every play path. allowMobileData is true on the non-http and
     * confirmed-dialog paths and false on the Wi-Fi path.
     */
    private void startActivity(Activity activity, JSONObject params, String url, String playType, String tid,
                               String from, String title, String linkUrl, int srcType, boolean landscape, int assignPlayPosition,
                               boolean allowMobileData, boolean autoExit) {
        if (PatchProxy.proxy(new Object[]{activity, params, url, playType, tid, from, title, linkUrl, srcType, new Byte(landscape ? (byte) 1 : (byte) 0), new Integer(assignPlayPosition), new Byte(allowMobileData ? (byte) 1 : (byte) 0), new Byte(autoExit ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1118, new Class[]{Activity.class, JSONObject.class, String.class, String.class, String.class, String.class, String.class, String.class, Integer.TYPE, Boolean.TYPE, Integer.TYPE, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // discoverNeedLog is read with optInt, so it is 0 when the page leaves it out.
        activity.startActivity(VideoPlayActivity.createIntentCustomStatKey(activity,
                url, playType, tid, from, title, linkUrl, srcType, landscape, allowMobileData, autoExit, params.optInt(ACTION_DISCOVER_NEED_LOG)));
    }
}
