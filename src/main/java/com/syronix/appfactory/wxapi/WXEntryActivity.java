/*
 * Receives WeChat OpenSDK callbacks: onCreate and onNewIntent pass the intent to
 * IWXAPI.handleIntent, which calls onReq for messages opened from WeChat and onResp for results of
 * shares or mini-program launches. A request becomes a router Uri that is started as an activity.
 * A mini-program result goes to a registered callback, and any other result goes to the static
 * shareUtil. The static listeners and shareUtil are shared by every instance and cleared in
 * onDestroy, and the activity finishes itself after each request or response.
 */
package com.syronix.appfactory.wxapi;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.callback.DetailedResultCallback;
import com.baidu.homework.common.callback.ResultCallback;
import com.baidu.homework.common.utils.WxShareUtil;
import com.baidu.homework.livecommon.LiveCommonManager;
import com.baidu.homework.livecommon.base.YKBaseActivity;
import com.baidu.homework.livecommon.helper.LiveKeys;
import com.baidu.homework.router.RouterHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public class WXEntryActivity extends YKBaseActivity implements IWXAPIEventHandler {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set from outside through setShareUtil and set back to null when any instance is destroyed,
     * so it must be set again for each later share.
     */
    private static WxShareUtil shareUtil;
    /**
     * 微信appid
     */
    public static String appId;
    /**
     * A copy-on-write list lets findRegistered iterate while register and unregister change the
     * list.
     */
    private static CopyOnWriteArrayList<ResultCallback> listeners;
    private IWXAPI wxApi;

    static {
        // The app id is picked once, at class load, from the release flag, and is then used for
        // both createWXAPI and registerApp.
        if (BaseApplication.isReleased()) {
            appId = LiveKeys.wxAppId;
        } else {
            appId = LiveKeys.wxAppIdDebug;
        }
        listeners = new CopyOnWriteArrayList();
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 9572, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(bundle);
        // The third argument asks the SDK to check the signature; the app is registered before the
        // intent is handled, so callbacks arrive under this id.
        this.wxApi = WXAPIFactory.createWXAPI(this, appId, true);
        this.wxApi.registerApp(appId);
        try {
            // An exception from handling is only printed and not rethrown.
            this.wxApi.handleIntent(getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 9573, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this new intent instead of the one that
        // created the activity.
        setIntent(intent);
        this.wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        if (PatchProxy.proxy(new Object[]{baseReq}, this, changeQuickRedirect, false, 9574, new Class[]{BaseReq.class}, Void.TYPE).isSupported) {
            return;
        }
        String messageExt;
        String routerHost;
        if (baseReq.getType() == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX && (baseReq instanceof ShowMessageFromWX.Req)) {
            messageExt = ((ShowMessageFromWX.Req) baseReq).message.messageExt;
            routerHost = RouterHelper.getRouterHost();
            Uri uri = Uri.parse(RouterHelper.getRouterSchema() + "://" + routerHost + "?url=" + Uri.encode(messageExt));
            try {
                // Without a true notLogin parameter, a user who is not logged in gets no routing
                // and the activity just finishes; an exception from this check lets routing go
                // ahead.
                if (!uri.getBooleanQueryParameter("notLogin", false) && !LiveCommonManager.getInstance().isLoggedIn()) {
                    finish();
                    return;
                }
            } catch (Exception e) {
            }
            // The intent carries only data, so the system resolves it by the router schema and
            // host.
            Intent intent = new Intent();
            intent.setData(uri);
            startActivity(intent);
        }
        baseReq.getType();

        // Every request, routed or not, ends the activity.
        finish();
    }

    public static void setShareUtil(WxShareUtil shareUtil) {
        WXEntryActivity.shareUtil = shareUtil;
    }

    public static void register(ResultCallback resultCallback) {
        if (PatchProxy.proxy(new Object[]{resultCallback}, null, changeQuickRedirect, true, 9575, new Class[]{ResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        if (resultCallback == null) {
            return;
        }
        // Keeps one callback per matched interface: the first listener that findRegistered matches
        // to the new callback's class is dropped before the new one is added.
        unregister(findRegistered(resultCallback.getClass()));
        listeners.add(resultCallback);
    }

    public static void unregister(ResultCallback resultCallback) {
        if (PatchProxy.proxy(new Object[]{resultCallback}, null, changeQuickRedirect, true, 9576, new Class[]{ResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        if (resultCallback == null) {
            return;
        }
        // An absent or null callback is ignored, so register can pass a failed lookup straight
        // through.
        if (!listeners.contains(resultCallback)) {
            return;
        }
        listeners.remove(resultCallback);
    }

    /**
     * Returns the first registered callback whose class directly implements an interface that the
     * given class implements too.
     */
    private static ResultCallback findRegistered(Class<? extends ResultCallback> clazz) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{clazz}, null, changeQuickRedirect, true, 9577, new Class[]{Class.class}, ResultCallback.class);
        if (proxy.isSupported) {
            return (ResultCallback) proxy.result;
        }
        if (clazz == null) {
            return null;
        }
        Iterator it = listeners.iterator();
        while (it.hasNext()) {
            ResultCallback resultCallback = (ResultCallback) it.next();
            if (resultCallback != null) {
                // getInterfaces lists only interfaces declared directly on that class, so a
                // listener that inherits its interface from a superclass never matches.
                Class[] interfaces = resultCallback.getClass().getInterfaces();
                if (interfaces != null) {
                    for (Class cls2 : interfaces) {
                        if (cls2 != null && cls2.isAssignableFrom(clazz)) {
                            return resultCallback;
                        }
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (PatchProxy.proxy(new Object[]{baseResp}, this, changeQuickRedirect, false, 9578, new Class[]{BaseResp.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null response still closes the activity.
        if (baseResp == null) {
            finish();
            return;
        }
        if (baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            WXLaunchMiniProgram.Resp resp = (WXLaunchMiniProgram.Resp) baseResp;
            // Matches a listener whose class directly implements DetailedResultCallback or an
            // interface it extends; an anonymous new DetailedResultCallback(){} qualifies.
            ResultCallback launchCallback = findRegistered(DetailedResultCallback.class);
            if (launchCallback != null) {
                launchCallback.onResult(resp.errCode, resp.errStr);
                // The callback is one-shot: it is removed after its first result.
                unregister(launchCallback);
            }
        } else {
            // The field is read once into a local, and a null value means the result is dropped.
            WxShareUtil shareUtil = WXEntryActivity.shareUtil;
            if (shareUtil != null) {
                shareUtil.onShareResult(baseResp.errCode, baseResp.errStr);
            }
        }
        finish();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9579, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Clears both statics, so registrations made for this activity do not outlive it.
        super.onDestroy();
        shareUtil = null;
        listeners.clear();
    }
}
