/*
 * Drives the second step of binding a phone number: the user types the SMS code that was sent to
 * the number passed in through createIntent. The resend link stays disabled while a 60-second
 * countdown runs, and when the countdown finishes the link is enabled. A resend request restarts
 * the countdown. The confirm button sends the code and the number as a bind request. On success it
 * updates the cached user info, returns a result and closes. Both requests share one loading
 * dialog and one pending-request field, so cancelling the dialog aborts whichever request was sent
 * last.
 */
package com.baidu.homework.activity.user;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.baidu.homework.activity.user.livecommon.base.BaseUserActivity;
import com.baidu.homework.common.statistics.StatisticsManager;
import com.baidu.homework.common.net.NetClient;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.model.v1.LiveUserInfo;
import com.baidu.homework.common.net.model.v1.UserBindPhone;
import com.baidu.homework.common.net.model.v1.UserGetBindVcode;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.baidu.homework.common.utils.CryptoUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.usercenter.R;
import com.syronix.spi.provider.ServiceLoader;
import com.syronix.spi.service.user.UserService;

public class UserBindVerificationCodeActivity extends BaseUserActivity {
    /**
     * Static hook passed into every PatchProxy.proxy call below; when a patch supports a method,
     * the proxy's result is used and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One helper shows both the loading dialogs and the toasts, and both network flows dismiss it
     * when their response arrives.
     */
    private DialogHelper loadingDialog = new DialogHelper();

    private String phoneNumber;
    private EditText etVerifyCode;
    private TextView tvCountDown;
    private TextView tvResendCode;

    /**
     * Holds the most recent request, whether resend or bind. Each send overwrites it, so a cancel
     * only reaches the latest one.
     */
    private Request pendingRequest;

    /**
     * Created and first started at the end of initViews, and started again after each successful
     * resend.
     */
    private ResendCountDownTimer resendTimer;

