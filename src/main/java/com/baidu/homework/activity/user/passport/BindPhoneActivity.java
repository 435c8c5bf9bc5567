/*
 * Drives the phone-binding screen, where the user enters a phone account, a password and a
 * verification code, and a chain of network requests logs in, optionally registers, then binds.
 * onVerifyCodeRequested asks for a code and may set isRegister. onSubmit sends Bindlogin, whose
 * success calls registerAndBind; that stores account and token and either sends UserRegister first
 * or goes straight to checkNewPassword, which sends Userbzbind. The isRegister flag is shared
 * between these callbacks, and the waiting dialog opened in onSubmit stays up until an error
 * listener or the final completion callback closes it. Every method first offers the call to the
 * Robust PatchProxy and skips its body when a patch reports isSupported.
 */
package com.baidu.homework.activity.user.passport;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.common.statistics.StatisticsManager;
import com.baidu.homework.common.net.NetClient;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.model.v1.Bindlogin;
import com.baidu.homework.common.net.model.v1.Sessionmagictoken;
import com.baidu.homework.common.net.model.v1.UserRegister;
import com.baidu.homework.common.net.model.v1.Userbzbind;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.baidu.homework.common.utils.CryptoUtils;
import com.baidu.sapi2.social.config.Sex;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.usercenter.R;
import com.syronix.spi.provider.ServiceLoader;
import com.syronix.spi.service.account.AccountService;
import com.syronix.spi.service.user.UserService;

public class BindPhoneActivity extends BaseModifyActivity {
    /**
     * Robust patch hook for all methods of this class; each passes its own index (1543 to 1549) to
     * PatchProxy and returns early when a patch handles the call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    
    /**
     * Decides whether registerAndBind sends UserRegister before binding. handleTokenResult sets it
     * (true when the code response's isRegister is 0). handleBindLogin only ever sets it to true,
     * so a true from an earlier code request persists through submit.
     */
    private boolean isRegister = false;
    
