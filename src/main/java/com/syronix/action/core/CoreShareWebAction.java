/*
 * Turns a page's share params into a CommonShareBean and hands it to the ShareService that the
 * router provides. The service's callback is then turned into the JSON answer. When no service is
 * available, the call is reported through HybridActionManager's not-found callback instead.
 * toShareBean is static and package-visible, so CoreWindowConfigAction builds the same bean, with
 * the same defaults, from its nested shareData.
 */
package com.syronix.action.core;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.syronix.action.HybridActionManager;
import com.syronix.action.base.HybridWebAction;
import com.syronix.action.utils.CoreShareUtils;
import com.syronix.export.HybridManager;
import com.syronix.export.ShareCallback;
import com.syronix.export.ShareService;
import com.syronix.plugin.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The legacy core "share" action: the page's share data goes to the router's ShareService, and
 * the page hears {"result": 1|0, "shareType": n} back, as from the core plugin's share.
 */
public class CoreShareWebAction extends HybridWebAction {

    @Override
    public void onAction(Activity activity, JSONObject params, final HybridWebView.ActionListener listener) throws JSONException {
        // The service is looked up again on every call, so the check below always sees what the
        // router gives at that moment.
        ShareService service = HybridManager.getInstance().getRouter().getShareService();
        if (service == null) {
            // With no service the page is told the action was not found, rather than hearing a
            // failed share, and nothing is shared.
            HybridActionManager.getInstance().callBackNotFoundAction("core_share", listener);
            return;
        }
        // The listener is called only from this callback, so the page's answer arrives when the
        // service reports back, not when share returns.
        service.share(activity, toShareBean(params), new ShareCallback() {
            @Override
            public void shareCallback(boolean result, int shareType) {
                try {
                    JSONObject answer = new JSONObject();
                    // The boolean becomes 1 or 0; a successful share whose callback gives
                    // shareType 2 answers {"result":1,"shareType":2}.
                    answer.put("result", result ? 1 : 0);
                    answer.put("shareType", shareType);
                    listener.call(answer);
                } catch (JSONException e) {
                    // A JSONException is only printed, and the page then gets no answer.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reads the fields that the core plugin's share reads, with the same fallbacks: the app name
     * for an empty title and the download page for an empty url.
     */
    static CommonShareBean toShareBean(JSONObject params) {
        // String keys read with optString, which gives "" when a key is missing, so every string
        // field is non-null; typeArr is the only field left null by default.
        CommonShareBean bean = new CommonShareBean();
        String title = params.optString("title");
        // A missing or empty title falls back to the app name from CoreShareUtils.
        bean.shareTitle = TextUtils.isEmpty(title) ? CoreShareUtils.getAppName() : title;
        bean.shareContent = params.optString("content");
        String url = params.optString("url");
        // A missing or empty url falls back to a string resource read through the application
        // context.
        bean.shareUrl = TextUtils.isEmpty(url) ? AppContext.getContext().getString(R.string.common_share_yingyongbao) : url;
        bean.shareImg = params.optString("imgUrl");
        bean.shareOrigin = params.optString("origin");
        bean.shareIcon = params.optString("icon");
        bean.imgBase64 = params.optString("imgBase64");
        bean.fileExtension = params.optString("fileExtension");
        // A missing or empty channelArray leaves typeArr null, which keeps the default channels.
        JSONArray channels = params.optJSONArray("channelArray");
        if (channels != null && channels.length() > 0) {
            // Each entry is read with optInt, so [1,3] gives typeArr [1, 3], and a non-numeric
            // entry becomes 0.
            bean.typeArr = new ArrayList<>(channels.length());
            for (int i = 0; i < channels.length(); i++) {
                bean.typeArr.add(channels.optInt(i));
            }
        }
        bean.shareStyle = params.optInt("style");
        bean.shotScreen = params.optInt("shotScreen");
        // The default -1 keeps "no direct channel" when the key is missing, matching the field's
        // initial value.
        bean.directChannel = params.optInt("directChannel", -1);
        bean.shareTextWeibo = params.optString("contentWeiBo");
        // Both spellings, contentWeiBo and contentWeibo, are accepted, and the first wins when it
        // is non-empty.
        if (TextUtils.isEmpty(bean.shareTextWeibo)) {
            bean.shareTextWeibo = params.optString("contentWeibo");
        }
        bean.miniProgramId = params.optString("miniProgramId");
        bean.miniProgramPath = params.optString("miniProgramPath");
        return bean;
    }

    /**
     * What is shared: title, text, link and picture, the channels offered (typeArr, null for the
     * default ones) or the one to go to directly (directChannel, -1 for none), and the style.
     */
    public static class CommonShareBean {
        public String shareTitle;
        public String shareContent;
        public String shareUrl;
        public String shareImg;
        public String shareOrigin;
        public String shareIcon;
        public String imgBase64;
        public String fileExtension;
        /**
         * Null means the default channels; toShareBean sets it only for a non-empty channelArray.
         */
        public List<Integer> typeArr;
        public int shareStyle;
        public int shotScreen;
        /**
         * Starts at -1 so that a bean not built by toShareBean also means "no direct channel".
         */
        public int directChannel = -1;
        public String shareTextWeibo;
        public String miniProgramId;
        public String miniProgramPath;
    }
}
