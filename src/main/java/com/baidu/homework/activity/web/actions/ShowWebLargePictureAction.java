/*
 * Opens a full-screen photo viewer for an image the web page names. onAction takes the imageUrl
 * parameter and starts PhotoShowActivity with it, tagging the source as web and passing false for
 * both remaining flags.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.livecommon.photo.PhotoShowActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class ShowWebLargePictureAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String ACTION_IMAGE_URL = "imageUrl";

    @Override
    public void onAction(Activity activity, JSONObject param, HybridWebView.ActionListener callback) throws JSONException {
        if (!PatchProxy.proxy(new Object[]{activity, param, callback}, this, changeQuickRedirect, false, 1146, new Class[]{
            Activity.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
            // A missing imageUrl gives an empty string, which is still passed to the viewer. The
            // page receives no reply.
            activity.startActivity(PhotoShowActivity.createIntent(activity, param.optString("imageUrl"), "web", false, false));
        }
    }
}
