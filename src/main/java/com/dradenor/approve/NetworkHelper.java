/*
 * Sends three account requests through FileDownloader.request: token login, phone binding and
 * third-party account registration. Each server reply or NetError becomes a result passed to the
 * caller's callback. Each public method builds a typed Input and passes an anonymous success
 * listener and an anonymous error listener. The outcome reaches the caller only through these
 * listeners. The login path also times the request from the moment it is sent, and reports the
 * elapsed time and an outcome code to the IUBAService when that service is available.
 */
package com.dradenor.approve;

import android.content.Context;

import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.FileDownloader;
import com.baidu.homework.common.net.model.v1.Onepassbind;
import com.baidu.homework.common.net.model.v1.Onepasslogin;
import com.baidu.homework.common.net.model.v1.Onepassoauthregister;
import com.baidu.homework.common.utils.PreferenceUtils;
import com.baidu.homework.uba.api.IUBAService;
import com.baidu.sapi2.social.config.Sex;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.api.ApiCore;
import com.dradenor.api.config.YongsterStatusPreference;
import com.dradenor.router.ServiceFactory;

/**
 * Methods are static and keep no per-call state outside their listeners; the class-level
 * changeQuickRedirect is the only shared field.
 */
public class NetworkHelper {
    /**
     * Each anonymous listener declares its own field of the same name, so the guards inside
     * listeners read that field, not this one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * loginResult may be null; the request is still sent and metrics are still reported, but
     * nobody is told the outcome. On failure the callback receives null instead of a VerifyResult.
     */
    public static void tokenLogin(Context context, final String token, final String appId, final JiguangCallback loginResult, String from) {
        // When PatchProxy reports the call as supported, the method returns without building or
        // sending the request; the same guard opens every method and listener below.
        if (PatchProxy.proxy(new Object[]{context, token, appId, loginResult, from}, null, changeQuickRedirect, true, 15589, new Class[]{Context.class, String.class, String.class, JiguangCallback.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The second argument is fixed to an empty string, and the current
        // YongsterStatusPreference value is read at call time and sent with the request.
        Onepasslogin.Input input = Onepasslogin.Input.buildInput(token, "", from, appId, PreferenceUtils.getValue(YongsterStatusPreference.KEY_YONGSTER_STATUS));
        // Captured before the request so both listeners can compute round-trip time; for example,
        // a start of 1000 ms and a response at 1350 ms record "350".
        final long startTime = System.currentTimeMillis();
        FileDownloader.request(context, input, new FileDownloader.Listener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Typed handler, reached through the Object overload below.
            public void onResponse(Onepasslogin onepasslogin) {
                if (PatchProxy.proxy(new Object[]{onepasslogin}, this, changeQuickRedirect, false, 15592, new Class[]{Onepasslogin.class}, Void.TYPE).isSupported) {
                    return;
                }
                long endTime = System.currentTimeMillis();
                IUBAService service = ServiceFactory.getService(IUBAService.class);
                if (service != null) {
                    // Key 6 holds the elapsed milliseconds and key 7 the outcome: 1 here, versus 0
                    // or the error code's string form on the error path.
                    service.putParam("onekey_login_apm", 6, String.valueOf(endTime - startTime));
                    service.putParam("onekey_login_apm", 7, String.valueOf(1));
                }
                if (loginResult != null) {
                    // isNewUser is compared with 1, so any other value, including 0, yields false.
                    loginResult.loginResult(new VerifyResult(onepasslogin.zybuss, onepasslogin.isNewUser == 1));
                }
            }

            @Override
            public void onResponse(Object response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 15593, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The cast assumes the response has the Onepasslogin type that the input
                // requested; any other type would throw ClassCastException.
                onResponse((Onepasslogin) response);
            }
        }, new FileDownloader.ErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onErrorResponse(NetError netError) {
                if (PatchProxy.proxy(new Object[]{netError}, this, changeQuickRedirect, false, 15594, new Class[]{NetError.class}, Void.TYPE).isSupported) {
                    return;
                }
                long endTime = System.currentTimeMillis();
                IUBAService service = ServiceFactory.getService(IUBAService.class);
                if (service != null) {
                    service.putParam("onekey_login_apm", 6, String.valueOf(endTime - startTime));
                    // A missing NetError or a missing error code is recorded as 0, which stays
                    // distinct from the success value 1.
                    if (netError == null || netError.getErrorCode() == null) {
                        service.putParam("onekey_login_apm", 7, String.valueOf(0));
                    } else {
                        service.putParam("onekey_login_apm", 7, netError.getErrorCode().toString());
                    }
                }
                JiguangCallback jiguangCallback = loginResult;
                if (jiguangCallback != null) {
                    // A null argument signals failure to the caller; the success path always
                    // passes a non-null VerifyResult.
                    jiguangCallback.loginResult(null);
                }
            }
        });
    }

    /**
     * Unlike login, this path records no timing or metrics, and a null callback makes both
     * listeners return early.
     */
    public static void userBindPhone(Context context, String token, String appId, final JiguangBindCallback jiguangBindCallback) {
        if (PatchProxy.proxy(new Object[]{context, token, appId, jiguangBindCallback}, null, changeQuickRedirect, true, 15590, new Class[]{Context.class, String.class, String.class, JiguangBindCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        FileDownloader.request(context, Onepassbind.Input.buildInput(token, appId), new FileDownloader.Listener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onResponse(Onepassbind onepassbind) {
                // The null-callback check is folded into the guard, so no status object is built
                // when nobody is listening.
                if (PatchProxy.proxy(new Object[]{onepassbind}, this, changeQuickRedirect, false, 15595, new Class[]{Onepassbind.class}, Void.TYPE).isSupported || jiguangBindCallback == null) {
                    return;
                }
                JGOauthregisterStatus jGOauthregisterStatus = new JGOauthregisterStatus();
                jGOauthregisterStatus.success = true;
                // The phone field is passed through ApiCore's decryptString before being handed
                // on, and errorCode and errorInfo stay unset on success.
                jGOauthregisterStatus.phone = ApiCore.getInstance().decryptString(onepassbind.phone);
                jiguangBindCallback.bindResult(jGOauthregisterStatus);
            }

            @Override
            public void onResponse(Object response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 15596, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onResponse((Onepassbind) response);
            }
        }, new FileDownloader.ErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onErrorResponse(NetError netError) {
                // Like the login error path, a NetError or error code that is null is checked
                // before the error code is read.
                if (PatchProxy.proxy(new Object[]{netError}, this, changeQuickRedirect, false, 15597, new Class[]{NetError.class}, Void.TYPE).isSupported || jiguangBindCallback == null) {
                    return;
                }
                // success is false even when no error code is available; in that case errorCode
                // and errorInfo keep their defaults.
                JGOauthregisterStatus jGOauthregisterStatus = new JGOauthregisterStatus();
                jGOauthregisterStatus.success = false;
                if (netError != null && netError.getErrorCode() != null) {
                    jGOauthregisterStatus.errorCode = netError.getErrorCode().getErrorNo();
                    jGOauthregisterStatus.errorInfo = netError.getErrorCode().getErrorInfo();
                }
                jiguangBindCallback.bindResult(jGOauthregisterStatus);
            }
        });
    }

    /**
     * Reports through the same JiguangBindCallback and JGOauthregisterStatus as userBindPhone, but
     * a success status carries zybuss, passwordExist and isRegistered instead of a phone number.
     */
    public static void thirdAccountRegister(Context context, String openid, String token, String appId, String avatar, String uname, Sex sex, final JiguangBindCallback jiguangBindCallback) {
        if (PatchProxy.proxy(new Object[]{context, openid, token, appId, avatar, uname, sex, jiguangBindCallback}, null, changeQuickRedirect, true, 15591, new Class[]{Context.class, String.class, String.class, String.class, String.class, String.class, Sex.class, JiguangBindCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Argument order differs from this method's parameters: appId is passed last to
        // buildInput.
        FileDownloader.request(context, Onepassoauthregister.Input.buildInput(openid, token, avatar, uname, sex, appId), new FileDownloader.Listener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onResponse(Onepassoauthregister onepassoauthregister) {
                if (PatchProxy.proxy(new Object[]{onepassoauthregister}, this, changeQuickRedirect, false, 15598, new Class[]{Onepassoauthregister.class}, Void.TYPE).isSupported || jiguangBindCallback == null) {
                    return;
                }
                JGOauthregisterStatus jGOauthregisterStatus = new JGOauthregisterStatus();
                jGOauthregisterStatus.success = true;
                jGOauthregisterStatus.zybuss = onepassoauthregister.zybuss;
                jGOauthregisterStatus.passwordExist = onepassoauthregister.passwordExist;
                jGOauthregisterStatus.isRegistered = onepassoauthregister.isRegistered;
                // Only these three fields are copied, so the phone field is never set on this
                // path.
                jiguangBindCallback.bindResult(jGOauthregisterStatus);
            }

            @Override
            public void onResponse(Object response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 15599, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Same cast pattern as the other listeners; the response must be an
                // Onepassoauthregister.
                onResponse((Onepassoauthregister) response);
            }
        }, new FileDownloader.ErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onErrorResponse(NetError netError) {
                // The same error-code null check as the bind error path applies here.
                if (PatchProxy.proxy(new Object[]{netError}, this, changeQuickRedirect, false, 15600, new Class[]{NetError.class}, Void.TYPE).isSupported || jiguangBindCallback == null) {
                    return;
                }
                JGOauthregisterStatus jGOauthregisterStatus = new JGOauthregisterStatus();
                jGOauthregisterStatus.success = false;
                if (netError != null && netError.getErrorCode() != null) {
                    jGOauthregisterStatus.errorCode = netError.getErrorCode().getErrorNo();
                    jGOauthregisterStatus.errorInfo = netError.getErrorCode().getErrorInfo();
                }
                jiguangBindCallback.bindResult(jGOauthregisterStatus);
            }
        });
    }
}
