/*
 * Lets a web page request one runtime permission by name and answers with a code for how the
 * request ended. onAction reads the "android_permission" string and hands it to
 * PermissionCheck.checkPermission with two callbacks, one for granted and one for denied. Each
 * callback ends in handleResult, which sends an object with a single "result" key. An empty name
 * answers 2 without asking the system. A denial is split into 0 or 3 by asking whether the system
 * would still show a rationale.
 */
package com.dradenor.highschool.aisdk.actions;

import android.app.Activity;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.yanzhenjie.permission.Action;
import com.dradenor.annotation.FeAction;
import com.dradenor.permission.PermissionCheck;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @pkg FE
 * @cls RequestPermissionAction
 * @action AI_requestPermission
 * @desc android独有，系统权限申请
 * @queryParam {String}android_permission android.Manifest.permission 仅支持唤起类型权限
 * @callbackParam {int}result 0弹框权限被拒绝 1已授权 2请求参数不合法 3勾选不再提示并拒绝
 * @sample FE.app.call(
 * 'AI_requestPermission',
 * {'android_permission':'android.Manifest.permission.CAMERA'},
 * function(data){
 * if(data.result==0){
 * //弹框权限被拒绝
 * }else if(data.result==1){
 * //已授权
 * }else if(data.result==2){
 * //请求参数不合法
 * }else if(data.result==3){
 * //勾选不再提示并拒绝
 * }
 * })
 */
@FeAction(name = "AI_requestPermission")
public class RequestPermissionAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(final Activity activity, JSONObject jsonObject, final HybridWebView.ActionListener actionListener) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, jsonObject, actionListener}, this, changeQuickRedirect, false, 16233, new Class[]{Activity.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // optString yields an empty string for a missing key, so the check below covers both
        // absent and empty values; the name is passed on unchanged.
        final String permission = jsonObject.optString("android_permission");
        if (TextUtils.isEmpty(permission)) {
            handleResult(2, actionListener);
            return;
        }
        // activity, actionListener and permission are final because the two anonymous callbacks
        // capture them; the reply is sent from whichever callback PermissionCheck invokes.
        PermissionCheck.checkPermission(activity, new Action<List<String>>() {
            // Each anonymous callback has its own PatchProxy field, so its onAction can be handled
            // separately from the outer class.
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAction(List<String> permissions) {
                if (PatchProxy.proxy(new Object[]{permissions}, this, changeQuickRedirect, false, 16236, new Class[]{List.class}, Void.TYPE).isSupported) {
                    return;
                }
                handleResult(1, actionListener);
            }
        }, new Action<List<String>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAction(List<String> permissions) {
                if (PatchProxy.proxy(new Object[]{permissions}, this, changeQuickRedirect, false, 16238, new Class[]{List.class}, Void.TYPE).isSupported) {
                    return;
                }
                // shouldShowRequestPermissionRationale returns false after a denial where the user
                // chose not to be asked again, so a false answer gives 3; true means the request
                // can still be shown, giving 0.
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    handleResult(0, actionListener);
                } else {
                    handleResult(3, actionListener);
                }
            }
        }, permission);
    }

    /**
     * Shared by all four outcomes; the put uses a fixed key and an int, and any JSONException is
     * only printed before the listener is called.
     */
    private void handleResult(int result, HybridWebView.ActionListener actionListener) {
        if (PatchProxy.proxy(new Object[]{new Integer(result), actionListener}, this, changeQuickRedirect, false, 16234, new Class[]{Integer.TYPE, HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        JSONObject data = new JSONObject();
        try {
            data.put("result", result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        actionListener.call(data);
    }
}