    /**
     * Plain launch intent; initViews reads an optional "tip" string extra that replaces the prompt
     * text.
     */
    public static Intent createIntent(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 1543, new Class[]{Context.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        return new Intent(context, BindPhoneActivity.class);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1544, new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // 统计：绑定手机号页面显示
        StatisticsManager.onEvent("BIND_PHONE_PAGE_SHOW");
    }
    
    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1545, new Class[0], void.class).isSupported) {
            return;
        }
        super.initViews();
        setTitleText(R.string.passport_bind_phone);
        // Both bind views are made visible here; the prompt keeps its layout text unless a "tip"
        // extra overrides it below.
        findViewById(R.id.bind_prompt).setVisibility(View.VISIBLE);
        findViewById(R.id.bind_tip).setVisibility(View.VISIBLE);
        Bundle bundle = getIntent().getExtras();
        // Without extras the default prompt stays, and a missing or null "tip" value leaves it
        // unchanged as well.
        if (getIntent().getExtras() != null) {
            String promptText = bundle.getString("tip");
            if (promptText != null) {
                TextView tip = findViewById(R.id.bind_prompt);
                tip.setText(promptText);
            }
        }
        // 对话提示文字
        ((TextView) confirmView.findViewById(R.id.confirm_text)).setText(R.string.passport_bind_phone_confirm);
        passwordEdit.setHint(R.string.passport_bind_phone_new_password);
    }
    
    @Override
    public void onSubmit() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1546, new Class[0], void.class).isSupported) {
            return;
        }
        // 本地逻辑验证
        final String password = passwordEdit.getText().toString();
        // Passwords shorter than 6 characters stop here with a dialog, so no request is sent and
        // the confirm-click statistic is not recorded; e.g. "abc12" (5 chars) is rejected and
        // "abc123" passes.
        if (password == null || password.length() < 6) {
            DialogHelper.showMessage((Context) this, R.string.pass_too_short_tip, false);
        } else {
            final String account = accountEdit.getText().toString();
            // The raw password goes through CryptoUtils.encrypt twice and only the second result
            // is sent; account and verification code are sent as typed.
            String encryptedPassword = CryptoUtils.encrypt(CryptoUtils.encrypt(password));
            String verifyCode = verifyCodeEdit.getText().toString();
            // This waiting dialog stays open across the whole request chain and is dismissed only
            // by one of the error listeners or by the UserService completion callback after
            // binding.
            messageDialog.showWaitingDialog(this, "请稍候……");
            // Bindlogin logs in with phone, password and code; on success the chain continues in
            // registerAndBind with the response's zybuss value as the session token.
            NetClient.request(this, Bindlogin.Input.buildInput(account, encryptedPassword, verifyCode),
                    new NetClient.NetSuccessListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;
                        
                        @Override
                        public void onResponse(Object resp) {
                            if (PatchProxy.proxy(new Object[]{resp}, this, changeQuickRedirect, false, 1553, new Class[]{Object.class}, void.class).isSupported) {
                                return;
                            }
                            handleBindLogin((Bindlogin) resp);
                        }
                        
                        public void handleBindLogin(Bindlogin resp) {
                            if (PatchProxy.proxy(new Object[]{resp}, this, changeQuickRedirect, false, 1552, new Class[]{Bindlogin.class}, void.class).isSupported) {
                                return;
                            }
                            // Only a loginType equal to "register" (any case) changes the flag;
                            // other or null values leave whatever onVerifyCodeRequested set.
                            if (resp.loginType != null && resp.loginType.equalsIgnoreCase("register")) {
                                isRegister = true;
                            }
                            registerAndBind(account, resp.zybuss);
                        }
                    }, new NetClient.NetErrorListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;
                        
                        @Override
                        public void onErrorResponse(NetError error) {
                            if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 1554, new Class[]{NetError.class}, void.class).isSupported) {
                                return;
                            }
                            // The server's error-code message is shown and the chain ends here.
                            messageDialog.dismiss();
                            DialogHelper.showMessage((Context) BindPhoneActivity.this, error.getErrorCode().getMessage(),
                                    false);
                        }
                    });
            // 统计：绑定手机号确认点击
            StatisticsManager.onEvent("BIND_PHONE_PAGE_CONFIRM_CLICK");
        }
    }
    
    private void registerAndBind(final String account, final String token) {
        if (PatchProxy.proxy(new Object[]{account, token}, this, changeQuickRedirect, false, 1547, new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        // Account and token are stored before the follow-up requests, whose inputs built below
        // carry neither value.
        ServiceLoader.getService(AccountService.class).setAccount(account);
        PassportManager.getInstance().setToken(token);
        if (isRegister) {
            // New users are registered with fixed profile values (Sex.MALE, 11, 0) before binding;
            // existing users go straight to checkNewPassword.
            NetClient.request(this, UserRegister.Input.buildInput(Sex.MALE, 11, 0),
                    new NetClient.NetSuccessListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;
                        
                        @Override
                        public void onResponse(Object resp) {
                            if (PatchProxy.proxy(new Object[]{resp}, this, changeQuickRedirect, false, 1556, new Class[]{Object.class}, void.class).isSupported) {
                                return;
                            }
                            handleRegister((UserRegister) resp);
                        }
                        
                        public void handleRegister(UserRegister resp) {
                            if (PatchProxy.proxy(new Object[]{resp}, this, changeQuickRedirect, false, 1555, new Class[]{UserRegister.class}, void.class).isSupported) {
                                return;
                            }
                            // A successful registration joins the same bind step as the
                            // existing-user path.
                            checkNewPassword(token);
                        }
                    }, new NetClient.NetErrorListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;
                        
                        @Override
                        public void onErrorResponse(NetError error) {
                            if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 1557, new Class[]{NetError.class}, void.class).isSupported) {
                                return;
                            }
                            // A registration failure shows a generic bind-failed string rather
                            // than the server's message, and the bind request is never sent.
                            messageDialog.dismiss();
                            DialogHelper.showMessage((Context) BindPhoneActivity.this,
                                    getString(R.string.passport_bind_failed), false);
                        }
                    });
        } else {
            checkNewPassword(token);
        }
    }
    
    /**
     * Sends Userbzbind to bind the phone for the session that registerAndBind stored, and is the
     * last network step of the submit chain.
     */
    private void checkNewPassword(final String token) {
        if (PatchProxy.proxy(new Object[]{token}, this, changeQuickRedirect, false, 1548, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        NetClient.request(this, Userbzbind.Input.buildInput(),
                new NetClient.NetSuccessListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    
                    @Override
                    public void onResponse(Object resp) {
                        if (PatchProxy.proxy(new Object[]{resp}, this, changeQuickRedirect, false, 1559, new Class[]{Object.class}, void.class).isSupported) {
                            return;
                        }
                        // 绑定成功
                        handleBindResult((Userbzbind) resp);
                    }
                    
                    public void handleBindResult(Userbzbind resp) {
                        if (PatchProxy.proxy(new Object[]{resp}, this, changeQuickRedirect, false, 1558, new Class[]{Userbzbind.class}, void.class).isSupported) {
                            return;
                        }
                        // Success is reported and result code 200 is set for the caller, but the
                        // screen stays open until UserService signals completion.
                        DialogHelper.showMessage((Context) BindPhoneActivity.this, R.string.passport_bind_success, false);
                        BindPhoneActivity.this.setResult(200);
                        ServiceLoader.getService(UserService.class).addCompletionListener(new UserService.CompletionListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;
                            
                            @Override
                            public void onCompleted(boolean result) {
                                if (PatchProxy.proxy(new Object[]{new Byte(result ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1560, new Class[]{boolean.class}, void.class).isSupported) {
                                    return;
                                }
                                // If the user-service completion fails, the token set in
                                // registerAndBind is cleared to an empty string; either way the
                                // dialog closes and the activity finishes.
                                if (!result) {
                                    PassportManager.getInstance().setToken("");
                                }
                                messageDialog.dismiss();
                                BindPhoneActivity.this.finish();
                            }
                        });
                    }
                }, new NetClient.NetErrorListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    
                    @Override
                    public void onErrorResponse(NetError error) {
                        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 1561, new Class[]{NetError.class}, void.class).isSupported) {
                            return;
                        }
                        messageDialog.dismiss();
                        DialogHelper.showMessage((Context) BindPhoneActivity.this, error.getErrorCode().getMessage(),
                                false);
                        // On bind failure the activity stays open and PassportManager is flagged
                        // for a refresh.
                        PassportManager.getInstance().setRefreshRequired(true);
                    }
                });
    }
    
    @Override
    public void onVerifyCodeRequested() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1549, new Class[0], void.class).isSupported) {
            return;
        }
        // Requests a verification code for the account text as typed; no waiting dialog is shown
        // for this request, so the error path only reports through showNetError.
        NetClient.request(this, Sessionmagictoken.Input.buildInput(accountEdit.getText().toString()),
                new NetClient.NetSuccessListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    
                    @Override
                    public void onResponse(Object resp) {
                        if (PatchProxy.proxy(new Object[]{resp}, this, changeQuickRedirect, false, 1563, new Class[]{Object.class}, void.class).isSupported) {
                            return;
                        }
                        handleTokenResult((Sessionmagictoken) resp);
                    }
                    
                    public void handleTokenResult(Sessionmagictoken resp) {
                        if (PatchProxy.proxy(new Object[]{resp}, this, changeQuickRedirect, false, 1562, new Class[]{Sessionmagictoken.class}, void.class).isSupported) {
                            return;
                        }
                        DialogHelper.showMessage((Context) BindPhoneActivity.this,
                                R.string.passport_send_verify_code_success, false);
                        // Marks the user as new when the response's isRegister is 0 (0 gives true,
                        // 1 gives false); handleBindLogin can later raise this to true but never
                        // clears it.
                        isRegister = resp.isRegister == 0;
                    }
                }, new NetClient.NetErrorListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    
                    @Override
                    public void onErrorResponse(NetError error) {
                        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 1564, new Class[]{NetError.class}, void.class).isSupported) {
                            return;
                        }
                        showNetError(error);
                    }
                });
    }
}
