/*
 * Exposes the airclass entry points as IAirclassService: launch opens the live home screen,
 * launchWithMode posts the mode on the EventBus, handleUri starts the index activity with a type
 * taken from the URI, and launchByUri asks the user before opening a WeChat mini program.
 * launchMiniProgram reaches the WeChat OpenSDK only through reflection, builds a
 * WXLaunchMiniProgram.Req from the URI's query parameters and sends it through the API object.
 * Each method begins with a PatchProxy check and returns at once when a patch reports that it
 * handled the call. Failures are printed and are not thrown to the caller.
 */
package com.syronix.airclass.serviceimpl;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.common.openapp.OpenOtherAppHintDialog;
import com.baidu.homework.common.utils.UrlParamEncoder;
import com.baidu.homework.eventbus.core.EventBus;
import com.baidu.homework.eventbus.core.EventMessage;
import com.baidu.homework.livecommon.LiveCommonManager;
import com.baidu.homework.livecommon.helper.LiveKeys;
import com.baidu.homework.livecommon.util.UriUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.services.out.IAirclassService;
import com.syronix.design.toast.ToastUtils;
import com.syronix.spi.provider.ServiceLoader;
import com.syronix.spi.service.intent.IntentEnum;
import com.syronix.spi.service.intent.IntentService;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class AirclassSdkServiceImpl implements IAirclassService {
    /**
     * Handed to every PatchProxy.proxy call here so that a loaded patch can run in place of a
     * method's body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void launch(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 9379, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // createLiveIntent may return null, in which case nothing is started; a failing
        // startActivity is only printed.
        Intent intent = IndexActivity.createLiveIntent(context);
        if (intent != null) {
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void launchWithMode(Context mContext, int mode) {
        if (PatchProxy.proxy(new Object[]{mContext, new Integer(mode)}, this, changeQuickRedirect, false, 9380, new Class[]{Context.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // The mode is sent as the payload of an EventMessage tagged 46 for subscribers to act
            // on; the context is not passed along.
            EventBus.post(new EventMessage<>(46, mode));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void launchByUri(final Context context, final Uri uri) {
        if (PatchProxy.proxy(new Object[]{context, uri}, this, changeQuickRedirect, false, 9381, new Class[]{Context.class, Uri.class}, Void.TYPE).isSupported) {
            return;
        }
        // flowPond is null when the URI lacks it, and putOpt skips null values, so the dialog data
        // then has no flowPond key.
        String flowPond = uri.getQueryParameter("flowPond");
        JSONObject data = new JSONObject();
        try {
            data.putOpt("handlesURLScheme", 1);
            data.putOpt("from", 3);
            data.putOpt("flowPond", flowPond);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //先弹窗提示打开小程序
        OpenOtherAppHintDialog.show(context, data, new OpenOtherAppHintDialog.OpenAppListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onConfirm() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9384, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The mini program opens only after the user confirms the dialog; cancelling does
                // nothing.
                launchMiniProgram(context, uri);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    //拉起小程序
    public void launchMiniProgram(Context context, Uri uri) {
        if (PatchProxy.proxy(new Object[]{context, uri}, this, changeQuickRedirect, false, 9382, new Class[]{Context.class, Uri.class}, Void.TYPE).isSupported) {
            return;
        }
        // The WeChat API is created with the application context, so without an application there
        // is nothing to launch.
        if (LiveCommonManager.getApplication() == null) {
            return;
        }
        // A missing or empty appId falls back on LiveCommonManager.isEnabled(), and an empty
        // userName falls back to LiveKeys.wxAppletId.
        String appId = uri.getQueryParameter("appId");
        if (TextUtils.isEmpty(appId)) {
            if (LiveCommonManager.isEnabled()) {
                appId = LiveKeys.wxAppId;
            } else {
                appId = "YOUR_WECHAT_APP_ID";
            }
        }
        String userName = uri.getQueryParameter("userName");
        if (TextUtils.isEmpty(userName)) {
            userName = LiveKeys.wxAppletId;
        }
        String path = uri.getQueryParameter("path");
        int type = 0;
        try {
            // A missing or non-numeric type throws and is caught, leaving the default 0; for
            // example type=2 gives 2, while type=abc gives 0.
            type = Integer.parseInt(uri.getQueryParameter("type"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Because the SDK classes are looked up by name, an absent WeChat OpenSDK raises a
            // ClassNotFoundException that is caught and printed at the end, and the launch does
            // not happen.
            Class wxapiCls = Class.forName("com.tencent.mm.opensdk.openapi.WXAPIFactory");
            Method method = wxapiCls.getDeclaredMethod("createWXAPI", Context.class, String.class);
            Object wxapi = method.invoke(null, new Object[]{LiveCommonManager.getApplication(), appId});
            Method isInstalledMethod;
            try {
                // getDeclaredMethod sees only methods declared on the runtime class itself, so an
                // inherited public isWXAppInstalled is found through getMethod instead; sendReq
                // below is looked up the same way.
                isInstalledMethod = wxapi.getClass().getDeclaredMethod("isWXAppInstalled");
            } catch (NoSuchMethodException e) {
                isInstalledMethod = wxapi.getClass().getMethod("isWXAppInstalled");
            }
            // When WeChat is not installed, the user gets a toast and no request is built or sent.
            if (isInstalledMethod != null && !(boolean) isInstalledMethod.invoke(wxapi)) {
                ToastUtils.showShort("微信还没安装呢，请先安装微信哟");
                return;
            }
            Class reqCls = Class.forName("com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram$Req");
            Object reqObj = reqCls.getDeclaredConstructor().newInstance();
            Field userNameFiled = reqCls.getDeclaredField("userName");
            userNameFiled.setAccessible(true);
            // userName identifies the target mini program and is set on every request, either from
            // the URI or from LiveKeys.wxAppletId.
            userNameFiled.set(reqObj, userName);
            if (!TextUtils.isEmpty(path)) {
                Field pathFiled = reqCls.getDeclaredField("path");
                pathFiled.setAccessible(true);
                // path is optional; when present it goes through UrlParamEncoder.appendGuideParams
                // before being stored, otherwise the field keeps its default.
                pathFiled.set(reqObj, UrlParamEncoder.appendGuideParams(path));
            }
            Field typeFiled = reqCls.getDeclaredField("miniprogramType");
            typeFiled.setAccessible(true);
            typeFiled.set(reqObj, type);

            Class baseReqCls = Class.forName("com.tencent.mm.opensdk.modelbase.BaseReq");
            Method sendReqMethod;
            try {
                sendReqMethod = wxapi.getClass().getDeclaredMethod("sendReq", baseReqCls);
                if (sendReqMethod == null) {
                    return;
                }
            } catch (NoSuchMethodException e) {
                sendReqMethod = wxapi.getClass().getMethod("sendReq", baseReqCls);
                if (sendReqMethod == null) {
                    return;
                }
            }
            sendReqMethod.invoke(wxapi, reqObj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleUri(Context context, Uri uri) {
        if (PatchProxy.proxy(new Object[]{context, uri}, this, changeQuickRedirect, false, 9383, new Class[]{Context.class, Uri.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            Bundle bundle = new Bundle();
            // The type query parameter becomes the intent_type extra, with 0 passed to getIntParam
            // as the default.
            int type = UriUtils.getIntParam(uri, "type", 0);
            bundle.putInt("intent_type", type);
            // The Intent comes from the IntentService found by ServiceLoader; any failure here,
            // including in startActivity, is printed and swallowed.
            context.startActivity(ServiceLoader.getService(IntentService.class).createIntent(IntentEnum.INDEX_ACTIVITY, bundle));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void init(Context context) {

    }
}
