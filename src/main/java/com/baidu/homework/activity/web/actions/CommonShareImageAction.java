/*
 * Lets a web page share an image through the "commonShareImage" action. onAction picks a new file
 * under the image directory and fills it either from a base64 string or by downloading
 * share_img_url. Base64DownLoadListener receives the file and runs the share chosen by share_type
 * through wxShareUtil. Results reach the page as {"status","message"}, with 1 for success and 0
 * for failure. The options are kept on the action instance and read by the listener when the file
 * arrives, so a second request made before the first completes changes the share type used for the
 * first.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.android.volley.VolleyError;
import com.android.volley.DownloadListener;
import com.baidu.homework.common.net.FileDownloader;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.common.utils.DownloadUtil;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.common.utils.WxShareUtil;
import com.baidu.homework.common.utils.pair.CodeLabel;
import com.baidu.homework.router.service.IWXShareUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "commonShareImage")
public class CommonShareImageAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String SHARE_BASE_FILE = "share_base64_file";
    private static final String SHARE_IMG_URL = "share_img_url";
    private static final String SHARE_CONTENT = "share_content";
    private static final String SHARE_TYPE = "share_type";
    private WxShareUtil wxShareUtil = new WxShareUtil();
    private String imageUrl;
    private String content;
    private int shareType;

    /**
     * share_type values: 0 and 1 end with neither a share nor a reply, 2 and 3 share through
     * wxShareUtil, and -1 is the default when the key is missing.
     */
    private static final int SHARE_QQ = 0;
    private static final int SHARE_QQZONE = 1;
    private static final int SHARE_WEIXIN = 2;
    private static final int SHARE_WEIXIN_CIRCLE = 3;

    @Override
    public void onAction(Activity activity, JSONObject callbackData, HybridWebView.ActionListener returnCallback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, callbackData, returnCallback}, this, changeQuickRedirect, false, 932, new Class[]{Activity.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        String filePath = DirectoryManager.getDirectory(DirectoryManager.DirType.IMAGE).getAbsolutePath();
        // The current time in milliseconds in the name gives each call its own file:
        // shareimg_<millis>.jpg.
        File file = new File(filePath, "shareimg_" + System.currentTimeMillis() + ".jpg");
        imageUrl = callbackData.optString(SHARE_IMG_URL);
        String base64Str = callbackData.optString(SHARE_BASE_FILE);
        // content falls back to a fixed caption when share_content is absent. shareType falls back
        // to -1, which the listener answers with status 0.
        content = callbackData.optString(SHARE_CONTENT, "分享图片");
        shareType = callbackData.optInt(SHARE_TYPE, -1);

        // A non-empty share_base64_file takes priority over share_img_url. Both paths report to a
        // new listener holding this call's activity and returnCallback.
        if (!StringUtils.isEmpty(base64Str)) {
            DownloadUtil.saveBase64ToFile(base64Str, file.getPath(), new Base64DownLoadListener(activity, returnCallback));
        } else {
            FileDownloader.getInstance().download(file.getPath(), imageUrl, new Base64DownLoadListener(activity, returnCallback));
        }

    }

    /**
     * Puts the code under "status" and the label under "message"; for example, CodeLabel(0,
     * load-failed text) gives {"status":0,"message":<that text>}.
     */
    private void returnCallback(HybridWebView.ActionListener returnCallback, CodeLabel codeLabel) {
        if (PatchProxy.proxy(new Object[]{returnCallback, codeLabel}, this, changeQuickRedirect, false, 933, new Class[]{HybridWebView.ActionListener.class, CodeLabel.class}, Void.TYPE).isSupported) {
            return;
        }
        JSONObject data = new JSONObject();
        try {
            data.put("status", codeLabel.getCode());
            data.put("message", codeLabel.getLabel());
            returnCallback.call(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Serves as both the Volley download listener and the DownloadUtil callback, so one class
     * handles file arrival and errors from either download path. It carries the activity and
     * returnCallback of the call that created it.
     */
    public class Base64DownLoadListener extends DownloadListener implements DownloadUtil.DownloadCallback {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onResponse(File file) {
            if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 935, new Class[]{File.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onResponse(file);
            // 0 and 1 break without sharing or replying, 2 maps to SESSION, 3 maps to TIMELINE,
            // and any other value, including the default -1, replies status 0.
            switch(shareType){
                case SHARE_QQ:
                case SHARE_QQZONE:
                    break;
                case SHARE_WEIXIN:
                case SHARE_WEIXIN_CIRCLE:
                    // wxShareUtil is one per action, so this replaces any earlier call's listener.
                    // The share result then replies status 1 on success and 0 on failure, each
                    // with an empty message.
                    wxShareUtil.setListener(new WxShareUtil.ShareListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onSuccess(String message) {
                            if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 938, new Class[]{String.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            returnCallback(mReturnCallback, new CodeLabel(1, ""));
                        }

                        @Override
                        public void onFail(int code, String message) {
                            if (PatchProxy.proxy(new Object[]{new Integer(code), message}, this, changeQuickRedirect, false, 939, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            returnCallback(mReturnCallback, new CodeLabel(0, ""));
                        }
                    });
                    wxShareUtil.shareImage(mActivity,
                            (shareType == SHARE_WEIXIN ? IWXShareUtil.ShareType.SESSION : IWXShareUtil.ShareType.TIMELINE),
                            file);
                    break;
                default:
                    returnCallback(mReturnCallback, new CodeLabel(0, ""));
            }



        }

        Activity mActivity;
        HybridWebView.ActionListener mReturnCallback;

        public Base64DownLoadListener(Activity activity, HybridWebView.ActionListener returnCallback) {
            mActivity = activity;
            mReturnCallback = returnCallback;
        }

        /**
         * Both error overloads reply status 0 with the load-failed message; the VolleyError one
         * also runs the superclass handler first.
         */
        @Override
        public void onError(String message) {
            if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 936, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            returnCallback(mReturnCallback, new CodeLabel(0, "图片加载失败"));
        }

        @Override
        public void onError(VolleyError volleyError) {
            if (PatchProxy.proxy(new Object[]{volleyError}, this, changeQuickRedirect, false, 937, new Class[]{VolleyError.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onError(volleyError);
            returnCallback(mReturnCallback, new CodeLabel(0, "图片加载失败"));
        }
    }
}
