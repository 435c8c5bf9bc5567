/*
 * Drives one password screen in three modes chosen by intent extras: reset with a prefilled phone,
 * setting a password, and changing a password given the old one. The static factories build those
 * intents, and initViews reads the same extras back to fill the phone field, pick the layout and
 * set the title. In change mode it also wires text watchers that turn the confirm button on and
 * off from the two new-password fields. onSubmit validates both entries with the inherited
 * checkPasswords and passes the form to requestPasswordSet, which hashes, sends and, on success,
 * returns the new password to the caller. onVerifyCodeRequested asks the server to send a code to
 * the phone typed in the account field.
 */
package com.baidu.homework.activity.user.passport;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.baidu.homework.activity.user.livecommon.service.LiveRoomService;
import com.baidu.homework.activity.user.livecommon.service.UserInfoService;
import com.baidu.homework.base.ApiCallback;
import com.baidu.homework.common.net.NetClient;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.utils.CryptoUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.usercenter.R;
import com.syronix.spi.provider.ServiceLoader;
import com.syronix.spi.service.account.AccountService;
import com.dradenor.api.ApiCore;
import com.dradenor.api.entity.CommonStatus;

public class ModifyPasswordActivity extends BaseModifyActivity {
    /**
     * While no hot patch installs a redirect here, every PatchProxy.proxy call below reports
     * isSupported as false and the method runs its own body; when a patch does take over, the
     * patched result is returned instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Carries no extras, so initViews falls to its last branch: the set-password layout with the
     * modify-password title, and the phone filled from the account service when one is stored.
     */
    public static Intent createIntent(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null,
                changeQuickRedirect, true, 1570, new Class[]{Context.class},
                Intent.class);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        return new Intent(context, ModifyPasswordActivity.class);
    }

    /**
     * Once the INPUT_PHONE key is present, initViews uses it ahead of the stored account phone,
     * even if phone is null. The mode still falls to the default branch, because neither of the
     * other two keys is set.
     */
    public static Intent createForgetIntent(Context context, String phone) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, phone},
                null, changeQuickRedirect, true, 1571,
                new Class[]{Context.class, String.class}, Intent.class);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        Intent intent = new Intent(context, ModifyPasswordActivity.class);
        intent.putExtra("INPUT_PHONE", phone);
        return intent;
    }

    /**
     * initViews tests only hasExtra on this key, so its presence alone selects set mode, and it
     * wins over OLD_PASSWORD.
     */
    public static Intent createSetIntent(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null,
                changeQuickRedirect, true, 1572, new Class[]{Context.class},
                Intent.class);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        Intent intent = new Intent(context, ModifyPasswordActivity.class);
        intent.putExtra("INPUT_SET_PASSWORD", true);
        return intent;
    }

    /**
     * The old password stays in the intent and is read again by onSubmit. Its key's presence
     * selects the change layout. A null value still selects change mode but is sent as an empty
     * old-password hash.
     */
    public static Intent createModifyPassWordIntent(Context context, String oldPassword) {
        PatchProxyResult proxy = PatchProxy.proxy(
                new Object[]{context, oldPassword}, null, changeQuickRedirect, true,
                1573, new Class[]{Context.class, String.class}, Intent.class);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        Intent intent = new Intent(context, ModifyPasswordActivity.class);
        intent.putExtra("OLD_PASSWORD", oldPassword);
        return intent;
    }

    @Override
    public void initViews() {
        if (PatchProxy
                .proxy(new Object[0], this, changeQuickRedirect, false, 1574,
                        new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }
        super.initViews();
        // Phone precedence runs from the INPUT_PHONE extra, to a non-empty stored account phone,
        // to leaving the field as the base setup left it.
        if (getIntent().hasExtra("INPUT_PHONE")) {
            this.accountEdit.setText(getIntent().getStringExtra("INPUT_PHONE"));
        } else if (!TextUtils.isEmpty(ServiceLoader.get(AccountService.class).getPhone())) {
            this.accountEdit.setText(ServiceLoader.get(AccountService.class).getPhone());
        }
        // The order of these checks matters. If an intent carried both INPUT_SET_PASSWORD and
        // OLD_PASSWORD, it would get the set layout and no old-password layout.
        if (getIntent().hasExtra("INPUT_SET_PASSWORD")) {
            showSetPasswordLayout();
            setTitleRes(R.string.passport_set_password);
        } else if (getIntent().hasExtra("OLD_PASSWORD")) {
            showChangePasswordLayout();
            setTitleRes(R.string.user_change_password);
        } else {
            showSetPasswordLayout();
            setTitleRes(R.string.passport_modify_password);
        }
    }

    /**
     * Shows both new-password rows and hides the account-password row. The phone and verify-code
     * rows keep the state the base setup gave them.
     */
    private void showSetPasswordLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1575, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.ensurePass1Layout.setVisibility(View.VISIBLE);
        this.ensurePass2Layout.setVisibility(View.VISIBLE);
        this.accountPasswordLayout.setVisibility(View.GONE);

    }

    /**
     * Also hides the phone and verify-code rows, though the phone text is still sent by onSubmit.
     * The watchers below are attached only in this mode, so the confirm-button gating they do
     * exists only here.
     */
    private void showChangePasswordLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1576, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.ensurePass1Layout.setVisibility(View.VISIBLE);
        this.ensurePass2Layout.setVisibility(View.VISIBLE);
        this.accountPasswordLayout.setVisibility(View.GONE);
        this.accountLayout.setVisibility(View.GONE);
        this.verifyCodeLayout.setVisibility(View.GONE);
        this.newpassEdit
                .addTextChangedListener(new TextWatcher() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void beforeTextChanged(CharSequence charSequence,
                                                  int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start,
                                              int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        if (PatchProxy
                                .proxy(new Object[]{editable}, this,
                                        changeQuickRedirect, false, 1580,
                                        new Class[]{Editable.class},
                                        Void.TYPE)
                                .isSupported) {
                            return;
                        }
                        // Worked case: new field "abc" with an empty repeat field shows the clear
                        // button and returns without touching confirm. Once the repeat field has
                        // text, confirm is enabled. Clearing the new field hides its clear button
                        // and disables confirm.
                        if (!TextUtils.isEmpty(ModifyPasswordActivity.this.newpassEdit.getText().toString())) {
                            ModifyPasswordActivity.this.clearNewpassButton.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(ModifyPasswordActivity.this.repassEdit.getText().toString())) {
                                ModifyPasswordActivity.this.confirmView.setEnabled(true);
                                return;
                            }
                            return;
                        }
                        ModifyPasswordActivity.this.clearNewpassButton.setVisibility(View.GONE);
                        ModifyPasswordActivity.this.confirmView.setEnabled(false);
                    }
                });
        this.repassEdit
                .addTextChangedListener(new TextWatcher() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void beforeTextChanged(CharSequence charSequence,
                                                  int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start,
                                              int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        if (PatchProxy
                                .proxy(new Object[]{editable}, this,
                                        changeQuickRedirect, false, 1581,
                                        new Class[]{Editable.class},
                                        Void.TYPE)
                                .isSupported) {
                            return;
                        }
                        // Mirrors the other watcher. An empty repeat field always disables
                        // confirm, while a non-empty one enables it only if the new-password field
                        // also has text.
                        if (TextUtils.isEmpty(ModifyPasswordActivity.this.repassEdit.getText().toString())) {
                            ModifyPasswordActivity.this.clearRepassButton.setVisibility(View.GONE);
                            ModifyPasswordActivity.this.confirmView.setEnabled(false);
                            return;
                        }
                        ModifyPasswordActivity.this.clearRepassButton.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(ModifyPasswordActivity.this.newpassEdit.getText().toString())) {
                            ModifyPasswordActivity.this.confirmView.setEnabled(true);
                        }
                    }
                });
    }

    @Override
    public void onSubmit() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1577, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The repeat field's text, not the new field's, is what gets sent as the new password. The
        // old password comes from the intent and is null outside change mode.
        if (checkPasswords(this.newpassEdit.getText().toString(), this.repassEdit.getText().toString())) {
            requestPasswordSet(this.accountEdit.getText().toString(), this.repassEdit.getText().toString(), this.verifyCodeEdit.getText().toString(), getIntent().getStringExtra("OLD_PASSWORD"));
        }
    }

    private void requestPasswordSet(String phone, String newPassword, String verifyCode, String oldPassword) {
        if (PatchProxy.proxy(new Object[]{phone, newPassword, verifyCode, oldPassword}, this, changeQuickRedirect, false, 1578, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The length is checked after checkPasswords and counts characters of the repeat entry.
        // For example, "abc12345" (8) passes, while "abc1234" (7) shows the too-short toast and
        // sends nothing.
        if (newPassword.length() < 8) {
            this.messageDialog.showToast(this, R.string.pass_too_short_tip, false);
            return;
        }
        // Passwords are hashed twice before they are sent.
        String newPasswordHash = CryptoUtils.hash(CryptoUtils.hash(newPassword));
        // A null or empty old password sends "" rather than a hash of the empty string, which is
        // the case for every mode except change.
        String oldPasswordHash = !TextUtils.isEmpty(oldPassword) ? CryptoUtils.hash(CryptoUtils.hash(oldPassword)) : "";
        // The waiting dialog is dismissed in both the success and the error callback, so each
        // request path closes it.
        this.messageDialog.showWaitingDialog(this, "请稍候...");
        ApiCore.getInstance().passwordSet(this, phone, newPasswordHash, verifyCode, oldPasswordHash, 0, 1, "", "", new ApiCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void callback(Object response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1583, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The response is cast straight to CommonStatus, so a response of any other type
                // would throw ClassCastException here.
                handleSuccess((CommonStatus) response);
            }

            public void handleSuccess(CommonStatus commonStatus) {
                if (PatchProxy.proxy(new Object[]{commonStatus}, this, changeQuickRedirect, false, 1582, new Class[]{CommonStatus.class}, Void.TYPE).isSupported) {
                    return;
                }
                ModifyPasswordActivity.this.messageDialog.dismiss();
                ModifyPasswordActivity.this.messageDialog.showToast((Context) ModifyPasswordActivity.this, R.string.passport_change_password_success, false);
                // After success the cached user record is marked for refresh and the live room is
                // told to refresh. The plain new password goes back to the caller as OUTPUT_PASSWORD
                // with RESULT_OK.
                ServiceLoader.get(UserInfoService.class).onPasswordChanged("");
                ServiceLoader.get(LiveRoomService.class).setNeedRefresh(true);
                Intent intent = new Intent();
                // newPassword is the plain text captured from the enclosing parameter, not the
                // hash that was sent.
                intent.putExtra("OUTPUT_PASSWORD", newPassword);
                ModifyPasswordActivity.this.setResult(RESULT_OK, intent);
                ModifyPasswordActivity.this.finish();
            }
        }, new NetClient.NetErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onErrorResponse(NetError netError) {
                if (PatchProxy.proxy(new Object[]{netError}, this, changeQuickRedirect, false, 1584, new Class[]{NetError.class}, Void.TYPE).isSupported) {
                    return;
                }
                // On failure the screen stays open with the fields intact, so the user can correct
                // and submit again. The toast shows the error code's own message.
                ModifyPasswordActivity.this.messageDialog.dismiss();
                ModifyPasswordActivity.this.messageDialog.showToast((Context) ModifyPasswordActivity.this, (CharSequence) netError.getErrorCode().getMessage(), false);
            }
        });
    }

    @Override
    public void onVerifyCodeRequested() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1579, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Sends the phone text as it stands, with no local check and no waiting dialog. Success
        // only shows a toast, and failures go to the inherited showNetError.
        ApiCore.getInstance().passwordToken(this, this.accountEdit.getText().toString(), 1, "", "", new ApiCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void callback(Object response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1586, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                handleSuccess((CommonStatus) response);
            }

            public void handleSuccess(CommonStatus commonStatus) {
                if (PatchProxy.proxy(new Object[]{commonStatus}, this, changeQuickRedirect, false, 1585, new Class[]{CommonStatus.class}, Void.TYPE).isSupported) {
                    return;
                }
                ModifyPasswordActivity.this.messageDialog.showToast((Context) ModifyPasswordActivity.this, R.string.passport_send_verify_code_success, false);
            }
        }, new NetClient.NetErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onErrorResponse(NetError netError) {
                if (PatchProxy.proxy(new Object[]{netError}, this, changeQuickRedirect, false, 1587, new Class[]{NetError.class}, Void.TYPE).isSupported) {
                    return;
                }
                ModifyPasswordActivity.this.showNetError(netError);
            }
        });
    }
}