    /**
     * The extra key written here must match the key onCreate reads back.
     */
    public static Intent createIntent(Context context, String PhoneNumber){
        // If a patch handles this static call, its Intent is returned instead of the one built
        // below.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, PhoneNumber}, null, changeQuickRedirect, true, 1025, new Class[]{Context.class, String.class}, Intent.class);
        if(proxyResult.isSupported){
            return (Intent) proxyResult.result;
        }
        Intent intent = new Intent(context, UserBindVerificationCodeActivity.class);
        intent.putExtra("phone_number", PhoneNumber);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1026, new Class[]{Bundle.class}, Void.TYPE).isSupported){
            return;
        }

        super.onCreate(savedInstanceState);

        // 获取参数
        Intent intent = getIntent();
        // Without an intent or the extra, phoneNumber stays null and is passed as is to the label
        // and to both request inputs.
        if (intent != null) {
            phoneNumber = intent.getStringExtra("phone_number");
        }

        // The layout must be set before any findViewById call, including those in initViews.
        setContentView(R.layout.user_activity_bind_input_verification_code);

        TextView tv_phone_number = findViewById(R.id.user_tv_validated_phone_number);
        tv_phone_number.setText(getString(R.string.user_phone_number_enter_content, phoneNumber));
        initViews();
    }

    /**
     * Wires the resend link and the confirm button, then starts the first countdown, so resend is
     * unavailable for the first minute.
     */
    public void initViews() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1027, new Class[0], Void.TYPE).isSupported){
            return;
        }

        setTitleText(R.string.user_verify_code_complete_title);
        etVerifyCode = findViewById(R.id.user_et_input_verified_code);
        tvCountDown = findViewById(R.id.user_tv_remaining_time_cnt_down);
        tvResendCode = findViewById(R.id.user_tv_resend_code);
        tvResendCode.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1031, new Class[]{View.class}, Void.TYPE).isSupported){
                    return;
                }

                // Disabling the link before sending stops repeated taps from firing extra requests
                // while one is in flight.
                setResendDisabled(true);
                // Cancelling this loading dialog cancels the request stored in pendingRequest,
                // which the send just below assigns.
                loadingDialog.showLoading(UserBindVerificationCodeActivity.this, null, getString(R.string.user_phone_number_resend_verify_message_waiting), true, false, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {

                        if (PatchProxy.proxy(new Object[]{dialogInterface}, this, changeQuickRedirect, false, 1032, new Class[]{DialogInterface.class}, Void.TYPE).isSupported){
                            return;
                        }

                        if(pendingRequest != null){
                            pendingRequest.cancel();
                        }
                    }
                });
                UserGetBindVcode.Input input = UserGetBindVcode.Input.buildInput(phoneNumber);
                pendingRequest = NetClient.send(UserBindVerificationCodeActivity.this, input, new NetClient.NetSuccessListener() {
                    @Override
                    public void onResponse(Object response) {

                        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1034, new Class[]{Object.class}, Void.TYPE).isSupported){
                            return;
                        }

                        // The listener casts the generic response to the type this input produces.
                        handleVcodeResponse((UserGetBindVcode) response);
                    }

                    public void handleVcodeResponse(UserGetBindVcode response){

                        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1033, new Class[]{UserGetBindVcode.class}, Void.TYPE).isSupported){
                            return;
                        }

                        loadingDialog.dismissLoading();
                        loadingDialog.showToast(UserBindVerificationCodeActivity.this, getString(R.string.user_phone_number_update_verify_code_get_success), false);
                        // Restarting the countdown keeps the link disabled until onFinish
                        // re-enables it 60 seconds later.
                        resendTimer.start();
                    }
                }, new NetClient.NetErrorListener() {
                    @Override
                    public void onErrorResponse(NetError error) {

                        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 1035, new Class[]{NetError.class}, Void.TYPE).isSupported){
                            return;
                        }

                        loadingDialog.dismissLoading();
                        // On failure the link is re-enabled at once, so the user can retry without
                        // waiting for a countdown.
                        setResendDisabled(false);
                        loadingDialog.showToast(UserBindVerificationCodeActivity.this, getString(R.string.user_phone_number_get_verification_code_failed), false);
                    }
                });
            }
        });
        // The link starts disabled, and only the countdown's onFinish enables it.
        tvResendCode.setEnabled(false);
        Button btnBindConfirm = findViewById(R.id.user_bt_bind_confirm);
        btnBindConfirm.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {

                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1036, new Class[]{View.class}, Void.TYPE).isSupported){
                    return;
                }

                Editable text = etVerifyCode.getText();
                // getText can yield null, and a null code is treated the same as an empty one
                // below.
                String code = text == null ? null : text.toString();
                // Empty input gets a prompt toast and sends no request.
                if(TextUtils.isEmpty(code)){
                    loadingDialog.showToast(UserBindVerificationCodeActivity.this, getString(R.string.user_phone_number_bind_input_empty), false);
                }
                else if (CryptoUtils.isValidPhone(code)) {
                    loadingDialog.showLoading(UserBindVerificationCodeActivity.this, null, getString(R.string.user_phone_number_update_bind_waiting), true, false, new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {

                            if (PatchProxy.proxy(new Object[]{dialogInterface}, this, changeQuickRedirect, false, 1037, new Class[]{DialogInterface.class}, Void.TYPE).isSupported){
                                return;
                            }

                            if(pendingRequest != null){
                                pendingRequest.cancel();
                            }
                        }
                    });

                    // The request pairs the typed code with the phone number this screen was
                    // opened for.
                    final UserBindPhone.Input input = UserBindPhone.Input.buildInput(code, phoneNumber);
                    pendingRequest = NetClient.send(UserBindVerificationCodeActivity.this, input, new NetClient.NetSuccessListener() {
                        @Override
                        public void onResponse(Object response) {

                            if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1039, new Class[]{Object.class}, Void.TYPE).isSupported){
                                return;
                            }

                            handleBindResponse((UserBindPhone) response);
                        }

                        public void handleBindResponse(UserBindPhone response){

                            if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1038, new Class[]{UserBindPhone.class}, Void.TYPE).isSupported){
                                return;
                            }

                            // The event is logged before the dialog is dismissed and the result is
                            // set.
                            StatisticsManager.logEvent("USER_PHONE_BIND");
                            loadingDialog.dismissLoading();
                            loadingDialog.showToast(UserBindVerificationCodeActivity.this, getString(R.string.user_phone_number_update_bind_success), false);
                            // The locally stored user info gets the new phone number, so other
                            // screens read it without a refetch; only when a user info is cached.
                            LiveUserInfo userInfo = ServiceLoader.getService(UserService.class).getUserInfo();
                            if (userInfo != null) {
                                userInfo.phone = phoneNumber;
                                ServiceLoader.getService(UserService.class).saveUserInfo(userInfo);
                            }
                            // The result intent carries no extras. The caller learns of the bind
                            // only through the result code.
                            Intent result = new Intent(UserBindVerificationCodeActivity.this, UserBindPhoneNumberActivity.class);
                            // result code reporting a successful bind
                            setResult(8738, result);
                            // setResult has to run before finish for the caller to receive the
                            // code.
                            finish();
                        }
                    }, new NetClient.NetErrorListener() {
                        @Override
                        public void onErrorResponse(NetError error) {

                            if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 1040, new Class[]{NetError.class}, Void.TYPE).isSupported){
                                return;
                            }

                            loadingDialog.dismissLoading();
                            // The error text from the network error is shown. The screen stays
                            // open, so the user can correct the code and confirm again.
                            loadingDialog.showToast(UserBindVerificationCodeActivity.this, error.getErrorCode().getErrorInfo(), false);
                        }
                    });
                }
                else{
                    loadingDialog.showToast(UserBindVerificationCodeActivity.this, getString(R.string.user_phone_number_update_verify_code_input_failed), false);
                }
            }
        });

        // Counts down 60,000 ms in all and ticks every 1,000 ms.
        resendTimer = new ResendCountDownTimer(1000 * 60, 1000);
        resendTimer.start();
    }

    private void setResendDisabled(boolean disabled){

        // Passing true greys the resend link out and blocks clicks, and false enables it in the
        // highlight colour.
        if (PatchProxy.proxy(new Object[]{new Byte(disabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1028, new Class[]{boolean.class}, Void.TYPE).isSupported){
            return;
        }

        if(!disabled){
            tvResendCode.setEnabled(true);
            tvResendCode.setTextColor(Color.parseColor("#1CD0f7"));
        }
        else{
            tvResendCode.setEnabled(false);
            tvResendCode.setTextColor(Color.parseColor("#B1B1B1"));
        }
    }

    /**
     * This is an inner, non-static class so it can update the activity's views and call
     * setResendDisabled.
     */
    public class ResendCountDownTimer extends CountDownTimer{
        public ResendCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {

            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1041, new Class[0], Void.TYPE).isSupported){
                return;
            }

            // The timeout message replaces the remaining-time text, and the link becomes clickable
            // again.
            tvCountDown.setText(getString(R.string.user_phone_number_verify_code_receive_timeout));
            setResendDisabled(false);
        }

        @Override
        public void onTick(long leftMilliSeconds) {

            if (PatchProxy.proxy(new Object[]{new Long(leftMilliSeconds)}, this, changeQuickRedirect, false, 1042, new Class[]{long.class}, Void.TYPE).isSupported){
                return;
            }

            // Integer division truncates to whole seconds, so 45,600 ms left is shown as 45.
            tvCountDown.setText(getString(R.string.user_phone_number_verify_code_remaning_time, leftMilliSeconds / 1000));
        }
    }
}
