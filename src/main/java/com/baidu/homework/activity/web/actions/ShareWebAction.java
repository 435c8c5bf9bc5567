/*
 * Turns a web page's share request into a native share. onAction reads the title, text, image,
 * URL, origin, share style, a clamped share-type index and an optional list of channel ids from
 * the JSON. It then hands them to shareAct, which fills a ShareUtils.ShareBuilder and starts the
 * share. The page callback is stored in a field so that the ShareResultReporter made in shareAct
 * can pass the share result back later. A second call replaces the field, so only the latest
 * caller hears results.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.web.ShareResultReporter;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.stat.StatLogger;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.ShareUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.arc.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShareWebAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * JSON keys of the share request. onAction reads most of them as string literals rather than
     * through these constants, so renaming a constant's value does not change which key is read.
     */
    private static final String ACTION_SHARE_PARAM_IMG = "share_img";
    private static final String ACTION_SHARE_PARAM_ORIGIN = "share_origin";
    private static final String ACTION_SHARE_PARAM_SHARE_TYPE = "share_type";
    private static final String ACTION_SHARE_PARAM_ST = "st";
    private static final String ACTION_SHARE_PARAM_STYLE = "share_style";
    private static final String ACTION_SHARE_PARAM_TEXT = "share_text";
    private static final String ACTION_SHARE_PARAM_TEXT_WEIBO = "share_text_weibo";
    private static final String ACTION_SHARE_PARAM_TITLE = "share_title";
    private static final String ACTION_SHARE_PARAM_URL = "share_url";
    /**
     * Callback from the most recent onAction call, read by the reporter's result callback. It
     * stays null until onAction runs.
     */
    private HybridWebView.ActionListener callback;

    @Override
    public void onAction(Activity activity, JSONObject param, HybridWebView.ActionListener callback) {
        if (PatchProxy.proxy(new Object[]{activity, param, callback}, this, changeQuickRedirect, false, 1134, new Class[]{
            Activity.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Stored before parsing so that a result arriving after this method returns still finds a
        // listener.
        this.callback = callback;
        // Any failure while reading the parameters, such as a null param, is printed and the share
        // is dropped without telling the page.
        try {
            StatLogger.onEvent("WEBVIEW_SHARE_CLICK");
            // Missing keys fall back to defaults: a fixed title, empty strings for the texts,
            // image and origin, and the app's share-link string resource for the URL.
            String title = param.optString("share_title", "学习助手");
            String text = param.optString("share_text", "");
            String image = param.optString(ACTION_SHARE_PARAM_IMG, "");
            String origin = param.optString("share_origin", "");
            String desc = param.optString("share_text_weibo", "");
            String url = param.optString("share_url", activity.getString(R.string.common_share_yingyongbao));
            // The index defaults to SHARE_NG's ordinal and is clamped into the enum's range. For
            // example, with five values, -1 becomes 0 and 9 becomes 4, so indexing values() below
            // cannot go out of bounds.
            int st = Math.min(Math.max(param.optInt("st", ShareUtils.ShareType.SHARE_NG.ordinal()), 0), ShareUtils.ShareType.values().length - 1);
            JSONArray jsonArray = param.optJSONArray("share_type");
            List<Integer> shareType = null;
            // A missing or empty share_type array leaves the channel list null rather than empty.
            // Entries that are not integers become 0 through optInt.
            if (!(jsonArray == null || jsonArray.length() <= 0)) {
                shareType = new ArrayList<>(jsonArray.length());
                for (int i = 0; i < jsonArray.length(); i++) {
                    shareType.add(Integer.valueOf(jsonArray.optInt(i)));
                }
            }
            // share_style defaults to 0 and is passed on as the share mode.
            shareAct(activity, title, text, image, desc, url, origin, shareType, param.optInt("share_style", 0), ShareUtils.ShareType.values()[st]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds and starts the share. itemName is used as the title and also as the first line of the
     * description, joined to the weibo text by a newline. For example, title "Quiz" and text "Try
     * it" give "Quiz\nTry it". Exceptions are printed and swallowed.
     */
    private void shareAct(final Activity mActivity, String itemName, final String itemDes, final String itemImg, String description, final String shareUrl, String origin, List<Integer> channels, int type, ShareUtils.ShareType shareType) {
        int defaultInviteCode;
        if (!PatchProxy.proxy(new Object[]{mActivity, itemName, itemDes, itemImg, description, shareUrl, origin, channels, new Integer(type), shareType}, this, changeQuickRedirect, false, 1135, new Class[]{
            Activity.class, String.class, String.class, String.class, String.class, String.class, String.class, List.class, Integer.TYPE, ShareUtils.ShareType.class}, Void.TYPE).isSupported) {
            String shareTitle = itemName;
            try {
                // The image may also name a raw resource of the app
                defaultInviteCode = mActivity.getResources().getIdentifier(itemImg, "raw", mActivity.getPackageName());
                // The reporter supplies the share listener. Its result callback forwards each
                // result to the page through the stored callback field, skipping it while that
                // field is null.
                ShareResultReporter reporter = new ShareResultReporter(new ResultCallback<JSONObject>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void callback(JSONObject result) {
                        if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 1136, new Class[]{JSONObject.class}, Void.TYPE).isSupported && ShareWebAction.this.callback != null) {
                            ShareWebAction.this.callback.call(result);
                        }
                    }
                });
                new ShareUtils().share(new ShareUtils.ShareBuilder().setActivity(mActivity).setTitle(shareTitle).setContent(itemDes).setUrl(shareUrl).setDescription(shareTitle + "\n" + description).setOrigin(origin).setImageUrl(itemImg).setInviteCode(defaultInviteCode).setShareType(shareType).setListener(reporter.shareListener).setShareMode(type).setChannels(channels));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
