/*
 * Wraps a one-tap phone-number login SDK (the LFSuyanManager singleton) and the app's own network
 * API in static helpers that report through callbacks. initWithContext points the SDK at three
 * endpoints and starts it. preLogin fetches a masked number and a token. loginAuth, jGuangOauthReg
 * and userJGuangBind each run the SDK login and read phone_number and verify_token from its JSON
 * reply; on errorCode 0 they pass these, with the phone encrypted by ApiCore, to a server request
 * in sessionLogin, bindSession or bindSession2. checkVerifyEnable and getOperateType are
 * synchronous checks that fall back to false and 0 on failure.
 */
package com.dradenor.approve;

import android.content.Context;

import cn.welvarex.suyansdk.core.AuthInfo;
import cn.welvarex.suyansdk.core.LFResultListener;
import cn.welvarex.suyansdk.core.LFSuyanManager;
import cn.welvarex.suyansdk.core.LogDebug;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.log.Logger;
import com.baidu.homework.common.statistics.StatisticsManager;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetClient;
import com.baidu.homework.common.net.model.v1.Onepassbind;
import com.baidu.homework.common.net.model.v1.Onepasslogin;
import com.baidu.homework.common.net.model.v1.Onepassoauthregister;
import com.baidu.sapi2.social.config.Sex;
import com.cmic.sso.sdk.auth.AuthnHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.api.ApiCore;

import org.json.JSONException;
import org.json.JSONObject;

public class LaunchUtil {
    /**
     * Shared logger that every SDK listener below uses to write the raw errorCode and message at
     * debug level.
     */
    private static Logger log = Logger.getLogger("welvaRex");
    /**
     * Robust patch hook checked at the start of each method. When PatchProxy.proxy reports
     * isSupported, the patch has handled the call and the original body is skipped. Each anonymous
     * listener declares its own field with this name for its own methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Configures and starts the SDK, then passes the SDK's init errorCode and message to callback,
     * which may be null. The result arrives later in the listener, not when this method returns.
     */
    public static void initWithContext(final Context context, final JiguangRequestCallback callback) {
        if (!PatchProxy.proxy(new Object[]{context, callback}, null, changeQuickRedirect, true, 16559, new Class[]{Context.class, JiguangRequestCallback.class}, Void.TYPE).isSupported) {
            // The application context goes to the singleton rather than the caller's context, so
            // the SDK gets a context tied to the application instead of to one component.
            Context ctx = context.getApplicationContext();
            LogDebug.setDebug(AppContext.isDebug());// debug开关
            final String accountUrl = "https://quickverify-api.example" + "/sy/sdk/get_account_info";
            final String phoneTokenUrl = "https://quickverify-api.example" + "/sy/sdk/get_phone_token";
            final String asyncUrl = "https://quickverify-api.example" + "/sy/sdk/async_save_info";
            // The three endpoints are set on the singleton before initSDK is called below, so they
            // are already in place when initialization starts.
            LFSuyanManager.getInstance().setAccountUrl(accountUrl);
            LFSuyanManager.getInstance().setGetPhoneNumberUrl(phoneTokenUrl);
            LFSuyanManager.getInstance().setAsyncUrl(asyncUrl);
            // Captured before initSDK so the listener can measure how long initialization took.
            final long startTime = System.currentTimeMillis();
            LFSuyanManager.getInstance().initSDK(ctx, new LFResultListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onResult(int errorCode, String message) {
                    if (!PatchProxy.proxy(new Object[]{new Integer(errorCode), message}, this, changeQuickRedirect, false, 16571, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                        // Reports elapsed milliseconds as a string. For example, a startTime of
                        // 1000 and a result at 1250 give initTime "250". This event is sent for
                        // every result, success or failure, before the null check on callback.
                        StatisticsManager.onEvent("SUYAN_LOGIN_SDK_INIT_USETIME", new String[]{"initTime", String.valueOf(System.currentTimeMillis() - startTime)});
                        LaunchUtil.log.debug("initWithContext errorCode = " + errorCode + " message = " + message);
                        // callback is optional; without it the init result is only counted and
                        // logged.
                        if (callback != null) {
                            callback.onResult(errorCode, message);
                        }
                    }
                }
            });
        }
    }

