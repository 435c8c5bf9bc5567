/*
 * Drives a verification-code input with a "get code" button and a resend countdown. setData stores
 * the phone with spaces removed and enables the button only when that string has 11 characters. A
 * click validates the number, asks ApiCore for the phone status, and, unless loginType is 1,
 * requests the code through passwordToken. On success the countdown starts and a static
 * "phone:uptime" tag is written, so a later instance of this widget can resume the remaining
 * seconds for the same phone through reInitData. A main-looper Handler ticks currentCountDownTime
 * down once per second, and handleCountDown redraws the button after each tick. Every method first
 * asks PatchProxy for a replacement body and returns that result when isSupported is true.
 */
package com.baidu.homework.activity.user.newpassport.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.syronix.design.toast.ToastUtil;
import com.baidu.homework.base.ApiCallback;
import com.baidu.homework.common.net.NetClient;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.usercenter.R;
import com.dradenor.api.ApiCore;
import com.dradenor.api.entity.CheckPhoneStatus;
import com.dradenor.api.entity.CommonStatus;

public class PinCodeWidget extends AbsInputWidget<PinCodeWidget.PinCodeConfig, PinCodeWidget.PinCodeCallback> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static class PinCodeConfig extends InputConfig {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Seconds a countdown lasts. It stays at 60 only when the no-argument constructor is used;
         * create always sets it from its argument.
         */
        public int countDownSeconds = 60;

        private PinCodeConfig() {
        }

        private PinCodeConfig(String hintText, int maxLength, int countDownSeconds) {
            super(hintText, maxLength);
            this.countDownSeconds = countDownSeconds;
        }

