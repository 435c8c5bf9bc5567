/*
 * Runs the screen where a user resets a forgotten password by entering a phone number, a pin code
 * and a new password, and is then logged in. onCreate reads an optional phone number from the
 * intent into sourceTag and builds the views, and onResume copies sourceTag into the phone field
 * and chooses where focus goes. The phone watcher and the pin code and password callbacks each
 * store the latest input and call updateCommitButton, which hands phone, pinCode and pswd to the
 * commit button. While a commit runs, a mask blocks touches. On success the returned user is
 * stored through the service loader, a LoginFinishedEvent is posted and the launcher screen
 * replaces this one.
 */
package com.baidu.homework.activity.user.newpassport.findpassword;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.homework.activity.user.livecommon.service.LiveRoomService;
import com.baidu.homework.activity.user.livecommon.service.UserInfoService;
import com.baidu.homework.activity.user.livecommon.stat.LoginStatReporter;
import com.baidu.homework.activity.user.livecommon.util.LoginCacheHelper;
import com.baidu.homework.activity.user.newpassport.LoginNewBaseActivity;
import com.baidu.homework.activity.user.newpassport.util.ClickableEditText;
import com.baidu.homework.activity.user.newpassport.util.EventBusHelper;
import com.baidu.homework.activity.user.newpassport.util.PhoneTextWatcher;
import com.baidu.homework.activity.user.newpassport.widget.AbsCommitButton;
import com.baidu.homework.activity.user.newpassport.widget.PinCodeWidget;
import com.baidu.homework.activity.user.newpassport.widget.PswdWidget;
import com.baidu.homework.activity.user.newpassport.widget.ResetPswdCommitButton;
import com.baidu.homework.activity.user.passport.event.LoginFinishedEvent;
import com.baidu.homework.activity.user.stat.LoginStatEvent;
import com.baidu.homework.common.net.CommonErrorCode;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.model.v1.LiveUserInfo;
import com.syronix.airclass.usercenter.R;
import com.syronix.spi.provider.ServiceLoader;
import com.syronix.spi.service.index.LauncherService;
import com.syronix.spi.service.user.UserService;

/**
 * 找回密码
 */
public class FindPasswordNewActivity extends LoginNewBaseActivity implements View.OnClickListener{

    /**
     * Static and shared by every instance; each stat report on this screen sends it as its tag, so
     * whatever sets it affects all later reports until it is changed.
     */
    public static String trackingTag = "";
    public static String trackingExtra = "";



    private ClickableEditText phoneEditText;
    private TextView phoneHintText;
    private ImageView phoneClearButton;
    private PinCodeWidget pinCodeWidget;
    private PswdWidget pswdWidget;
    private ResetPswdCommitButton commitButton;
    private View maskView;
    private ImageButton titleLeftButton;
    /**
     * Holds the latest pin code and password from the widget callbacks; both stay null until their
     * widget first reports a change, and updateCommitButton passes them on as they are.
     */
    private String pinCode;
    private String pswd;
    private TextView errorMsgText;
    private final int minPswdLength = 6;
    private final int maxPswdLength = 14;

    public static Intent createIntent(Context context) {
        return new Intent(context, FindPasswordNewActivity.class);
    }