    /**
     * 预取号
     */
    public static void preLogin(final JiguangCallback callback) {
        // Asks the SDK to prefetch the masked phone number and token before the real login. The
        // outcome reaches callback as a VerifyResult built from the parsed message.
        if (!PatchProxy.proxy(new Object[]{callback}, null, changeQuickRedirect, true, 16560, new Class[]{JiguangCallback.class}, Void.TYPE).isSupported) {
            final long startTime = System.currentTimeMillis();
            LFSuyanManager.getInstance().preLogin(new LFResultListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onResult(int errorCode, String message) {
                    if (!PatchProxy.proxy(new Object[]{new Integer(errorCode), message}, this, changeQuickRedirect, false, 16575, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                        long currentTime = System.currentTimeMillis();
                        // errorCode 0 counts as success and any other value as an error. Both
                        // events carry the code, and the timing event below is sent in either
                        // case.
                        if (errorCode != 0) {
                            StatisticsManager.onEvent("SUYAN_LOGIN_SDK_PREGETPHONE_ERROR", new String[]{"errorNum", errorCode + ""});
                        } else {
                            StatisticsManager.onEvent("SUYAN_LOGIN_SDK_PREGETPHONE_SUCCESS", new String[]{"errorNum", errorCode + ""});
                        }
                        StatisticsManager.onEvent("SUYAN_LOGIN_SDK_PREGETPHONE_USETIME", new String[]{"initTime", String.valueOf(currentTime - startTime)});
                        AuthInfo authInfo = AuthInfo.getAuthInfo(message);
                        LaunchUtil.log.debug("preLogin 掩码获取 errorCode = " + errorCode + " message = " + message);
                        // With no callback, the method stops after the statistics and logging, and
                        // the parsed AuthInfo goes unused.
                        if (callback == null) {
                            return;
                        }
                        // When AuthInfo.getAuthInfo gives null, the caller still receives the
                        // errorCode, with an empty token, an empty number and service type 0.
                        if (authInfo != null) {
                            callback.loginResult(new VerifyResult(errorCode, authInfo.getToken(), authInfo.getFakeNumber(), authInfo.getMobileServiceType()));
                        } else {
                            callback.loginResult(new VerifyResult(errorCode, "", "", 0));
                        }
                    }
                }
            });
        }
    }