        /**
         * Both constructors are private, so this factory is the only way to build a config from
         * outside.
         */
        public static PinCodeConfig create(String hintText, int maxLength, int countDownSeconds) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{hintText, new Integer(maxLength), new Integer(countDownSeconds)}, null,
                    changeQuickRedirect, true, 1486, new Class[]{String.class, Integer.TYPE, Integer.TYPE}, PinCodeConfig.class);
            if (result.isSupported) {
                return (PinCodeConfig) result.result;
            }
            return new PinCodeConfig(hintText, maxLength, countDownSeconds);
        }
    }

    /**
     * onGetCodeClick fires on every click, before any validation. onCountDownStart fires only when
     * the number passes validation and no countdown is running, and it fires before the network
     * request, so it is also reported when that request later fails.
     */
    public interface PinCodeCallback extends AbsInputWidget.InputCallback {
        void showMessage(String message);
        void onGetCodeClick();
        void onCountDownStart();
    }

    private TextView tvGetCode;
    /**
     * Holds the phone with spaces removed, or null until setData is called.
     */
    private String phone;
    /**
     * A single waiting dialog is shown when the status request starts and dismissed on each path
     * that ends the request chain.
     */
    public DialogHelper dialogUtil = new DialogHelper();

    public PinCodeWidget(Context context) {
        super(context);
    }

    public PinCodeWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinCodeWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int configContentViewLayout() {
        return R.layout.login_pincode_input_widget;
    }

    @Override
    public void setupView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1464, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.setupView();
        // The button must be looked up before the calls below, because reInitButtonStatus and
        // handleCountDown dereference tvGetCode.
        tvGetCode = findViewById(R.id.tv_getCode);
        reInitData();
        setDataAndListener();
    }

    @Override
    public void reInitData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1465, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.reInitData();
        reshowVerifyCodeCountdown();
    }

    /**
     * Removes spaces, so "138 0013 8000" becomes "13800138000". That has 11 characters, so the
     * button is enabled. A null phone is stored as null, and the button is disabled.
     */
    public PinCodeWidget setData(String phoneForPin) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{phoneForPin}, this, changeQuickRedirect, false, 1466, new Class[]{String.class}, PinCodeWidget.class);
        if (result.isSupported) {
            return (PinCodeWidget) result.result;
        }
        String trimmedPhone = phoneForPin;
        if (phoneForPin != null) {
            trimmedPhone = phoneForPin.replace(" ", "");
        }
        this.phone = trimmedPhone;
        reInitButtonStatus();
        return this;
    }

    private void reInitButtonStatus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1467, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only the length is checked here. The leading "1" rule is applied later, in
        // checkGetPhoneVerifyCode, on click.
        if (this.phone == null || this.phone.length() != 11) {
            this.tvGetCode.setEnabled(false);
        } else {
            this.tvGetCode.setEnabled(true);
        }
    }

    private void setDataAndListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1468, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PatchProxy.proxy(new Object[] {v}, PinCodeWidget.this, changeQuickRedirect, false, 1476, new Class[]
                        {View.class}, Void.TYPE).isSupported) {
                    if (PinCodeWidget.this.callback != null) {
                        PinCodeWidget.this.callback.onGetCodeClick();
                    }
                    // The number is validated first, so an invalid number shows its message even
                    // while a countdown is running. A valid number starts a request only when no
                    // countdown is active.
                    if (checkGetPhoneVerifyCode() && currentCountDownTime == 0) {
                        if (PinCodeWidget.this.callback != null) {
                            PinCodeWidget.this.callback.onCountDownStart();
                        }
                        requestPhoneStatus();
                    }
                }
            }
        });
    }

    /**
     * Dereferences phone without a null check. This relies on the button being enabled only after
     * setData stored an 11-character phone.
     */
    private boolean checkGetPhoneVerifyCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1469, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        String trimmedPhone = this.phone.replaceAll(" ", "");
        // "13800138000" passes. "23800138000" fails the prefix check, so the invalid-number
        // message is shown and false is returned.
        if (trimmedPhone.startsWith("1") && trimmedPhone.length() == 11) {
            return true;
        }
        if (this.callback != null) {
            this.callback.showMessage("请输入正确的手机号");
        }
        return false;
    }

    private void requestPhoneStatus() {
        String phoneNum;
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1470, new Class[0], Void.TYPE).isSupported) {
            phoneNum = this.phone.replaceAll(" ", "");
            // getContext() must be an Activity here, or the cast throws.
            this.dialogUtil.showWaitingDialog((Activity) getContext(), getResources().getString(R.string.passport_get_verify_code));
            ApiCore.getInstance().checkPhoneStatus(getContext(), phoneNum, new ApiCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void callback(Object result) {
                    if (!PatchProxy.proxy(new Object[] {result}, this, changeQuickRedirect, false, 1480, new Class[]
                            {Object.class}, Void.TYPE).isSupported) {
                        onCheckPhoneStatus((CheckPhoneStatus) result);
                    }
                }

                public void onCheckPhoneStatus(CheckPhoneStatus result) {
                    if (!PatchProxy.proxy(new Object[] {result}, this, changeQuickRedirect, false, 1479, new Class[]
                            {CheckPhoneStatus.class}, Void.TYPE).isSupported) {
                        if (result != null) {
                            // loginType 1 stops the chain: the dialog is dismissed and the
                            // not-registered message is shown. Any other value keeps the dialog
                            // open while requestVerifyCode runs, and that request's callbacks
                            // dismiss it.
                            if (result.loginType == 1) {
                                PinCodeWidget.this.dialogUtil.dismissWaitingDialog();
                                if (PinCodeWidget.this.callback != null) {
                                    PinCodeWidget.this.callback.showMessage("手机号未注册，请验证码登录");
                                    return;
                                }
                                return;
                            }
                            requestVerifyCode(phoneNum);
                            return;
                        }
                        // A null status only closes the dialog. No message is shown and no code is
                        // requested.
                        PinCodeWidget.this.dialogUtil.dismissWaitingDialog();
                    }
                }
            }, new NetClient.NetErrorListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onErrorResponse(NetError error) {
                    if (!PatchProxy.proxy(new Object[] {error}, this, changeQuickRedirect, false, 1481, new Class[]
                            {NetError.class}, Void.TYPE).isSupported) {
                        PinCodeWidget.this.dialogUtil.dismissWaitingDialog();
                        if (PinCodeWidget.this.callback != null) {
                            PinCodeWidget.this.callback.showMessage(error.getErrorCode().getErrorInfo());
                        }
                    }
                }
            });
        }
    }

    private void requestVerifyCode(String phoneNum) {
        if (!PatchProxy.proxy(new Object[]{phoneNum}, this, changeQuickRedirect, false, 1471, new Class[]{String.class}, Void.TYPE).isSupported) {
            // passwordToken receives the stripped number, the constant 1 and two empty strings.
            // The success listener ignores the returned status.
            ApiCore.getInstance().passwordToken(getContext(), phoneNum, 1, "", "", new ApiCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void callback(Object result) {
                    if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 1483, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        onPasswordTokenSuccess((CommonStatus) result);
                    }
                }

                public void onPasswordTokenSuccess(CommonStatus result) {
                    if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 1482, new Class[]
                            {CommonStatus.class}, Void.TYPE).isSupported) {
                        PinCodeWidget.this.dialogUtil.dismissWaitingDialog();
                        ToastUtil.showToast("发送成功");
                        // The tag is written after the countdown starts. For example,
                        // "13800138000:5000000" records the phone and the uptime in milliseconds,
                        // which reshowVerifyCodeCountdown later compares against the same clock.
                        PinCodeWidget.this.startCountDown();
                        PinCodeWidget.mPhoneCountDownTag = PinCodeWidget.this.phone + ":" + SystemClock.uptimeMillis();
                    }
                }
            }, new NetClient.NetErrorListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onErrorResponse(NetError error) {
                    if (!PatchProxy.proxy(new Object[] {error}, this, changeQuickRedirect, false, 1484, new Class[]
                            {NetError.class}, Void.TYPE).isSupported) {
                        PinCodeWidget.this.dialogUtil.dismissWaitingDialog();
                        error.printStackTrace();
                        if (PinCodeWidget.this.callback != null) {
                            PinCodeWidget.this.callback.showMessage(error.getErrorCode().getErrorInfo());
                        }
                        // Clearing the tag after a failure stops any later instance from resuming
                        // a countdown for this phone.
                        PinCodeWidget.mPhoneCountDownTag = "";
                    }
                }
            });
        }
    }

    /**
     * Only the shared tag is reset. A tick chain already running in this instance carries on until
     * it reaches zero.
     */
    public void clearCountDwonStatus() {
        mPhoneCountDownTag = "";
    }

    /**
     * Resumes a countdown only when a config is set and the tag has exactly two ":" parts whose
     * phone matches, or when this widget has no phone yet. Example: with 60 seconds, a tag time of
     * 100000 and a current uptime of 125500, the remaining time is 60 - 25500/1000 = 60 - 25 = 35.
     * The first tick then shows 34. A non-numeric time part throws inside the try and is only
     * printed.
     */
    private void reshowVerifyCodeCountdown() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1472, new Class[0], Void.TYPE).isSupported) {
            Log.d("PhoneTag", mPhoneCountDownTag);
            System.out.println("PhoneTag: " + mPhoneCountDownTag + " , " + this.phone);
            if (this.config != null) {
                try {
                    if (!TextUtils.isEmpty(mPhoneCountDownTag)) {
                        String[] sp = mPhoneCountDownTag.split(":");
                        if (sp.length == 2 && (TextUtils.isEmpty(this.phone) || this.phone.equals(sp[0]))) {
                            this.currentCountDownTime = (int) (((long) this.config.countDownSeconds) - ((SystemClock.uptimeMillis() - Long.parseLong(sp[1])) / 1000));
                            if (this.currentCountDownTime > 0) {
                                this.mCountDownHandler.sendEmptyMessageDelayed(0, 0);
                            } else {
                                this.currentCountDownTime = 0;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Static, so the tag is shared by every PinCodeWidget in the process and survives the widget
     * being recreated. An empty string means no countdown is recorded.
     */
    private static String mPhoneCountDownTag = "";

    private void startCountDown() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1473, new Class[0], Void.TYPE).isSupported && this.config != null) {
            // The first message runs at once and decrements before drawing, so a 60-second config
            // first shows 59.
            this.currentCountDownTime = this.config.countDownSeconds;
            this.mCountDownHandler.sendEmptyMessageDelayed(0, 0);
        }
    }

    /**
     * Runs on the main looper, so handleCountDown can update the TextView. Each message subtracts
     * one and schedules the next tick 1000 ms later while the count is still positive. A count
     * that drops to zero or below is clamped to 0, which also ends the chain.
     */
    private Handler mCountDownHandler = new Handler(Looper.getMainLooper()) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handleMessage(Message msg) {
            if (!PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 1485, new Class[]{Message.class}, Void.TYPE).isSupported) {
                super.handleMessage(msg);
                PinCodeWidget.this.currentCountDownTime = PinCodeWidget.this.currentCountDownTime - 1;
                System.out.println("PhoneTag CD: " + PinCodeWidget.this.currentCountDownTime);
                if (PinCodeWidget.this.currentCountDownTime <= 0) {
                    PinCodeWidget.this.currentCountDownTime = 0;
                } else {
                    PinCodeWidget.this.mCountDownHandler.sendEmptyMessageDelayed(0, 1000);
                }
                PinCodeWidget.this.handleCountDown();
            }
        }
    };
    /**
     * A value of 0 means idle. The click handler refuses to start a new request unless this is 0.
     */
    private int currentCountDownTime = 0;

    /**
     * At zero, the default label comes back and the button is enabled only for an 11-character
     * phone. While counting, the button stays disabled and the remaining seconds are formatted
     * into the countdown string.
     */
    public void handleCountDown() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1474, new Class[0], Void.TYPE).isSupported) {
            if (this.currentCountDownTime <= 0) {
                if (TextUtils.isEmpty(this.phone) || this.phone.length() != 11) {
                    this.tvGetCode.setEnabled(false);
                } else {
                    this.tvGetCode.setEnabled(true);
                }
                this.tvGetCode.setText(getResources().getString(R.string.user_new_verify_login_get_verify_code_content));
                return;
            }
            this.tvGetCode.setEnabled(false);
            this.tvGetCode.setText(String.format(getResources().getString(R.string.user_new_verify_count_down), new Object[]{Integer.valueOf(this.currentCountDownTime)}));
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1475, new Class[0], Void.TYPE).isSupported) {
            super.onDetachedFromWindow();
            this.mCountDownHandler.removeCallbacks(null);
            // Dropping pending what=0 messages stops the ticking for this instance. The static tag
            // is kept so that a new instance can resume the countdown.
            this.mCountDownHandler.removeMessages(0);
            System.out.println("PhoneTag  detach" + mPhoneCountDownTag);
        }
    }
}