    /**
     * Puts the phone number under the same "INPUT_PHONE_NUMBER" key that readIntent looks for, so
     * the field is prefilled when the screen resumes.
     */
    public static Intent createIntent(Context context, String phoneNum) {
        Intent intent = new Intent(context, FindPasswordNewActivity.class);
        intent.putExtra("INPUT_PHONE_NUMBER", phoneNum);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_new_find_password);
        // readIntent must run before initViews, because initViews hands sourceTag to the pin code
        // widget as its starting phone.
        readIntent(getIntent());
        initViews();
        initPhoneInput();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The field is refilled from sourceTag on every resume; since the phone watcher keeps
        // sourceTag equal to the trimmed text, typed input survives a pause and resume.
        logger.e("setDataAndListener","传入参数手机号:"+sourceTag);
        phoneEditText.setText(sourceTag);
        Editable phoneText = phoneEditText.getText();
        // Moves the cursor to the end of the restored text, for example to position 13 for a full
        // 13-character number.
        phoneEditText.setSelection(phoneText.length());
        focusInput();
        LoginStatReporter.report(LoginStatEvent.FIND_PSWD_SHOW.eventId, trackingTag);
    }

    private void initPhoneInput() {
        addPhoneTextWatcher();
    }

    /**
     * With a full 13-character phone, focus jumps to the pin code widget; any other length,
     * including empty, keeps focus on the phone field and raises the keyboard after 300 ms.
     */
    private void focusInput() {
        if (phoneEditText == null) {
            return;
        }
        if (phoneEditText.getText().length() == 13) {
            if (pinCodeWidget != null) {
                pinCodeWidget.switchToFocus(true, 300);
            }
        } else {
            phoneEditText.requestFocus();
            showSoftInputDelayed(phoneEditText, 300L);
            phoneEditText.setCursorVisible(true);
        }

    }

    private void initViews() {
        maskView = findViewById(R.id.view_mask);

        titleLeftButton = findViewById(R.id.ib_title_left_image);
        titleLeftButton.setOnClickListener(this);
        phoneEditText = findViewById(R.id.et_new_login_phone_number);
        phoneHintText = findViewById(R.id.phone_hint_tv);
        phoneClearButton = findViewById(R.id.iv_act_phone_clear);
        phoneClearButton.setOnClickListener(this);

        phoneEditText.setOnClickListener(v -> onPhoneInputClicked(v));

        errorMsgText = findViewById(R.id.tv_error_msg);
        View rootLayout = findViewById(R.id.ll_new_login_container_layout);
        rootLayout.setOnClickListener(this);

        //验证码
        pinCodeWidget = findViewById(R.id.widget_pinCode);
        //获取验证码以后上边展示的文本提示
        String tipStr = getString(R.string.user_new_verify_login_code_hint);
        // The widget starts with the phone from the intent and is configured with the tip text, 4
        // and 60; the callback feeds its events back into this screen.
        pinCodeWidget
                .setData(sourceTag)
                .config(PinCodeWidget.PinCodeConfig.create(tipStr, 4, 60))
                .setCallback(new PinCodeWidget.PinCodeCallback() {
                            @Override
                            public void onInputChanged(String pinCode) {
                                FindPasswordNewActivity.this.pinCode = pinCode;
                                if (!TextUtils.isEmpty(pinCode)) {
                                    // Once the pin code reaches the configured maxLength, for
                                    // example 4 characters, focus moves on to the password widget;
                                    // shorter input only updates the button.
                                    if (pinCodeWidget.getConfig() != null && pinCode.length() == pinCodeWidget.getConfig().maxLength) {
                                        pswdWidget.switchToFocus(true,0);
                                    }
                                }
                                updateCommitButton();
                            }

                            @Override
                            public void onGetCodeClick() {
                                LoginStatReporter.report(LoginStatEvent.GET_CODE_CLICK.eventId, trackingTag);
                            }

                            @Override
                            public void onInputClick() {
                                LoginStatReporter.report(LoginStatEvent.PIN_CODE_INPUT_CLICK.eventId, trackingTag);
                            }

                            @Override
                            public void showMessage(String msg) {
                                if (msg == null)
                                    return;
                                showError(msg);
                            }

                            @Override
                            public void onCountDownStart() {
                                // A running countdown hides any earlier error text so old messages
                                // do not stay on screen.
                                errorMsgText.setVisibility(View.INVISIBLE);
                            }
                        }
                );

        //密码
         pswdWidget = findViewById(R.id.widget_pswd);
        pswdWidget.config(PswdWidget.InputConfig.create(getResources().getString(R.string.passport_new_password),maxPswdLength))
                .setCallback(new PswdWidget.InputCallback() {
                    @Override
                    public void onInputChanged(String pswd) {
                        FindPasswordNewActivity.this.pswd = pswd;
                        updateCommitButton();
                    }

                    @Override
                    public void onInputClick() {
                        LoginStatReporter.report(LoginStatEvent.PSWD_INPUT_CLICK.eventId, trackingTag);
                    }
                });

        //提交
        commitButton = findViewById(R.id.btn_resetPswdCommit);
        commitButton.setCallback(new AbsCommitButton.CommitCallback() {
            @Override
            public boolean interceptCommit() {
                // Returning true stops the commit when the password widget's own check fails;
                // otherwise the mask is shown before the request and the commit goes ahead.
                if (!pswdWidget.checkPswdWidgetPassword()){
                    return true;
                }
                maskView.setVisibility(View.VISIBLE);
                return false;
            }

            @Override
            public void onSuccess(LiveUserInfo userInfo) {
                // Both outcomes hide the mask first, so touches are accepted again whether or not
                // login follows.
                maskView.setVisibility(View.GONE);
                if (userInfo != null) {
                    if (pinCode != null) {
                        pinCodeWidget.clearCountDwonStatus();
                    }
                    LoginStatReporter.report(LoginStatEvent.RESET_SUCCESS.eventId, trackingTag);
                    // The user info, logged-in flag, uid and user type 0 are written to the
                    // services before LoginFinishedEvent is posted, so listeners of that event see
                    // the new login.
                    ServiceLoader.get(UserService.class).setUserInfo(userInfo);
                    ServiceLoader.get(UserService.class).setLoggedIn(true);
                    ServiceLoader.get(LiveRoomService.class).setNeedRefresh(true);
                    ServiceLoader.get(UserInfoService.class).setUid(userInfo.uid + "");
                    ServiceLoader.get(UserInfoService.class).setUserType(0);
                    EventBusHelper.post(new LoginFinishedEvent());
                    // Opens the launcher screen, clears the login cache with an empty string and
                    // closes this screen, so back does not return here.
                    Intent intent = ServiceLoader.get(LauncherService.class).createIntent(hostActivity);
                    startActivity(intent);
                    LoginCacheHelper.setCache("");
                    finish();
                } else {
                    // A success without a user is handled as an error with code 333 and empty
                    // text, which hides the mask and shows that code's error info.
                    onError(new NetError(CommonErrorCode.fromCode(333, ""), ""));
                }
            }

            @Override
            public void onError(NetError error) {
                maskView.setVisibility(View.GONE);
                showNetError(error);
            }
        });

        // mask view consumes all touches
        maskView.setOnTouchListener((view, event) -> onMaskTouch(view,event));
    }

    private void onPhoneInputClicked(View v) {
        LoginStatReporter.report(LoginStatEvent.PHONE_INPUT_CLICK.eventId,trackingTag);
        phoneEditText.setCursorVisible(true);
    }

    /**
     * Returns true for every event so the visible mask swallows all touches during a commit.
     */
    private static boolean onMaskTouch(View view, MotionEvent event) {
        return true;
    }


    /**
     * Leaves sourceTag untouched when the intent is null or has no phone extra.
     */
    private void readIntent(Intent intent) {
        if (intent != null && intent.hasExtra("INPUT_PHONE_NUMBER")) {
            sourceTag = intent.getStringExtra("INPUT_PHONE_NUMBER");
        }
    }

    /**
     * Clicks come from the back button, the phone clear button and the root layout; a tap on the
     * empty layout hides the keyboard and drops focus from both widgets.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ib_title_left_image) {//返回键
            finish();
        } else if (id == R.id.iv_act_phone_clear) {//手机号清除键
            phoneEditText.setText("");
        } else if (id == R.id.ll_new_login_container_layout) {//容器或空白page
            // Any exception from the input method service is printed and ignored, so a tap on the
            // background can never crash the screen.
            try {
                InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(phoneEditText.getWindowToken(), 0);
                    if (pinCodeWidget != null) {
                        pinCodeWidget.switchToFocus(false, 0);
                    }
                    if (pswdWidget != null) {
                        pswdWidget.switchToFocus(false, 0);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }



    /**
     * Only shows something when both the error and its error code are present; otherwise the call
     * does nothing.
     */
    private void showNetError(NetError error) {
        if (error != null && error.getErrorCode() != null) {
            showError(error.getErrorCode().getErrorInfo());
        }
    }

    /**
     * Reuses the one error text view, making it visible if needed and replacing any earlier
     * message.
     */
    private void showError(String msg) {
        if (errorMsgText != null) {
            if (errorMsgText.getVisibility() != View.VISIBLE) {
                errorMsgText.setVisibility(View.VISIBLE);
            }
            errorMsgText.setText(msg);
        }
    }


    /**
     * 添加手机号输入监听
     */
    private void addPhoneTextWatcher() {


        // The watcher is built from PhoneTextWatcher, and its own afterTextChanged runs last,
        // after this screen has updated the hint, clear button, pin code widget and commit button.
        phoneEditText.addTextChangedListener(new PhoneTextWatcher(phoneEditText) {

            @Override
            public void afterTextChanged(Editable editable) {
                // Swaps the placeholder hint and the clear button: any text shows the clear
                // button, while empty or null text shows the hint.
                String curPhone = editable == null ? null : editable.toString();
                if (curPhone != null && curPhone.length() != 0) {
                    phoneHintText.setVisibility(View.GONE);
                    phoneClearButton.setVisibility(View.VISIBLE);
                } else {
                    phoneClearButton.setVisibility(View.GONE);
                    phoneHintText.setVisibility(View.VISIBLE);
                }
                // Reads the trimmed field text, so leading or trailing spaces do not count toward
                // the 13-character length that moves focus to the pin code.
                String newPhone = phoneEditText.getText().toString().trim();

                // The pin code widget always gets the current phone, so a code request uses what
                // is typed now rather than the number the screen opened with.
                if (pinCodeWidget != null) {
                    pinCodeWidget.setData(newPhone);
                    if (newPhone.length() == 13) {
                        pinCodeWidget.switchToFocus(true, 0);
                    }
                }
                // sourceTag is set to the trimmed text in both branches, whatever its length.
                if (newPhone.length() == 13) {
                    sourceTag = newPhone;
                } else {
                    sourceTag = newPhone;
                }
                updateCommitButton();

                super.afterTextChanged(editable);
            }

        });
    }

    /**
     * Sends the raw phone text, which is not trimmed, along with the stored pin code and password;
     * before initViews creates the button, the call does nothing.
     */
    private void updateCommitButton() {
        if (commitButton != null) {
            commitButton.setData(phoneEditText.getText().toString(), pinCode, pswd);
        }

    }


}
