/*
 * Login button for phone plus password. setData stores the phone without spaces and the password,
 * and enables the button only for a password of at least minPswdLength characters and an
 * 11-character phone. onRequest logs in with the encrypted password. On success it records the
 * logged-in state, saves the phone, stores the login result with PassportManager and hides the
 * keyboard, then fetches LiveUserInfo. The callback gets onSuccess only after both requests
 * succeed; a failure in either one sets state 3 and reports onError.
 */
package com.baidu.homework.activity.user.newpassport.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.baidu.homework.activity.user.livecommon.service.UserInfoService;
import com.baidu.homework.livecommon.util.ActivityUtils;
import com.baidu.homework.activity.user.passport.PassportManager;
import com.baidu.homework.base.ApiCallback;
import com.baidu.homework.common.net.NetClient;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.model.v1.LiveUserInfo;
import com.baidu.homework.common.net.model.v1.LiveUserInfoSuccessListener;
import com.baidu.homework.common.utils.CryptoUtils;
import com.baidu.homework.common.utils.KeyboardUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.usercenter.R;
import com.syronix.spi.provider.ServiceLoader;
import com.syronix.spi.service.account.AccountService;
import com.syronix.spi.service.user.UserService;
import com.dradenor.api.ApiCore;
import com.dradenor.api.entity.CommonStatus;

public class PswdLoginButton extends AbsCommitButton<PswdLoginButton.PswdLoginButtonConfig> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static class PswdLoginButtonConfig extends CommitConfig {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Minimum password length, 6 by default, read by setData through getConfig().
         */
        public int minPswdLength = 6;

        public static PswdLoginButtonConfig create() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1501,
                    new Class[0], PswdLoginButtonConfig.class);
            if (result.isSupported) {
                return (PswdLoginButtonConfig) result.result;
            }
            return new PswdLoginButtonConfig();
        }
    }

    private String pswd;
    private String phone;

    public PswdLoginButton(Context context) {
        this(context, null);
    }

    public PswdLoginButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PswdLoginButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setupView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1490, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.setupView();
        String doneText = getResources().getString(R.string.user_new_login_btn_content);
        String loadingText = getResources().getString(R.string.user_new_login_btn_content_ing);
        config((PswdLoginButtonConfig) PswdLoginButtonConfig.create().setDoneText(doneText).setLoadingText(loadingText).setLoadingMoreText("..."));
    }

    public PswdLoginButton setData(String phone, String pswd) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{phone, pswd}, this, changeQuickRedirect, false, 1491, new Class[]{String.class, String.class}, PswdLoginButton.class);
        if (result.isSupported) {
            return (PswdLoginButton) result.result;
        }
        String trimmedPhone = phone;
        if (phone != null) {
            trimmedPhone = phone.replace(" ", "");
        }
        this.phone = trimmedPhone;
        this.pswd = pswd;
        // Example: "abc12" has 5 characters, fewer than 6, so the button stays disabled even with
        // a valid 11-character phone.
        if (TextUtils.isEmpty(pswd) || pswd.length() < getConfig().minPswdLength || trimmedPhone == null || trimmedPhone.length() != 11) {
            this.btnCommit.setEnabled(false);
        } else {
            this.btnCommit.setEnabled(true);
        }
        return this;
    }

    @Override
    public void onRequest() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1492, new Class[0], Void.TYPE).isSupported) {
            // The base handling runs first, before the login request is sent.
            super.onRequest();
            // The password goes through CryptoUtils.encrypt twice before it is sent. The server
            // expects that exact form, so the number of passes must stay as it is.
            ApiCore.getInstance().sessionLogin(getContext(), this.phone, CryptoUtils.encrypt(CryptoUtils.encrypt(this.pswd)), "", "", new ApiCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void callback(Object result) {
                    if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 1496, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        onLoginSuccess((CommonStatus) result);
                    }
                }

                public void onLoginSuccess(CommonStatus result) {
                    if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 1495, new Class[]
                            {CommonStatus.class}, Void.TYPE).isSupported) {
                        // Login state is written in order: logged-out flag cleared, phone saved,
                        // PassportManager result set. The user-info fetch is issued last, after
                        // all of these.
                        ServiceLoader.getService(UserInfoService.class).setLoggedOut(false);
                        ServiceLoader.getService(AccountService.class).savePhone(PswdLoginButton.this.phone);
                        PassportManager.getInstance().setLoginResult(result.result);
                        Activity activity = ActivityUtils.getActivity(PswdLoginButton.this.getContext());
                        // The keyboard is hidden only if the resolved activity is not finishing.
                        if (!ActivityUtils.isActivityFinishing(activity)) {
                            KeyboardUtils.hideKeyboard(activity);
                        }
                        PswdLoginButton.this.getUserInfo();
                    }
                }
            }, new NetClient.NetErrorListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onErrorResponse(NetError error) {
                    if (!PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 1497, new Class[]
                            {NetError.class}, Void.TYPE).isSupported) {
                        // Login failure stops the chain here, so getUserInfo is never called.
                        PswdLoginButton.this.settingState(3);
                        if (PswdLoginButton.this.callback != null) {
                            PswdLoginButton.this.callback.onError(error);
                        }
                    }
                }
            });
        }
    }

    private void getUserInfo() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1493, new Class[0], Void.TYPE).isSupported) {
            NetClient.request(getContext(), LiveUserInfo.Input.buildInput(), new LiveUserInfoSuccessListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResponse(LiveUserInfo data) {
                    if (!PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 1498, new Class[]
                            {LiveUserInfo.class}, Void.TYPE).isSupported) {
                        // The listener's own onResponse handling runs before the state is set to 1
                        // and the callback is told of success.
                        super.onResponse(data);
                        PswdLoginButton.this.settingState(1);
                        if (PswdLoginButton.this.callback != null) {
                            PswdLoginButton.this.callback.onSuccess(data);
                        }
                    }
                }
            }, new NetClient.NetErrorListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onErrorResponse(NetError error) {
                    if (!PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 1500, new Class[]
                            {NetError.class}, Void.TYPE).isSupported) {
                        // The login result stays stored even though the user info could not be
                        // fetched. UserService is flagged so that the user info is refreshed
                        // later.
                        PswdLoginButton.this.settingState(3);
                        ServiceLoader.getService(UserService.class).setNeedRefreshUserInfo(true);
                        if (PswdLoginButton.this.callback != null) {
                            PswdLoginButton.this.callback.onError(error);
                        }
                    }
                }
            });
        }
    }
}
