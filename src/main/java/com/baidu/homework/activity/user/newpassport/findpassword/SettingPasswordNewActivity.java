/*
 * Runs the last step of password recovery. It reads a phone number and verify code from the
 * launching intent and lets the user type a new password. Submitting starts a chain of three
 * network calls: passwordSet, then on success sessionLogin with the same phone and password, then
 * on success a user-info fetch. Only a non-null user info marks the user logged in, opens the
 * launcher screen and closes this activity. Each error listener hides the loading dialog and shows
 * the message under the input. The phoneNumber, verifyCode and password fields are shared by these
 * steps, so password must be stored before setPassword runs.
 */
package com.baidu.homework.activity.user.newpassport.findpassword;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.baidu.homework.activity.user.stat.LoginStatEvent;
import com.baidu.homework.activity.user.livecommon.stat.LoginStatReporter;
import com.baidu.homework.activity.user.livecommon.service.LiveRoomService;
import com.baidu.homework.activity.user.livecommon.util.LiveStatsHelper;
import com.baidu.homework.activity.user.newpassport.LoginNewBaseActivity;
import com.baidu.homework.activity.user.newpassport.util.ClickableEditText;
import com.baidu.homework.activity.user.newpassport.util.EventBusHelper;
import com.baidu.homework.activity.user.passport.event.LoginFinishedEvent;
import com.baidu.homework.activity.user.passport.PassportManager;
import com.baidu.homework.base.ApiCallback;
import com.baidu.homework.common.net.NetClient;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.model.v1.LiveUserInfo;
import com.baidu.homework.common.net.model.v1.LiveUserInfoSuccessListener;
import com.baidu.homework.common.utils.CryptoUtils;
import com.baidu.homework.common.utils.KeyboardUtils;
import com.syronix.airclass.usercenter.R;
import com.syronix.spi.provider.ServiceLoader;
import com.syronix.spi.service.index.LauncherService;
import com.syronix.spi.service.account.AccountService;
import com.syronix.spi.service.user.UserService;
import com.dradenor.api.ApiCore;
import com.dradenor.api.entity.CommonStatus;

public class SettingPasswordNewActivity extends LoginNewBaseActivity implements View.OnClickListener {
    /**
     * Filled from the intent extras in onCreate and read again by loginWithSession, so it must not
     * change between the two requests.
     */
    public String phoneNumber;
    public String verifyCode;
    /**
     * Trimmed input captured at submit time. loginWithSession encrypts this field rather than the
     * text box, so edits made after a successful set do not change the login.
     */
    public String password;

    private ImageButton backButton;
    private ClickableEditText passwordInput;
    private ImageView clearButton;
    private ToggleButton hintToggle;
    private TextView errorText;
    private Button loginButton;
    private TextView passwordHint;

    /**
     * Static, so one value is shared by every instance. It is passed as the source with each stat
     * report on this screen and starts empty.
     */
    public static String statsPageSource = "";
    public static String statsExtra = "";

    /**
     * The two extra keys must match the ones read in readIntentExtras, otherwise the fields stay
     * null.
     */
    public static Intent createIntent(Context context, String phoneNumber, String verifyCode) {
        Intent intent = new Intent(context, SettingPasswordNewActivity.class);
        intent.putExtra("INPUT_PHONE_NUMBER", phoneNumber);
        intent.putExtra("INPUT_VERIFY_CODE", verifyCode);
        return intent;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, which the framework enforces, so
        // the no-title and fullscreen setup runs first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_new_setting_password);
        Intent intent = getIntent();
        // initViews looks up the views that setupInputListeners then uses, so this order must hold
        // or the listeners would hit null fields.
        readIntentExtras(intent);
        initViews();
        setupInputListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reported on every resume, so coming back from another screen counts as a new page show.
        LoginStatReporter.report(LoginStatEvent.SET_PASSWORD_PAGE_SHOW.eventId, statsPageSource);
    }

