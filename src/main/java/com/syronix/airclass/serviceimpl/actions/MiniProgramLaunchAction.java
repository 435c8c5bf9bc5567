/*
 * Handles a JavaScript bridge action that opens a WeChat mini program. handle tags the incoming
 * data with from=3 and shows a confirmation dialog. On confirm, openMiniProgram reads appId,
 * userName, path and type from that data, builds a WXLaunchMiniProgram.Req and sends it. The
 * single LaunchResultCallback carries the page's listener, is registered with WXEntryActivity just
 * before sending, and forwards WeChat's result to that listener once.
 */
package com.syronix.airclass.serviceimpl.actions;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.common.callback.DetailedResultCallback;
import com.baidu.homework.common.openapp.OpenOtherAppHintDialog;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.UrlParamEncoder;
import com.baidu.homework.livecommon.LiveCommonManager;
import com.baidu.homework.livecommon.helper.LiveKeys;
import com.baidu.homework.router.service.spi.JsActionHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.sybeto.lemoncoffee.wxapi.WXEntryActivity;
import com.syronix.design.toast.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 业务层 JS Bridge 接口
 */
public class MiniProgramLaunchAction implements JsActionHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One callback instance serves every launch and each launch overwrites its listener, so if a
     * second launch starts before WeChat answers, only the newer listener can receive a reply.
     */
    private LaunchResultCallback resultCallback;

    public MiniProgramLaunchAction() {
        resultCallback = new LaunchResultCallback();
    }

    @Override
    public void handle(final Activity activity, final JSONObject data, final HybridWebView.ActionListener listener) {
        if (PatchProxy.proxy(new Object[]{activity, data, listener}, this, changeQuickRedirect, false, 9407, new Class[]{Activity.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // The data object is changed in place, so the dialog and the later launch both see from
        // set to 3.
        try {
            //来源
            data.putOpt("from", 3);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //弹窗拉起确认
        OpenOtherAppHintDialog.show(activity, data, new OpenOtherAppHintDialog.OpenAppListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onConfirm() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9410, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The launch happens only after the user confirms; cancelling leaves the page
                // without any reply.
                openMiniProgram(activity, data, listener);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    //拉起小程序
    private void openMiniProgram(final Activity activity, final JSONObject data, final HybridWebView.ActionListener listener) {
        if (PatchProxy.proxy(new Object[]{activity, data, listener}, this, changeQuickRedirect, false, 9408, new Class[]{Activity.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        String defaultAppId;
        if (LiveCommonManager.isEnabled()) {
            defaultAppId = LiveKeys.wxAppId;
        } else {
            defaultAppId = "YOUR_WECHAT_APP_ID";
        }
        // optString uses the fallback only when the key is absent, so an empty appId or userName
        // sent by the page is kept, unlike in the URI-based launch.
        String appId = data.optString("appId", defaultAppId);
        String userName = data.optString("userName", LiveKeys.wxAppletId);
        String path = data.optString("path");
        // A missing or non-numeric type reads as 0.
        int type = data.optInt("type");
        try {
            IWXAPI api = WXAPIFactory.createWXAPI(activity, appId);
            if (!api.isWXAppInstalled()) {
                ToastUtils.showShort("微信还没安装呢，请先安装微信哟");
                // The page is told status 1 when WeChat is missing, and no callback is registered.
                listener.call(new JSONObject().put("status", 1));
                return;
            }
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = userName;
            if (!TextUtils.isEmpty(path)) {
                req.path = UrlParamEncoder.appendGuideParams(path);
            }
            req.miniprogramType = type;
            // 注册微信回调
            resultCallback.callback = listener;
            // Registering before sendReq puts the listener in place before WXEntryActivity can
            // report back; an exception anywhere in this block ends the launch without a reply to
            // the page.
            WXEntryActivity.register(resultCallback);
            // 调用api接口发送数据到微信
            api.sendReq(req);
        } catch (Exception e) {
        }
    }

    public static class LaunchResultCallback implements DetailedResultCallback {
        public static ChangeQuickRedirect changeQuickRedirect;

        private HybridWebView.ActionListener callback;

        /**
         * The constructor is private, so only MiniProgramLaunchAction creates the shared instance.
         */
        private LaunchResultCallback() {
        }

        @Override
        public void onResult(int status, String data) {
            if (PatchProxy.proxy(new Object[]{new Integer(status), data}, this, changeQuickRedirect, false, 9411, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                return;
            }
            if (callback != null) {
                JSONObject object = new JSONObject();
                try {
                    object.put("code", status);
                    // The numeric status goes under code and the string data under status.
                    object.put("status", data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.call(object);
                // Clearing the listener after one delivery means that a later result with no new
                // launch is dropped instead of reaching the old page.
                callback = null;
            }
        }
    }
}
