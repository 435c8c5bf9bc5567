/*
 * Opens the camera screen for an ASK photo and, when that screen returns with this action's
 * request code, reloads the web view so the page shows the new state. onAction and
 * onActivityResult share only the request code, so the reload happens on any result code,
 * including a cancel.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;

import com.baidu.homework.common.camera.CameraActivity;
import com.baidu.homework.common.photo.PhotoUtils;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenCameraAction extends WebAction {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Computed once when the class loads and compared in onActivityResult; results carrying any
     * other code are ignored here.
     */
    private static final int REQUEST_CODE_OPEN_CAMERA = generateRequestCode();

    @Override
    public void onAction(Activity activity, JSONObject input, HybridWebView.ActionListener callback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, input, callback}, this, changeQuickRedirect, false, 1092, new Class[]{Activity.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        //打开拍照页面，返回后刷新网页
        activity.startActivityForResult(CameraActivity.createDefaultIntent(activity, PhotoUtils.PhotoId.ASK),
                REQUEST_CODE_OPEN_CAMERA);
    }

    @Override
    public void onActivityResult(Activity activity, HybridWebView webView, int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{activity, webView, new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 1093, new Class[]{Activity.class, HybridWebView.class, Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // resultCode and data are not consulted, so a cancelled capture still reloads the page.
        if (requestCode == REQUEST_CODE_OPEN_CAMERA) {
            webView.reload();
        }
    }
}
