/*
 * Drives the reset-password submit button. It enables itself only when the phone, PIN and password
 * inputs look complete. On submit it runs a chain of network calls: set the password, then log in
 * with it, then fetch the user info. Each step starts the next one only from its success callback.
 * A failure at any step sets state 3 and passes the NetError to the callback. Only the final
 * user-info success sets state 1 and calls onSuccess. The phone, pin and pswd fields are shared by
 * every step, so they hold whatever the last setData call stored.
 */
package com.baidu.homework.activity.user.newpassport.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.baidu.homework.activity.user.passport.PassportManager;
import com.baidu.homework.common.net.NetClient;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.model.v1.LiveUserInfo;
import com.baidu.homework.common.net.model.v1.LiveUserInfoSuccessListener;
import com.baidu.homework.common.utils.CryptoUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.usercenter.R;
import com.syronix.spi.provider.ServiceLoader;
import com.syronix.spi.service.account.AccountService;
import com.syronix.spi.service.user.UserService;
import com.dradenor.api.ApiCore;
import com.dradenor.api.entity.CommonStatus;

public class ResetPswdCommitButton extends AbsCommitButton<ResetPswdCommitButton.ButtonConfig> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * All three are set only through setData and read later by the request chain, so setData must
     * run before onRequest.
     */
    private String pin;
    private String phone;
    private String pswd;



    public ResetPswdCommitButton(Context context) {
        this(context, null);
    }

    public ResetPswdCommitButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ResetPswdCommitButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setupView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1510, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.setupView();
        String doneText = getResources().getString(R.string.user_new_setting_password_click_content);
        String loadingText = getResources().getString(R.string.user_new_login_btn_content_ing);
        // The cast is needed because the builder-style setters return the base config type. Its
        // pinMinLength and pswdMinLength defaults feed the checks in setData.
        config((ButtonConfig) ButtonConfig
                .create()
                .setDoneText(doneText)
                .setLoadingText(loadingText)
                .setLoadingMoreText("..."));
    }

    public ResetPswdCommitButton setData(String phone, String pin, String pswd) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{phone, pin, pswd}, this, changeQuickRedirect, false, 1511, new Class[]{String.class, String.class, String.class}, ResetPswdCommitButton.class);
        if (result.isSupported) {
            return (ResetPswdCommitButton) result.result;
        }
        // Spaces are removed before the length check, so a phone entered as "138 0013 8000" counts
        // as 11 characters and passes.
        if (phone != null) {
            phone = phone.replace(" ", "");
        }
        // The values are stored even when they fail validation; the button is disabled then, but
        // the fields still change.
        this.phone = phone;
        this.pin = pin;
        this.pswd = pswd;
        // The minimums come from getConfig(); with ButtonConfig defaults, a PIN of 4 or more
        // characters and a password of 8 or more are needed. The phone must be exactly 11
        // characters, and any null or empty input disables the button.
        if (!TextUtils.isEmpty(pswd)
                && pswd.length() >= getConfig().pswdMinLength
                && pin != null
                && pin.length() >= getConfig().pinMinLength
                && phone != null
                && phone.length() == 11
        ) {
            btnCommit.setEnabled(true);
        } else {
            btnCommit.setEnabled(false);
        }
        return this;
    }

    @Override
    public void onRequest() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1512, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The base class runs first, then the network chain starts.
        super.onRequest();
        modifyPassword();
    }

    private void modifyPassword() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1513, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The password goes through CryptoUtils.encrypt twice. login() must encode it the same way,
        // or signing in with the just-set password will not match.
        ApiCore.getInstance().passwordSet(
                getContext(),
                phone,
                CryptoUtils.encrypt(CryptoUtils.encrypt(pswd)),
                pin,
                "",
                0,
                1,
                "",
                "",
                status -> {
                    if (PatchProxy.proxy(new Object[]{status}, this, changeQuickRedirect, false, 1517, new Class[]{CommonStatus.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Auto-login runs only after the server accepts the new password, reusing the
                    // same phone and password.
                    login();
                },
                new NetClient.NetErrorListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onErrorResponse(NetError error) {
                        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 1518, new Class[]{NetError.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Stops the chain here, so neither login nor the user-info fetch runs
                        // after a failed password set.
                        settingState(3);
                        if (callback != null) {
                            callback.onError(error);
                        }
                    }
                }
        );
    }

    private void login() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1514, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        //修改成功，进行一次自动登录操作。
        ApiCore.getInstance().sessionLogin(
                getContext(),
                phone,
                CryptoUtils.encrypt(CryptoUtils.encrypt(pswd)),
                "",
                "",
                status -> {
                    if (PatchProxy.proxy(new Object[]{status}, this, changeQuickRedirect, false, 1516, new Class[]{CommonStatus.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The phone is recorded and the login result saved before the user-info
                    // request, which runs after the session is stored.
                    ServiceLoader.get(AccountService.class).setPhone(phone);
                    PassportManager.getInstance().saveLoginResult(status.result);
                    getUserInfo();
                },
                new NetClient.NetErrorListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onErrorResponse(NetError error) {
                        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 1519, new Class[]{NetError.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // A login failure after a successful password set still reports an error,
                        // even though the password has already changed on the server.
                        settingState(3);
                        if (callback != null) {
                            callback.onError(error);
                        }
                    }
                }
        );
    }

    /**
     * 获取登录后的用户信息
     */
    private void getUserInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1515, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Uses the session saved by the login step; it is called only from login's success path.
        LiveUserInfo.Input input = LiveUserInfo.Input.buildInput();
        NetClient.request(getContext(), input
                , new LiveUserInfoSuccessListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onResponse(LiveUserInfo info) {
                        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 1520, new Class[]{LiveUserInfo.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        super.onResponse(info);

                        // The only place state 1 is set, so the button reports success only after
                        // all three requests have succeeded.
                        settingState(1);
                        if (callback != null) {
                            callback.onSuccess(info);
                        }
                    }
                }
                , new NetClient.NetErrorListener() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onErrorResponse(NetError error) {
                        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 1522, new Class[]{NetError.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        settingState(3);
                        // Only this step also sets a failure flag on UserService, because login
                        // has already succeeded by this point.
                        ServiceLoader.get(UserService.class).setUserInfoFetchFailed(true);
                        if (callback != null) {
                            callback.onError(error);
                        }
                    }
                });
    }


    public static class ButtonConfig extends AbsCommitButton.CommitConfig {

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Default minimum lengths read by setData; they are public and can be changed on the
         * instance, which then changes when the button enables.
         */
        public int pinMinLength = 4;
        public int pswdMinLength = 8;


        /**
         * Builds a config with the default minimums.
         */
        public static ButtonConfig create() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1523, new Class[0], ButtonConfig.class);
            if (result.isSupported) {
                return (ButtonConfig) result.result;
            }
            return new ButtonConfig();
        }

    }
}
