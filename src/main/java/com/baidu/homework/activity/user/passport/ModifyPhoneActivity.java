/*
 * Lets the user bind a new phone number in three server steps: check the number, send a
 * verification code to it, then submit the code to set the phone. The factories put a title, a
 * hint and a jump flag into the intent, which initViews reads back through loadIntentExtras before
 * setting the title, hiding the password row and marking the code as required. canSendVerifyCode
 * rejects a number equal to the cached user's phone. onAccountValid enables the code button only
 * when the server's phone check allows it. onSubmit sends the phone, trimmed code and account
 * token, then updates the cached user info and the account phone. The hint doubles as the success
 * message, and the jump flag makes success open the live room.
 */
package com.baidu.homework.activity.user.passport;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.activity.user.ModifyPhoneIndexActivity;
import com.baidu.homework.activity.user.livecommon.service.LiveRoomService;
import com.baidu.homework.base.ApiCallback;
import com.baidu.homework.common.net.CommonErrorCode;
import com.baidu.homework.common.net.NetClient;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.model.v1.LiveUserInfo;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.usercenter.R;
import com.syronix.spi.provider.ServiceLoader;
import com.syronix.spi.service.account.AccountService;
import com.syronix.spi.service.user.UserService;
import com.dradenor.api.ApiCore;
import com.dradenor.api.entity.CheckPhoneStatus;
import com.dradenor.api.entity.CommonStatus;

