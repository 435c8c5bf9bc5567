/*
 * A phone-binding screen where a logged-in user enters a number and asks the server to send a
 * verification code. On create it leaves at once if no user is logged in. Otherwise it loads the
 * currently bound phone, which changes the prompt text and blocks re-entering the same number. The
 * send button checks the input for emptiness, then validity, then duplication, in that order. It
 * then sends the request behind a cancelable waiting dialog. On success it opens the
 * verification-code screen for a result, and one specific result code also finishes this screen.
 */
package com.baidu.homework.activity.user;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.baidu.homework.activity.user.livecommon.base.BaseUserActivity;
import com.baidu.homework.common.net.NetClient;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.model.v1.UserGetBindVcode;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.baidu.homework.common.utils.CryptoUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.usercenter.R;
import com.syronix.spi.provider.ServiceLoader;
import com.syronix.spi.service.user.UserService;

/**
 * 绑定手机-输入手机号的页面.
 */
public class UserBindPhoneNumberActivity extends BaseUserActivity {
    /**
     * Read by every PatchProxy.proxy call in this class; when the proxy reports isSupported, the
     * method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private EditText phoneInput; // 输入手机号的输入框
    public static Intent createIntent(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 1016, new Class[]{Context.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        return new Intent(context, UserBindPhoneNumberActivity.class);
    }
    private DialogHelper loadingDialog = new DialogHelper();

    /**
     * Holds the most recent code request so the waiting dialog's cancel listener can abort it.
     * Each send replaces it, and it stays set after the request completes.
     */
    private Request verifyRequest;
    /**
     * Starts as "" but is overwritten in onCreate with the user info's phone, which may be null;
     * equals() with a null argument returns false, so the duplicate check still works.
     */
    private String boundPhone = ""; // 已绑定的手机号

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1017, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // The login check comes before setContentView, so a logged-out start finishes without
        // building any views or reading user info.
        if (!ServiceLoader.getService(UserService.class).isLogin()) {
            finish();
            return;
        }
        setContentView(R.layout.user_activity_bind_input_phone_number);
        // 获取已经绑定过的手机号
        TextView completePromptView = findViewById(R.id.user_tv_phone_number_complete_prompt);
        // Once isLogin() has passed, getUserInfo() is dereferenced directly, with no null check.
        boundPhone = ServiceLoader.getService(UserService.class).getUserInfo().phone;
        if (!TextUtils.isEmpty(boundPhone)) {
            // 已绑定过手机号
            completePromptView.setText(R.string.user_phone_number_bind_another_prompt);
        }
        setupSendButton();
    }

    /*
     * 设置“发送短信验证”的按钮
     */
    public void setupSendButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1018, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setTitleText(R.string.user_phone_number_complete_title);
        // 获取用户输入的手机号
        phoneInput = findViewById(R.id.user_et_phone_number);
        Button sendButton = findViewById(R.id.user_bt_phone_number_send_verify_message);
        sendButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1020, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                Editable text = phoneInput.getText();
                // A null Editable becomes a null string, which TextUtils.isEmpty treats as empty
                // and reports with the empty-input toast.
                String phoneNumber = text == null ? null : text.toString();
                if (TextUtils.isEmpty(phoneNumber)) {
                    // 用户没有输入
                    DialogHelper.showToast(UserBindPhoneNumberActivity.this, getString(R.string.user_phone_number_input_empty),
                            false);
                } else if (CryptoUtils.isValidPhoneNumber(phoneNumber)) {
                    // The comparison is an exact string match, so the same digits with extra
                    // spaces or a prefix are not counted as a duplicate.
                    if (phoneNumber.equals(boundPhone)) {
                        // 输入的手机号和已经绑定的手机号一样
                        DialogHelper.showToast(UserBindPhoneNumberActivity.this,
                                getString(R.string.user_phone_number_bind_another_duplicate), false);
                    } else {
                        // 等待服务器响应
                        loadingDialog.showCancelableWaitingDialog(UserBindPhoneNumberActivity.this, null,
                                getString(R.string.user_phone_number_send_verify_message_waiting), true, false,
                                new DialogInterface.OnCancelListener() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 1021, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                                            return;
                                        }
                                        if (verifyRequest != null) {
                                            verifyRequest.cancel();
                                        }
                                    }
                                });

                        // A final copy is needed so the anonymous success listener can pass the
                        // entered number to the verification screen.
                        final String phone = phoneNumber;
                        UserGetBindVcode.Input input = UserGetBindVcode.Input.buildInput(phoneNumber);
                        // The request handle is stored only after the dialog is shown; a cancel
                        // can abort the request once it has been assigned here.
                        verifyRequest = NetClient.request(UserBindPhoneNumberActivity.this, input,
                                new NetClient.NetSuccessListener() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    public void onSuccess(UserGetBindVcode ro) {
                                        if (PatchProxy.proxy(new Object[]{ro}, this, changeQuickRedirect, false, 1022, new Class[]{UserGetBindVcode.class}, Void.TYPE).isSupported) {
                                            return;
                                        }
                                        loadingDialog.dismissWaitingDialog();
                                        DialogHelper.showToast(UserBindPhoneNumberActivity.this,
                                                getString(R.string.user_phone_number_send_verify_message_success),
                                                false);
                                        Intent intent = UserBindVerificationCodeActivity.createIntent(
                                                UserBindPhoneNumberActivity.this, phone);
                                        // Request code 0 is not checked in onActivityResult, which
                                        // reacts only to the result code.
                                        startActivityForResult(intent, 0);
                                    }

                                    @Override
                                    public void onResponse(Object ro) {
                                        if (PatchProxy.proxy(new Object[]{ro}, this, changeQuickRedirect, false, 1023, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                            return;
                                        }
                                        onSuccess((UserGetBindVcode) ro);
                                    }
                                }, new NetClient.NetErrorListener() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    public void onErrorResponse(NetError rjsonImpl) {
                                        if (PatchProxy.proxy(new Object[]{rjsonImpl}, this, changeQuickRedirect, false, 1024, new Class[]{NetError.class}, Void.TYPE).isSupported) {
                                            return;
                                        }
                                        loadingDialog.dismissWaitingDialog();
                                        // The error toast shows the error info carried by the
                                        // NetError instead of a fixed local string.
                                        DialogHelper.showToast(UserBindPhoneNumberActivity.this, rjsonImpl.getErrorCode().getErrorInfo(),
                                                false);
                                    }
                                });
                    }
                } else {
                    // 手机号无效
                    DialogHelper.showToast(UserBindPhoneNumberActivity.this,
                            getString(R.string.user_phone_number_update_input_invalid), false);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 1019, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // The verification screen can return 8738 to close this screen as well; any other result
        // leaves it open so the user can send again or change the number.
        if (resultCode == 8738) {
            // 验证码页面通知需要finish
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
