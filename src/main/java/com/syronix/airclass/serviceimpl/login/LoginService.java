/*
 * Implements ReLoginService mostly by passing login state, user info, uid, token and logout to the
 * app's LoginUtils and login-side LoginService singletons. It adds a flow for a session taken over
 * elsewhere. showReLoginDialog shows one shared static dialog, whose button requests a new session
 * through FileDownloader. On a response it saves the returned zybuss token, closes the dialogs,
 * posts 10 on the EventBus and, if the page asked, reports res 1 or 0 to a weakly held callback.
 * Error codes and the close button decide whether the login is handled as expired. Most methods
 * first offer their call to PatchProxy and return early when it is supported.
 */
package com.syronix.airclass.serviceimpl.login;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.login.LoginUtils;
import com.baidu.homework.common.net.CommonErrorCode;
import com.baidu.homework.common.net.FileDownloader;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.model.v1.LiveUserInfo;
import com.baidu.homework.common.net.model.v1.SessionReLogin;
import com.baidu.homework.common.stat.NlogStatistics;
import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.baidu.homework.common.ui.dialog.core.ButtonStyleParams;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.eventbus.core.EventBus;
import com.baidu.homework.imsdk.common.ImLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.R;
import com.syronix.spi.service.login.ReLoginService;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginService implements ReLoginService {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static and shared across instances, so its isShowing check keeps a second notice from
     * stacking another dialog. The nested listeners reach it as LoginService.dialog.
     */
    private static DialogUtil dialog = new DialogUtil();
    /**
     * Weak, so a page's listener can be collected with its page; once it is collected, no result
     * is reported.
     */
    private WeakReference<HybridWebView.ActionListener> callbackRef;

    @Override
    public boolean isLogin() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9451, new Class[0],
                Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return LoginUtils.getInstance().isLogin();
    }

    @Override
    public LiveUserInfo getUserInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9452, new Class[0],
                LiveUserInfo.class);
        if (result.isSupported) {
            return (LiveUserInfo) result.result;
        }
        return LoginUtils.getInstance().getUserInfo();
    }

    @Override
    public void logout(boolean isShowLoginActivity) {
        // The boolean goes into the argument array boxed as a Byte of 1 or 0, while the type list
        // still names Boolean.TYPE.
        if (PatchProxy.proxy(new Object[]{new Byte(isShowLoginActivity ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 9454, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        LoginUtils.getInstance().logout(isShowLoginActivity);
    }

    @Override
    public long getUid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9455, new Class[0],
                Long.TYPE);
        if (result.isSupported) {
            // A supported result is unboxed as a Long, so the redirect must supply a Long here.
            return ((Long) result.result).longValue();
        }
        return LoginUtils.getInstance().getUid();
    }

    @Override
    public boolean hasCachedUserInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9457, new Class[0],
                Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return LoginUtils.getInstance().hasCachedUserInfo();
    }

    @Override
    public String getToken() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9458, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Fully qualified because that class shares this class's simple name; the call goes to the
        // app's login-side singleton, not back into this class.
        return com.baidu.homework.common.login.LoginService.getInstance().getToken();
    }

    @Override
    public void saveToken(String zybuss) {
        if (PatchProxy.proxy(new Object[]{zybuss}, this, changeQuickRedirect, false, 9459, new Class[]{String.class},
                Void.TYPE).isSupported) {
            return;
        }
        com.baidu.homework.common.login.LoginService.getInstance().saveToken(zybuss);
    }

    @Override
    public void requestUserInfo(ReLoginService.UserInfoCallback listener, boolean showError) {
        if (PatchProxy.proxy(new Object[]{listener, new Byte(showError ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 9461,
                new Class[]{ReLoginService.UserInfoCallback.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        LoginUtils.getInstance().requestUserInfo(listener, showError);
    }

    @Override
    public void showReLoginDialog(final Activity activity, JSONObject param, Object callback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, param, callback}, this, changeQuickRedirect, false, 9462,
                new Class[]{Activity.class, JSONObject.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        ImLogger.log("异地登录了。。。。" + param);
        // A non-null callback of any other type ends the call before any dialog shows. A null
        // callback passes, and the cast below then gives null.
        if (callback != null && !(callback instanceof HybridWebView.ActionListener)) {
            ImLogger.log("参数有问题" + callback);
            return;
        }
        HybridWebView.ActionListener callBack = (HybridWebView.ActionListener) callback;
        // Keep the page callback only when the caller asks for the re-login result
        if (param != null && param.optInt("needCallBack", 0) == 1) {
            this.callbackRef = new WeakReference<>(callBack);
        }
        if (dialog == null) {
            dialog = new DialogUtil();
        }
        // The callback is kept before this check. A second call made while the dialog is up can
        // therefore still replace the listener that the pending dialog will report to, though it
        // shows nothing new.
        if (!dialog.isShowing()) {
            dialog.showDialog(activity, AppContext.getContext().getString(R.string.logout_title), "",
                    AppContext.getContext().getString(
                    R.string.logout_login_again), new DialogUtil.DialogButtonListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                // Left clicks are ignored; only the right button and the close button act.
                @Override
                public void OnLeftButtonClick() {
                }

                @Override
                public void OnRightButtonClick() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9463, new Class[0],
                            Void.TYPE).isSupported) {
                        return;
                    }
                    NlogStatistics.onEvent("RELOGIN_RELOGIN_BUTTON_CLICK");
                    // The waiting dialog stays up until the success or error listener below
                    // dismisses it.
                    LoginService.dialog.showWaitingDialog(activity,
                            AppContext.getContext().getString(R.string.logout_waiting), false);
                    // Requests a new session with SessionReLogin's built input; a response arrives
                    // in onResponse and a failure in onErrorResponse.
                    FileDownloader.request(AppContext.getContext(), SessionReLogin.Input.buildInput(),
                            new FileDownloader.DownloadSuccessListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onResponse(Object object) {
                            if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect,
                                    false, 9465, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // The cast lets a null response through, and handleResponse treats it
                            // as a failed re-login.
                            handleResponse((SessionReLogin) object);
                        }

                        public void handleResponse(SessionReLogin response) {
                            if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect,
                                    false, 9464, new Class[]{SessionReLogin.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // res becomes 1 only when a response arrived. A null response still
                            // closes both dialogs, posts the event and reports res 0 to the page.
                            int res = 0;
                            if (response != null) {
                                res = 1;
                                NlogStatistics.onEvent("RELOGIN_RELOGIN_SUCCESS");
                                // The new zybuss token is saved through the login-side singleton,
                                // the same one getToken reads, so later getToken calls return it.
                                com.baidu.homework.common.login.LoginService.getInstance().saveToken(response.zybuss);
                                DialogUtil.showToast(AppContext.getContext().getString(R.string.logout_login_success));
                            }
                            LoginService.dialog.dismissWaitingDialog();
                            LoginService.dialog.dismissDialog();
                            EventBus.post(10);
                            // Reports only when a listener was kept and has not been collected;
                            // after a successful response the page receives {"res":1}.
                            if (!(LoginService.this.callbackRef == null || LoginService.this.callbackRef.get() == null)) {
                                try {
                                    JSONObject result = new JSONObject();
                                    result.put("res", res);
                                    LoginService.this.callbackRef.get().call(result);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }, new FileDownloader.ErrorListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onErrorResponse(NetError error) {
                            if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 9466,
                                    new Class[]{NetError.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // The waiting dialog is closed first in every error case; the branches
                            // below only decide about the re-login dialog.
                            LoginService.dialog.dismissWaitingDialog();
                            // Session-login and parameter errors handle the login as expired and
                            // close the re-login dialog. With no connection only a toast is shown
                            // and the dialog stays open for another try. Any other error shows a
                            // toast and closes the dialog.
                            if (error.getErrorCode() == CommonErrorCode.SESSION_LOGIN_ERROR
                                    || error.getErrorCode() == CommonErrorCode.PARAM_ERROR) {
                                LoginUtils.getInstance().handleLoginExpired("", "", false, false);
                                LoginService.dialog.dismissDialog();
                            } else if (error.getErrorCode() == CommonErrorCode.NET_NO_CONNECTION) {
                                DialogUtil.showToast(error.getErrorCode().getMessage());
                            } else {
                                DialogUtil.showToast(error.getErrorCode().getMessage());
                                LoginService.dialog.dismissDialog();
                            }
                        }
                    });
                }
            }, "你的账号已在别处登录，点击重新登录后可继续使用", false, false, new DialogInterface.OnCancelListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onCancel(DialogInterface dialogInterface) {
                }
            }, new ButtonStyleParams().setCloseButton(R.drawable.scrape_card_close_selector, new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9467,
                            new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Closing the dialog gives up on re-login: the login is handled as expired, as
                    // for a session-login error, before the dialog is dismissed.
                    NlogStatistics.onEvent("REGLOGIN_CLOSE_BUTTON_CLICK");
                    LoginUtils.getInstance().handleLoginExpired("", "", false, false);
                    LoginService.dialog.dismissDialog();
                }
            }), false, false);
        }
    }

    /**
     * Both login overloads open the app's login screens (LoginManager), from the screen that asks;
     * a context that is no screen opens none.
     */
    @Override
    public void login(Activity activity, int requestCode) {
        LoginManager.getInstance().login(activity, requestCode);
    }

    @Override
    public void login(Context context) {
        // An Activity is forwarded with request code 0; other contexts are only logged.
        if (context instanceof Activity) {
            login((Activity) context, 0);
        } else {
            ImLogger.log("login needs an Activity context: " + context);
        }
    }
}
