/*
 * Shares a WeChat mini-program card for the page's shareWxAppletCard call. The card fields come
 * from the JSON parameters. The image URL is first downloaded to a fixed file in the image
 * directory, and only a finished download leads WxShareUtil to send the card with that file. The
 * page learns the outcome through returnCallback as a status and message: 0 on success, 1 when the
 * share fails with error code -3, and 2 for any other share error or a failed download.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.android.volley.VolleyError;
import com.android.volley.DownloadListener;
import com.baidu.homework.common.net.FileDownloader;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.common.utils.WxShareUtil;
import com.baidu.homework.livecommon.helper.LiveKeys;
import com.baidu.homework.router.service.model.MiniProgramShareInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "shareWxAppletCard")
@Deprecated
public class ShareWxAppletCardAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Status values that match what returnCallback sends. The listeners below pass the literals 0,
     * 1 and 2 instead of these fields.
     */
    private final int CANCEL = 1;
    private final int FAIL = 2;
    /**
     * JSON keys of the card fields. onAction reads the same keys as literals.
     */
    private static final String INPUT_DESCRIPTION = "description";
    private static final String INPUT_IMGURL = "imgUrl";
    private static final String INPUT_PATH = "path";
    private static final String INPUT_TITLE = "title";
    private static final String INPUT_USERNAME = "userName";
    private static final String INPUT_WEBPAGEURL = "webpageUrl";
    private final int SUCCESS = 0;

    @Override
    public void onAction(final Activity mActivity, JSONObject param, final HybridWebView.ActionListener returnCallback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{mActivity, param, returnCallback}, this, changeQuickRedirect, false, 1138, new Class[]{
            Activity.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Absent string keys become empty strings through optString.
        final String webpageUrl = param.optString("webpageUrl");
        // The user name defaults to LiveKeys.wxAppletId when the page gives none.
        final String userName = param.optString("userName", LiveKeys.wxAppletId);
        final String path = param.optString("path");
        final String title = param.optString("title");
        final String description = param.optString("description");
        String imgUrl = param.optString("imgUrl");
        // Every call downloads to the same icon1.jpg, so a later share overwrites the image file
        // of an earlier one.
        final File downLoadFile = new File(DirectoryManager.getDir(DirectoryManager.DiranType.IMAGE), "icon1.jpg");
        // The share starts only inside onResponse, once the image is on disk. onAction returns at
        // once and answers the page asynchronously.
        FileDownloader.getInstance().download(downLoadFile.getPath(), imgUrl, new DownloadListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResponse(File file) {
                if (!PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 1141, new Class[]{File.class}, Void.TYPE).isSupported) {
                    WxShareUtil util = new WxShareUtil();
                    util.setListener(new WxShareUtil.ShareListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onSuccess(String message) {
                            if (!PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 1143, new Class[]{String.class}, Void.TYPE).isSupported) {
                                ShareWxAppletCardAction.this.returnCallback(returnCallback, 0, message);
                            }
                        }

                        @Override
                        public void onFail(int errorCode, String message) {
                            if (!PatchProxy.proxy(new Object[]{new Integer(errorCode), message}, this, changeQuickRedirect, false, 1144, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                                // Error code -3 maps to status 1; every other code maps to status
                                // 2.
                                if (errorCode == -3) {
                                    ShareWxAppletCardAction.this.returnCallback(returnCallback, 1, message);
                                } else {
                                    ShareWxAppletCardAction.this.returnCallback(returnCallback, 2, message);
                                }
                            }
                        }
                    });
                    // The card takes the image from downLoadFile, the path the download was asked
                    // to write.
                    util.shareMiniProgram(mActivity, new MiniProgramShareInfo(webpageUrl, userName, path, title, description, downLoadFile));
                }
            }

            @Override
            public void onError(VolleyError error) {
                if (!PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 1142, new Class[]{VolleyError.class}, Void.TYPE).isSupported) {
                    // The default error handling runs first, then the page gets status 2 with a
                    // fixed message.
                    super.onError(error);
                    ShareWxAppletCardAction.this.returnCallback(returnCallback, 2, "图片加载失败");
                }
            }
        });
    }

    /**
     * Wraps status and message into a JSON object with those two keys and sends it to the page. If
     * building it throws JSONException, the exception is printed and the callback is not called.
     */
    private void returnCallback(HybridWebView.ActionListener returnCallback, int status, String message) {
        if (!PatchProxy.proxy(new Object[]{returnCallback, new Integer(status), message}, this, changeQuickRedirect, false, 1139, new Class[]{
            HybridWebView.ActionListener.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            JSONObject json = new JSONObject();
            try {
                json.put("status", status);
                json.put("message", message);
                returnCallback.call(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
