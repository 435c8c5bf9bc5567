/*
 * Lets the signed-in user confirm their current phone number with an SMS-style code before
 * changing it. onCreate builds a 60-second countdown, wires the views and reads the user's profile
 * from UserService. Requesting a code sends it to that profile's phone and starts the countdown,
 * which keeps the request button disabled and shows the seconds left until it ends or a send error
 * resets it. The finish button is enabled only while the code field has text; pressing it submits
 * the trimmed code and, once the server answers, opens ModifyPhoneActivity for a result. Each
 * method first defers to the Robust PatchProxy and skips its body when the proxy reports the call
 * as handled.
 */
package com.baidu.homework.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.homework.activity.user.livecommon.base.BaseUserActivity;
import com.baidu.homework.activity.user.passport.ModifyPhoneActivity;
import com.baidu.homework.base.ApiCallback;
import com.baidu.homework.common.net.NetClient;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.model.v1.LiveUserInfo;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.usercenter.R;
import com.syronix.spi.provider.ServiceLoader;
import com.syronix.spi.service.user.UserService;
import com.syronix.spi.service.jump.PageJumpService;
import com.dradenor.api.ApiCore;
import com.dradenor.api.entity.CommonStatus;

/**
 * 修改手机，检查验证码是否正确
 */
public class CheckIdentityActivity extends BaseUserActivity {
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * Builds a plain explicit intent with no extras; the screen gets the data it needs from
     * UserService when it is created.
     */
    public static Intent createIntent(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 956, new Class[]{Context.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent intent = new Intent(context, CheckIdentityActivity.class);
        return intent;
    }

    /**
     * A single helper instance owns the waiting dialog, so verifyPhone's callbacks dismiss the
     * same dialog that verifyPhone showed.
     */
    DialogHelper loadingDialog = new DialogHelper();

    View.OnClickListener appealTipClickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 966, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            } else {
                // Opens the appeal URL shared with ModifyPhoneIndexActivity in a web screen built
                // by PageJumpService.
                startActivity(ServiceLoader.getService(PageJumpService.class).createWebIntent(CheckIdentityActivity.this, ModifyPhoneIndexActivity.APPEAL_URL));
            }
        }
    };

    View.OnClickListener finishCheckClickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 967, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            } else {
                verifyPhone();
            }
        }
    };
    TextWatcher verifyCodeWatcher = new TextWatcher() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 968, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                return;
            } else {
                // Any non-empty text enables submission, even text made only of spaces; trimming
                // happens only later, in verifyPhone.
                Editable text = verifyCodeInput.getText();
                if (!TextUtils.isEmpty(text)) {
                    finishCheckButton.setEnabled(true);
                } else {
                    finishCheckButton.setEnabled(false);
                }
            }
        }
    };


    CountDownTimerHelper.TimerListener countDownListener = new CountDownTimerHelper.TimerListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onFinish() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 969, new Class[0], Void.TYPE).isSupported) {
                return;
            } else {
                // The null check covers a finish that arrives before the button is bound; it puts
                // the button back to its idle, clickable label.
                if (changeVerifyCodeButton != null) {
                    changeVerifyCodeButton.setEnabled(true);
                    changeVerifyCodeButton.setText(getString(R.string.passport_get_verify_code));
                }
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (PatchProxy.proxy(new Object[]{new Long(millisUntilFinished)}, this, changeQuickRedirect, false, 970, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
                return;
            } else {
                if (changeVerifyCodeButton != null) {
                    // Ticks that arrive after a cancel are ignored through the isRunning check.
                    // The label shows whole seconds because the division truncates: 42,500 ms left
                    // displays 42.
                    if (countDownHelper.isRunning()) {
                        if (millisUntilFinished > 0) {
                            changeVerifyCodeButton.setEnabled(false);
                            changeVerifyCodeButton.setText(getString(R.string.passport_verify_code_remaining_time, millisUntilFinished / 1000));
                        }
                    }
                }
            }
        }
    };

    View.OnClickListener changeVerifyCodeClickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 971, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            } else {
                sendVerifyCode();
            }
        }
    };

    EditText verifyCodeInput;
    Button changeVerifyCodeButton;
    View finishCheckButton;
    CountDownTimerHelper countDownHelper;
    private View appealLayout;
    private TextView appealTip1;
    private TextView appealTip2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 957, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.passport_activity_check_identity);
        // A total of 60,000 ms with a 1,000 ms interval gives roughly one onTick per second. The
        // timer is only created here; sendVerifyCode starts it.
        countDownHelper = new CountDownTimerHelper(60 * 1000, 1000);
        countDownHelper.setListener(countDownListener);
        // initViews binds the views that every listener touches. loadUserInfo fills userInfo, and
        // sendVerifyCode later reads userInfo.phone, so this order matters.
        initViews();
        loadUserInfo();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 958, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            super.onStart();
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 959, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            super.onStop();
        }
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 960, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        appealLayout = findViewById(R.id.appeal_layout);
        appealTip1 = findViewById(R.id.appeal_tip1);
        appealTip2 = findViewById(R.id.appeal_tip2);
        appealTip2.setOnClickListener(appealTipClickListener);
        verifyCodeInput = findViewById(R.id.verify_code);
        verifyCodeInput.addTextChangedListener(verifyCodeWatcher);
        changeVerifyCodeButton = findViewById(R.id.change_verify_code);
        changeVerifyCodeButton.setOnClickListener(changeVerifyCodeClickListener);
        finishCheckButton = findViewById(R.id.finish_check);
        finishCheckButton.setOnClickListener(finishCheckClickListener);
        // The button starts disabled; verifyCodeWatcher enables it once the code field has text.
        finishCheckButton.setEnabled(false);
        setTitleText(R.string.passport_check_Identity);
    }


    /**
     * The profile is read once, in onCreate; its phone field is the number that codes are sent to.
     */
    private LiveUserInfo userInfo;

    private void loadUserInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 961, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            UserService userService = ServiceLoader.getService(UserService.class);
            userInfo = userService.getUserInfo();
        }
    }

    void verifyPhone() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 962, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The waiting dialog stays up until either the success callback or the error listener
        // below dismisses it.
        loadingDialog.showWaitingDialog(this, R.string.passport_loading, false);
        // The code is trimmed, so spaces typed or pasted around it are not sent to the server.
        ApiCore.getInstance().userPhoneCheck(this, verifyCodeInput.getText().toString().trim(), new ApiCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void callback(Object result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 973, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                } else {
                    // The result is cast to CommonStatus; a result of any other type would throw
                    // ClassCastException here.
                    handleStatus((CommonStatus) result);
                }
            }

            public void handleStatus(CommonStatus responseResult) {
                if (PatchProxy.proxy(new Object[]{responseResult}, this, changeQuickRedirect, false, 972, new Class[]{CommonStatus.class}, Void.TYPE).isSupported) {
                    return;
                }
                loadingDialog.dismissWaitingDialog();
                // handleStatus does not inspect the status fields; any callback here dismisses the
                // dialog and opens ModifyPhoneActivity with request code 1.
                startActivityForResult(ModifyPhoneActivity.createIntent(CheckIdentityActivity.this), 1);
            }
        }, new NetClient.NetErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onErrorResponse(NetError error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 974, new Class[]{NetError.class}, Void.TYPE).isSupported) {
                    return;
                } else {
                    loadingDialog.dismissWaitingDialog();
                    // The toast text is the info attached to the error's code.
                    DialogHelper.showToast(error.getErrorCode().getErrorInfo().toString());
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    void sendVerifyCode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 963, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ApiCore.getInstance().sendPhoneToken(this, userInfo.phone, 1, new ApiCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void callback(Object result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 976, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                } else {
                    handleStatus((CommonStatus) result);
                }
            }

            public void handleStatus(CommonStatus responseResult) {
                if (PatchProxy.proxy(new Object[]{responseResult}, this, changeQuickRedirect, false, 975, new Class[]{CommonStatus.class}, Void.TYPE).isSupported) {
                    return;
                } else {
                    // On success only a toast is shown, because the countdown was already started
                    // when the request was issued.
                    DialogHelper.showToast(CheckIdentityActivity.this, R.string.passport_send_verify_code_success, false);
                }
            }
        }, new NetClient.NetErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onErrorResponse(NetError error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 977, new Class[]{NetError.class}, Void.TYPE).isSupported) {
                    return;
                } else {
                    handleSendCodeError(error);
                }
            }
        });
        // The countdown starts as soon as the request is issued rather than when the server
        // replies, so the button locks while the send is pending. handleSendCodeError reverses
        // this on failure.
        countDownHelper.start();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 964, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Cancels a countdown that is still in progress so it does not keep running after the
        // screen is destroyed; an idle countdown is left alone.
        if (countDownHelper.isRunning()) {
            countDownHelper.cancel();
        }
    }

    void handleSendCodeError(NetError error) {
        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 965, new Class[]{NetError.class}, Void.TYPE).isSupported) {
            return;
        }
        // Stops the countdown started in sendVerifyCode and restores the idle label, so the user
        // can request a code again straight away.
        countDownHelper.cancel();
        if (changeVerifyCodeButton != null) {
            changeVerifyCodeButton.setEnabled(true);
            changeVerifyCodeButton.setText(getString(R.string.passport_get_verify_code));
        }
        // The error info is cast to CharSequence so the toast can show it as text.
        DialogHelper.showToast(this, (CharSequence) error.getErrorCode().getErrorInfo(), false);
    }
}