    /**
     * Runs the SDK one-tap login. On success it completes the login against the app server through
     * sessionLogin, passing from along. Failures reach callback as a VerifyResult carrying an
     * error text.
     */
    public static void loginAuth(final Context mContext, final JiguangCallback callback, final String from) {
        if (!PatchProxy.proxy(new Object[]{mContext, callback, from}, null, changeQuickRedirect, true, 16561, new Class[]{Context.class, JiguangCallback.class, String.class}, Void.TYPE).isSupported) {
            LFSuyanManager.getInstance().login(new LFResultListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onResult(int errorCode, String message) {
                    if (!PatchProxy.proxy(new Object[]{new Integer(errorCode), message}, this, changeQuickRedirect, false, 16576, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                        LaunchUtil.log.debug("loginAuth 一键登录 errorCode = " + errorCode + " message = " + message);
                        try {
                            // The SDK message is parsed as JSON. If it does not parse, the catch
                            // below reports errorCode with a generic failure text instead.
                            JSONObject jsonObject = new JSONObject(message);
                            if (errorCode == 0) {
                                // optString yields "" when phone_number or verify_token is absent,
                                // so sessionLogin still runs, with empty values. A null callback
                                // does not stop the server request here; sessionLogin only drops
                                // its result.
                                LaunchUtil.sessionLogin(mContext, jsonObject.optString("phone_number"), jsonObject.optString("verify_token"), callback, from);
                            } else if (callback != null) {
                                // The reply's msg field is shown when present; otherwise the
                                // default retry text is used.
                                callback.loginResult(new VerifyResult(errorCode, jsonObject.optString("msg", "校验失败，请重试")));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.loginResult(new VerifyResult(errorCode, "登录失败"));
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Sends the encrypted phone, the SDK verify token, an empty third field, from and ApiCore's
     * cksg2 value as an Onepasslogin request. On success the callback gets response.zybuss and a
     * flag for whether isNewUser equals 1. On a network error the callback gets null, so callers
     * must handle a null VerifyResult.
     */
    public static void sessionLogin(Context context, String phone, String token, final JiguangCallback callback, String from) {
        if (!PatchProxy.proxy(new Object[]{context, phone, token, callback, from}, null, changeQuickRedirect, true, 16562, new Class[]{Context.class, String.class, String.class, JiguangCallback.class, String.class}, Void.TYPE).isSupported) {
            String cksg2 = ApiCore.getInstance().getCksg2();
            // Only the ApiCore-encrypted phone goes into the request input; the token is passed as
            // received.
            NetClient.request(context, Onepasslogin.Input.buildInput(ApiCore.getInstance().encryptString(phone), token, "", from, cksg2), new NetClient.NetSuccessListener<Onepasslogin>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onResponse(Onepasslogin response) {
                    if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 16577, new Class[]{Onepasslogin.class}, Void.TYPE).isSupported && callback != null) {
                        // isNewUser is compared to 1, so any other value, including 0, maps to
                        // false.
                        callback.loginResult(new VerifyResult(response.zybuss, response.isNewUser == 1));
                    }
                }
            }, new NetClient.NetErrorListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onErrorResponse(NetError e) {
                    if (!PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 16579, new Class[]{NetError.class}, Void.TYPE).isSupported && callback != null) {
                        // The bind helpers pass on the details of the NetError, but this path does
                        // not; the callback receives only null.
                        callback.loginResult(null);
                    }
                }
            });
        }
    }

    /**
     * 第三方登录授权校验
     *
     * @param mContext                 上下文
     * @param openid                    第三方id
     * @param avatar                    第三方头像
     * @param uname                    第三方用户名
     * @param sex                    第三方性别
     * @param callback                回调
     */
    public static void jGuangOauthReg(final Context mContext, final String openid, final String avatar, final String uname, final Sex sex, final JiguangBindCallback callback) {
        // Runs the SDK login and, on errorCode 0, registers the third-party profile (openid,
        // avatar, uname, sex) together with the verified phone through bindSession. A failure
        // before the request reaches callback as a JGOauthregisterStatus with success false and
        // the SDK errorCode.
        if (!PatchProxy.proxy(new Object[]{mContext, openid, avatar, uname, sex, callback}, null, changeQuickRedirect, true, 16563, new Class[]{Context.class, String.class, String.class, String.class, Sex.class, JiguangBindCallback.class}, Void.TYPE).isSupported) {
            LFSuyanManager.getInstance().login(new LFResultListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onResult(int errorCode, String message) {
                    if (!PatchProxy.proxy(new Object[]{new Integer(errorCode), message}, this, changeQuickRedirect, false, 16580, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                        LaunchUtil.log.debug("jGuangOauthReg 一键绑定 errorCode = " + errorCode + " message = " + message);
                        try {
                            JSONObject jsonObject = new JSONObject(message);
                            if (errorCode == 0) {
                                // The argument order differs from this method's own: bindSession
                                // takes phone before openid and takes the token before avatar.
                                LaunchUtil.bindSession(mContext, jsonObject.optString("phone_number"), openid, jsonObject.optString("verify_token"), avatar, uname, sex, callback);
                            } else if (callback != null) {
                                JGOauthregisterStatus status = new JGOauthregisterStatus();
                                status.success = false;
                                status.errorCode = errorCode;
                                status.errorInfo = jsonObject.optString("msg", "登录校验失败，请重试");
                                callback.bindResult(status);
                            }
                        } catch (JSONException e) {
                            // A reply that is not JSON still gives a non-null callback a failed
                            // status, carrying the SDK errorCode and a fixed retry message.
                            e.printStackTrace();
                            if (callback != null) {
                                JGOauthregisterStatus status2 = new JGOauthregisterStatus();
                                status2.success = false;
                                status2.errorCode = errorCode;
                                status2.errorInfo = "登录校验失败，请重试";
                                callback.bindResult(status2);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Same SDK login flow as jGuangOauthReg, but only the verified phone and token go on, to
     * bindSession2, with no third-party profile data.
     */
    public static void userJGuangBind(final Context mContext, final JiguangBindCallback callback) {
        if (!PatchProxy.proxy(new Object[]{mContext, callback}, null, changeQuickRedirect, true, 16564, new Class[]{Context.class, JiguangBindCallback.class}, Void.TYPE).isSupported) {
            LFSuyanManager.getInstance().login(new LFResultListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onResult(int errorCode, String message) {
                    if (!PatchProxy.proxy(new Object[]{new Integer(errorCode), message}, this, changeQuickRedirect, false, 16581, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                        LaunchUtil.log.debug("jGuangOauthReg 一键绑定 errorCode = " + errorCode + " message = " + message);
                        try {
                            JSONObject jsonObject = new JSONObject(message);
                            if (errorCode == 0) {
                                // On success the bind result comes from bindSession2's network
                                // listeners, not from this listener.
                                LaunchUtil.bindSession2(mContext, jsonObject.optString("phone_number"), jsonObject.optString("verify_token"), callback);
                            } else if (callback != null) {
                                JGOauthregisterStatus status = new JGOauthregisterStatus();
                                status.success = false;
                                status.errorCode = errorCode;
                                status.errorInfo = jsonObject.optString("msg", "登录校验失败，请重试");
                                callback.bindResult(status);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (callback != null) {
                                JGOauthregisterStatus status2 = new JGOauthregisterStatus();
                                status2.success = false;
                                status2.errorCode = errorCode;
                                status2.errorInfo = "登录验证失败，请重试";
                                callback.bindResult(status2);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Posts the encrypted phone and the token as an Onepassbind request. Success yields success
     * true with the phone returned in the response. A network error yields success false, with the
     * error number and text taken from the NetError's error code.
     */
    private static void bindSession2(Context context, String phone, String token, final JiguangBindCallback callback) {
        if (!PatchProxy.proxy(new Object[]{context, phone, token, callback}, null, changeQuickRedirect, true, 16565, new Class[]{Context.class, String.class, String.class, JiguangBindCallback.class}, Void.TYPE).isSupported) {
            NetClient.request(context, Onepassbind.Input.buildInput(ApiCore.getInstance().encryptString(phone), token), new NetClient.NetSuccessListener<Onepassbind>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onResponse(Onepassbind response) {
                    if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 16582, new Class[]{Onepassbind.class}, Void.TYPE).isSupported && callback != null) {
                        JGOauthregisterStatus status = new JGOauthregisterStatus();
                        status.success = true;
                        status.phone = response.phone;
                        callback.bindResult(status);
                    }
                }
            }, new NetClient.NetErrorListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onErrorResponse(NetError e) {
                    if (!PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 16584, new Class[]{NetError.class}, Void.TYPE).isSupported && callback != null) {
                        JGOauthregisterStatus status = new JGOauthregisterStatus();
                        status.success = false;
                        // Both fields come from getErrorCode() of the NetError; bindSession uses
                        // the same mapping.
                        status.errorCode = e.getErrorCode().getErrorNo();
                        status.errorInfo = e.getErrorCode().getErrorInfo();
                        callback.bindResult(status);
                    }
                }
            });
        }
    }

    /**
     * Posts openid, the encrypted phone, the token, avatar, uname and sex as an
     * Onepassoauthregister request, then turns the outcome into a JGOauthregisterStatus for
     * callback.
     */
    private static void bindSession(Context context, String phone, final String openid, String token, String avatar, final String uname, Sex sex, final JiguangBindCallback callback) {
        if (!PatchProxy.proxy(new Object[]{context, phone, openid, token, avatar, uname, sex, callback}, null, changeQuickRedirect, true, 16566, new Class[]{Context.class, String.class, String.class, String.class, String.class, String.class, Sex.class, JiguangBindCallback.class}, Void.TYPE).isSupported) {
            NetClient.request(context, Onepassoauthregister.Input.buildInput(openid, ApiCore.getInstance().encryptString(phone), token, avatar, uname, sex), new NetClient.NetSuccessListener<Onepassoauthregister>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onResponse(Onepassoauthregister response) {
                    if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 16572, new Class[]{Onepassoauthregister.class}, Void.TYPE).isSupported && callback != null) {
                        JGOauthregisterStatus status = new JGOauthregisterStatus();
                        status.success = true;
                        // Copies zybuss, passwordExist and isRegistered from the response
                        // unchanged. Unlike bindSession2, this path leaves phone unset.
                        status.zybuss = response.zybuss;
                        status.passwordExist = response.passwordExist;
                        status.isRegistered = response.isRegistered;
                        callback.bindResult(status);
                    }
                }
            }, new NetClient.NetErrorListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onErrorResponse(NetError e) {
                    if (!PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 16574, new Class[]{NetError.class}, Void.TYPE).isSupported && callback != null) {
                        JGOauthregisterStatus status = new JGOauthregisterStatus();
                        status.success = false;
                        status.errorCode = e.getErrorCode().getErrorNo();
                        status.errorInfo = e.getErrorCode().getErrorInfo();
                        callback.bindResult(status);
                    }
                }
            });
        }
    }

    /**
     * Returns whether one-tap verification can be used, as decided by CheckVerifyNet. Any
     * Exception thrown during that check is treated as not enabled, so callers get false rather
     * than an exception.
     */
    public static boolean checkVerifyEnable(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16567, new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            // A patch can supply the answer; its boxed Boolean result is unwrapped here.
            return ((Boolean) result.result).booleanValue();
        }
        try {
            return CheckVerifyNet.checkVerifyEnable(context);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Reads the operator type from AuthnHelper's network info; for example, an "operatortype" of
     * "2" gives 2.
     */
    public static int getOperateType(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16568, new Class[]{Context.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        JSONObject obj = AuthnHelper.getInstance(context).getNetworkType(context);
        // This default is returned on every failure. A missing key makes optString return "",
        // which parseInt rejects. A non-numeric value or a null obj also lands in the empty catch,
        // so the result stays 0.
        int type = 0;
        try {
            type = Integer.parseInt(obj.optString("operatortype"));
        } catch (Exception e) {
        }
        return type;
    }
}