public class ModifyPhoneActivity extends BaseModifyActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These three fields are filled only by loadIntentExtras. Without extras the title and hint
     * are null and the jump flag is false.
     */
    private boolean jumpAfterSuccess;
    private String title;
    private String hint;

    /**
     * Delegates with an empty title and hint, so both defaults apply, and with jump set to true.
     * By contrast, createIntent(ctx, "T", "H") passes jump false.
     */
    public static Intent createIntent(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null,
                changeQuickRedirect, true, 1588, new Class[]{Context.class},
                Intent.class);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        return createIntent(context, "", "", true);
    }

    public static Intent createIntent(Context context, String title, String hint) {
        PatchProxyResult proxy = PatchProxy.proxy(
                new Object[]{context, title, hint}, null, changeQuickRedirect,
                true, 1589, new Class[]{Context.class, String.class,
                        String.class}, Intent.class);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        return createIntent(context, title, hint, false);
    }

    public static Intent createIntent(Context context, String title, String hint,
                                      boolean jump) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, title,
                        hint, new Byte(jump ? (byte) 1 : 0)}, null,
                changeQuickRedirect, true, 1590, new Class[]{Context.class,
                        String.class, String.class, Boolean.TYPE},
                Intent.class);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        Intent intent = new Intent(context, ModifyPhoneActivity.class);
        intent.putExtra("INPUT_TITLE", title);
        intent.putExtra("INPUT_HINT", hint);
        intent.putExtra("INPUT_JUMP", jump);
        return intent;
    }

    /**
     * Must run before anything reads title, hint or jumpAfterSuccess. initViews calls it right
     * after the base setup, ahead of the title check.
     */
    private void loadIntentExtras() {
        if (PatchProxy
                .proxy(new Object[0], this, changeQuickRedirect, false, 1591,
                        new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }
        this.title = getIntent().getStringExtra("INPUT_TITLE");
        this.hint = getIntent().getStringExtra("INPUT_HINT");
        this.jumpAfterSuccess = getIntent().getBooleanExtra("INPUT_JUMP", false);
    }

    @Override
    public void initViews() {
        if (PatchProxy
                .proxy(new Object[0], this, changeQuickRedirect, false, 1592,
                        new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }
        super.initViews();
        loadIntentExtras();
        // A null or empty title falls back to the change-phone string resource, and otherwise the
        // caller's text is shown as is.
        if (TextUtils.isEmpty(this.title)) {
            setTitleRes(R.string.passport_change_phone);
        } else {
            setTitleText(this.title);
        }
        findViewById(R.id.account_password_layout).setVisibility(View.GONE);
        ((TextView) this.confirmView.findViewById(R.id.confirm_text)).setText(R.string.passport_verify_confirm);
        this.verifyCodeRequired = true;
    }

    @Override
    public boolean canSendVerifyCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this,
                changeQuickRedirect, false, 1593, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Exact string compare via TextUtils.equals. With no cached user info the answer is always
        // true. A typed number that differs by even a space counts as new. An equal number shows a
        // toast and returns false.
        String phone = this.accountEdit.getText().toString();
        LiveUserInfo userInfo = ServiceLoader.get(UserService.class).getUserInfo();
        if (userInfo == null || !TextUtils.equals(userInfo.phone, phone)) {
            return true;
        }
        DialogHelper.showToast((Context) this, R.string.same_phone_error_tip, false);
        return false;
    }

    @Override
    public void onAccountValid() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1594, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Dismissed first thing in both callbacks below, before any toast.
        this.messageDialog.showWaitingDialog(this, getString(R.string.modify_password_waiting));

        ApiCore.getInstance().checkPhoneStatus(this, this.accountEdit.getText().toString(), new ApiCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void callback(Object response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1598, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                handleStatus((CheckPhoneStatus) response);
            }

            public void handleStatus(CheckPhoneStatus checkPhoneStatus) {
                if (PatchProxy.proxy(new Object[]{checkPhoneStatus}, this, changeQuickRedirect, false, 1597, new Class[]{CheckPhoneStatus.class}, Void.TYPE).isSupported) {
                    return;
                }
                ModifyPhoneActivity.this.messageDialog.dismiss();
                // A null status or loginType 1 enables the code button. Any other loginType leaves
                // the button as it was and shows the account-exists toast.
                if (checkPhoneStatus == null || checkPhoneStatus.loginType == 1) {
                    ModifyPhoneActivity.this.verifyCodeButton.setEnabled(true);
                } else {
                    DialogHelper.showToast(ModifyPhoneActivity.this.getString(R.string.modify_password_account_exist_content));
                }
            }
        }, new NetClient.NetErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onErrorResponse(NetError netError) {
                if (PatchProxy.proxy(new Object[]{netError}, this, changeQuickRedirect, false, 1599, new Class[]{NetError.class}, Void.TYPE).isSupported) {
                    return;
                }
                ModifyPhoneActivity.this.messageDialog.dismiss();
                // INVALID_MOBILE_NUMBER gets a local message, and every other error shows the
                // message from its error code.
                if (netError.getErrorCode() == CommonErrorCode.INVALID_MOBILE_NUMBER) {
                    DialogHelper.showToast((Context) ModifyPhoneActivity.this, (CharSequence) ModifyPhoneActivity.this.getString(R.string.modify_password_phone_number_not_standard), false);
                } else {
                    DialogHelper.showToast((Context) ModifyPhoneActivity.this, (CharSequence) netError.getErrorCode().getMessage(), false);
                }
            }
        });
    }

    @Override
    public void onSubmit() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1595, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Captured as final so the success handler stores exactly the number that was submitted,
        // even if the field is edited while the request runs.
        final String phone = this.accountEdit.getText().toString();
        // Only the code is trimmed; the phone goes as typed, together with the account service's
        // current token.
        ApiCore.getInstance().userPhoneSet(this, phone, this.verifyCodeEdit.getText().toString().trim(), ServiceLoader.get(AccountService.class).getToken(), new ApiCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void callback(Object response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1601, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                handleSuccess((CommonStatus) response);
            }

            public void handleSuccess(CommonStatus commonStatus) {
                if (PatchProxy.proxy(new Object[]{commonStatus}, this, changeQuickRedirect, false, 1600, new Class[]{CommonStatus.class}, Void.TYPE).isSupported) {
                    return;
                }
                // On success the local user info and the account's phone are updated to match the
                // server. The user info is updated only when it is cached.
                LiveUserInfo userInfo = ServiceLoader.get(UserService.class).getUserInfo();
                if (userInfo != null) {
                    userInfo.phone = phone;
                    userInfo.needBindPhone = 0;
                    ServiceLoader.get(UserService.class).setUserInfo(userInfo);
                }
                // The account phone is updated even when no user info is cached.
                ServiceLoader.get(AccountService.class).setPhone(phone);
                // An empty or null hint shows a fixed message, and otherwise the caller's hint
                // text is the success toast.
                DialogHelper.showToast((Context) ModifyPhoneActivity.this, TextUtils.isEmpty(ModifyPhoneActivity.this.hint) ? "修改成功" : (CharSequence) ModifyPhoneActivity.this.hint, false);
                ModifyPhoneActivity.this.setResult(RESULT_OK);
                // The live room is opened from this activity only when the intent asked for it,
                // which is the default of the one-argument factory.
                if (ModifyPhoneActivity.this.jumpAfterSuccess) {
                    ServiceLoader.get(LiveRoomService.class).jumpToLiveRoom(ModifyPhoneActivity.this);
                }
            }
        }, new NetClient.NetErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onErrorResponse(NetError netError) {
                if (PatchProxy.proxy(new Object[]{netError}, this, changeQuickRedirect, false, 1602, new Class[]{NetError.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Error code 21021 also opens the phone index screen through its clear-top intent.
                // The server message is toasted in every error case.
                if (netError.getErrorCode().getCode() == 21021) {
                    ModifyPhoneActivity.this.startActivity(ModifyPhoneIndexActivity.createIntentClearTop(ModifyPhoneActivity.this));
                }
                DialogHelper.showToast(netError.getErrorCode().getMessage());
            }
        });
    }

    @Override
    public void onVerifyCodeRequested() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1596, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Requests a code for the number as typed. The success callback only shows a toast, and
        // failures go to the inherited showNetError.
        ApiCore.getInstance().sendPhoneToken(this, this.accountEdit.getText().toString(), 2, new ApiCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void callback(Object response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1604, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                handleSuccess((CommonStatus) response);
            }

            public void handleSuccess(CommonStatus commonStatus) {
                if (PatchProxy.proxy(new Object[]{commonStatus}, this, changeQuickRedirect, false, 1603, new Class[]{CommonStatus.class}, Void.TYPE).isSupported) {
                    return;
                }
                DialogHelper.showToast((Context) ModifyPhoneActivity.this, R.string.passport_send_verify_code_success, false);
            }
        }, new NetClient.NetErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onErrorResponse(NetError netError) {
                if (PatchProxy.proxy(new Object[]{netError}, this, changeQuickRedirect, false, 1605, new Class[]{NetError.class}, Void.TYPE).isSupported) {
                    return;
                }
                ModifyPhoneActivity.this.showNetError(netError);
            }
        });
    }
}