    private void setupInputListeners() {
        addTextWatcher();
        hintToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // 显示为密码
                    passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    // 显示明文
                    passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                if (!TextUtils.isEmpty(passwordInput.getText().toString())) {
                    // 切换内容后, 重设光标位置至文本末尾
                    passwordInput.setSelection(passwordInput.getText().length());
                }
            }
        });
        // Focus is taken first so the keyboard, shown after a 300 ms delay rather than at once,
        // attaches to this field.
        passwordInput.requestFocus();
        showSoftInputDelayed(passwordInput, 300L);
        passwordInput.setCursorVisible(true);
    }

    private void initViews() {

        backButton = findViewById(R.id.ib_title_left_image);
        backButton.setOnClickListener(this);

        passwordInput = findViewById(R.id.et_new_login_password_input);
        // Masks the characters at start; the toggle listener later switches masking by changing
        // the input type instead.
        final PasswordTransformationMethod pwdTransformingMethod = PasswordTransformationMethod.getInstance();
        passwordInput.setTransformationMethod(pwdTransformingMethod);
        passwordHint = findViewById(R.id.tv_password_new_hint);

        clearButton = findViewById(R.id.act_password_clear);
        clearButton.setOnClickListener(this);

        hintToggle = findViewById(R.id.act_password_hint_tg);

        // Tapping the field logs a stat and brings back the cursor, which a tap on the container
        // hides along with the keyboard.
        passwordInput.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                LoginStatReporter.report(LoginStatEvent.SET_PASSWORD_INPUT_CLICK.eventId, statsPageSource);
                passwordInput.setCursorVisible(true);

            }
        });

        errorText = findViewById(R.id.tv_verify_code_show_error);

        loginButton = findViewById(R.id.btn_user_passport_login);
        loginButton.setOnClickListener(this);

        // A tap outside the input, on the container, goes through onClick to dismiss the keyboard.
        findViewById(R.id.ll_new_login_container_layout).setOnClickListener(this);
    }

    /**
     * Each field is set only when the intent is non-null and carries the checked key; otherwise it
     * stays null.
     */
    private void readIntentExtras(Intent intent) {
        if (null != intent && intent.hasExtra("INPUT_PHONE_NUMBER")) {
            phoneNumber = intent.getStringExtra("INPUT_PHONE_NUMBER");
        }
        if (null != intent && intent.hasExtra("INPUT_PHONE_NUMBER")) {
            verifyCode = intent.getStringExtra("INPUT_VERIFY_CODE");
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ib_title_left_image) {
            finish();
        } else if (id == R.id.act_password_clear) {
            // Clearing fires the text watcher, which hides this button, shows the hint and
            // disables login.
            passwordInput.setText("");
        } else if (id == R.id.btn_user_passport_login) {

            LoginStatReporter.report(LoginStatEvent.SET_PASSWORD_SUBMIT_CLICK.eventId, statsPageSource);
            // The old error is made invisible, keeping its space in the layout, so a new failure
            // replaces it cleanly.
            errorText.setVisibility(View.INVISIBLE);
            password = passwordInput.getText().toString().trim();
            setPassword(phoneNumber, password, verifyCode);

        } else if (id == R.id.ll_new_login_container_layout) {
            // Errors from the input manager are caught and printed, so a failed keyboard hide does
            // not end the click handling with an exception.
            try {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(passwordInput.getWindowToken(), 0);
                passwordInput.clearFocus();
                passwordInput.setCursorVisible(false);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    private void setPassword(final String phone, String password, String verifyCode) {
        // Encrypted twice in a row; loginWithSession applies the same double encryption, so both
        // requests send the same form of the password.
        String psdCrypto = CryptoUtils.encrypt(CryptoUtils.encrypt(password));
        // The waiting dialog stays up until one of the two callbacks below hides it.
        loginStateHelper.showWaitingDialog(hostActivity, "");

        ApiCore.getInstance().passwordSet(hostActivity, phone,
                psdCrypto, verifyCode, "", 0, 1, "", "",
                new ApiCallback() {
                    @Override
                    public void callback(Object response) {
                        // The response is cast and passed on without checking its fields, so any
                        // successful callback moves on to loginWithSession.
                        handleStatus((CommonStatus) response);
                    }

                    public void handleStatus(CommonStatus response) {
                        loginStateHelper.hideLoading();
                        loginWithSession();
                    }
                },
                new NetClient.NetErrorListener() {
                    @Override
                    public void onErrorResponse(NetError error) {
                        loginStateHelper.hideLoading();
                        // The message comes from the error code and is shown under the input; the
                        // user can edit the password and submit again.
                        showError(error.getErrorCode().getMessage());
                    }
                });


    }

    private void loginWithSession() {
        loginStateHelper.showWaitingDialog(hostActivity, "");
        // Uses the phoneNumber and password fields, not method arguments, so they must still hold
        // the values just sent to passwordSet.
        ApiCore.getInstance().sessionLogin(hostActivity, phoneNumber, CryptoUtils.encrypt(CryptoUtils.encrypt(password)), "", "", new ApiCallback() {
            @Override
            public void callback(Object response) {
                handleStatus((CommonStatus) response);
            }

            public void handleStatus(CommonStatus commonStatus) {
                // The account and login result are saved before the user-info fetch, so if that
                // fetch fails they stay saved while the logged-in flag is never set.
                ServiceLoader.get(AccountService.class).saveAccount(phoneNumber);
                PassportManager.getInstance().saveLoginResult(commonStatus.result);
                loginStateHelper.hideLoading();

                KeyboardUtils.hideSoftInput(hostActivity);
                fetchUserInfo();

            }
        }, new NetClient.NetErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                loginStateHelper.hideLoading();
                showError(error.getErrorCode().getMessage());
            }
        });
    }

    private void fetchUserInfo() {

        LiveUserInfo.Input pInput = LiveUserInfo.Input.buildInput();
        NetClient.getLiveUserInfo(hostActivity, pInput, new LiveUserInfoSuccessListener() {
            @Override
            public void onResponse(LiveUserInfo pResponse) {
                super.onResponse(pResponse);
                loginStateHelper.hideLoading();
                // A null response counts as a failure: the user-info-failed flag is set and an
                // error is shown, and the screen stays open.
                if (null != pResponse) {
                    LoginStatReporter.report(LoginStatEvent.SET_PASSWORD_LOGIN_SUCCESS.eventId, statsPageSource);
                    ServiceLoader.get(UserService.class).saveUserInfo(pResponse);
                    ServiceLoader.get(UserService.class).setLoggedIn(true);
                    ServiceLoader.get(LiveRoomService.class).setReady(true);
                    EventBusHelper.post(new LoginFinishedEvent());
                    // LoginFinishedEvent is posted before the launcher screen starts, and finish
                    // comes last so the new screen replaces this one.
                    startActivity(ServiceLoader.get(LauncherService.class).createIntent(hostActivity));
                    LiveStatsHelper.trackEvent("");
                    finish();
                } else {
                    ServiceLoader.get(UserService.class).setUserInfoFailed(true);
                    showError("");
                }
            }
        }, new NetClient.NetErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                // Sets the user-info failure flag before hiding the dialog and showing the
                // message.
                ServiceLoader.get(UserService.class).setUserInfoFailed(true);
                loginStateHelper.hideLoading();
                showError(error.getErrorCode().getMessage());
            }
        });
    }


    /**
     * Does nothing if errorText has not been looked up yet; otherwise makes it visible and
     * replaces its text.
     */
    private void showError(String error) {
        if (errorText != null) {
            if (errorText.getVisibility() != View.VISIBLE) {
                errorText.setVisibility(View.VISIBLE);
            }
            errorText.setText(error);
        }
    }

    private void addTextWatcher() {
        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A null Editable is treated the same as empty text.
                final String text = s == null ? null : s.toString();
                // Empty input hides the clear button and shows the hint; any text reverses both.
                if (text == null || text.length() == 0) {
                    clearButton.setVisibility(View.GONE);
                    passwordHint.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                    passwordHint.setVisibility(View.GONE);
                }

                // Login is enabled only for 6 to 14 characters inclusive: a length of 5 or 15
                // disables it, while 6 and 14 enable it.
                if (passwordInput.getText().length() < 6 || passwordInput.getText().length() > 14) {
                    loginButton.setEnabled(false);
                } else {
                    loginButton.setEnabled(true);
                }

            }
        });
    }
}
