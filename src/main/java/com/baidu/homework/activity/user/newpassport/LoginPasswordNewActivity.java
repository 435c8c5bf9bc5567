/*
 * Runs the password-login screen: reads launch extras, binds the phone and password fields, keeps
 * their hint, clear-icon and focus state in step with the text, and passes both values to the
 * commit button on every edit. When the commit button asks, checkInputValid gates the request and
 * the loading mask covers the form until the CommitCallback gets onSuccess or onError. On success,
 * user data goes into the login and user-info services, then finishWithLoginResult closes the page
 * and posts LoginFinishedEvent. The phone number is shared with the base class through the static
 * sourceTag, which the phone watcher rewrites on each edit and onResume writes back into the
 * field. Every method first hands its arguments to Robust's PatchProxy and returns early when a
 * replacement implementation reports isSupported.
 */
package com.baidu.homework.activity.user.newpassport;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.baidu.homework.activity.user.livecommon.service.AgreementService;
import com.baidu.homework.activity.user.livecommon.service.LiveActivityStack;
import com.baidu.homework.activity.user.livecommon.service.UserInfoService;
import com.baidu.homework.activity.user.livecommon.stat.LoginStatReporter;
import com.baidu.homework.activity.user.livecommon.widget.MaskWidget;
import com.baidu.homework.activity.user.newpassport.findpassword.FindPasswordNewActivity;
import com.baidu.homework.activity.user.newpassport.util.AgreementTextHelper;
import com.baidu.homework.activity.user.newpassport.util.ClickableEditText;
import com.baidu.homework.activity.user.newpassport.util.EventBusHelper;
import com.baidu.homework.activity.user.newpassport.util.PhoneTextWatcher;
import com.baidu.homework.activity.user.newpassport.widget.AbsCommitButton;
import com.baidu.homework.activity.user.newpassport.widget.PswdLoginButton;
import com.baidu.homework.activity.user.passport.event.LoginFinishedEvent;
import com.baidu.homework.activity.user.stat.LoginStatEvent;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.model.v1.LiveUserInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.usercenter.R;
import com.syronix.design.toast.ToastUtil;
import com.syronix.spi.provider.ServiceLoader;
import com.syronix.spi.service.index.LauncherService;
import com.syronix.spi.service.login.LoginUserService;

public class LoginPasswordNewActivity extends LoginNewBaseActivity implements View.OnClickListener {
    /**
     * Passed to each PatchProxy.proxy call made by this class's own methods; every anonymous
     * listener below declares its own field of the same name for its calls.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Page id passed with every LoginStatReporter.report call on this screen, including those from
     * the listeners.
     */
    public static String statPageId = "YK_N310";
    private ToggleButton passwordToggle;
    private ClickableEditText phoneEdit;
    private TextView phoneHintView;
    private ImageView phoneClearView;
    private ClickableEditText passwordEdit;
    private TextView passwordHintView;
    private ImageView passwordClearView;
    private TextView forgetPasswordView;
    private TextView verifyCodeView;
    private ImageButton titleLeftButton;
    private RelativeLayout agreementLayout;
    private TextView agreementTitleView;
    private CheckBox agreementCheckBox;
    private ViewGroup containerLayout;
    private PswdLoginButton commitButton;
    /**
     * Shown over containerLayout only after interceptCommit finds valid input, and hidden again at
     * the start of both onSuccess and onError.
     */
    private MaskWidget.MaskController loadingMask = MaskWidget.MaskController.obtain();
    /**
     * Set from the TO_INDEX extra. When true, the live home page is started on successful login
     * and on back when this page is the only entry in LiveActivityStack.
     */
    private boolean toIndex = false;
    public static String pageSource = "";

    /**
     * Builds the launch intent. phoneNumber fills the phone field, toIndex turns on the jump to
     * the live home page on exit, and fromFe is stored into keyboardShown.
     */
    public static Intent createIntent(Context context, String phoneNumber, boolean toIndex, boolean fromFe) {
        // The two booleans are boxed as Byte 1 or 0 to fit the argument array. If PatchProxy
        // reports isSupported, its Intent is returned instead of the one built below.
        com.meituan.robust.PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, phoneNumber, new Byte(toIndex ? (byte) 1 : (byte) 0), new Byte(fromFe ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1167, new java.lang.Class[]{Context.class, String.class, Boolean.TYPE, Boolean.TYPE}, Intent.class);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        Intent intent = new Intent(context, LoginPasswordNewActivity.class);
        // These three keys must match the ones readIntentArgs checks with hasExtra, or the values
        // are silently ignored.
        intent.putExtra("INPUT_PHONE_NUMBER", phoneNumber);
        intent.putExtra("TO_INDEX", toIndex);
        intent.putExtra("FROM_FE", fromFe);
        return intent;
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 1168, new java.lang.Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(bundle);
        // requestWindowFeature must run before setContentView, so these two window calls have to
        // stay ahead of the layout inflation.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_new_password_login);
        // The order matters: extras are read first, bindViews must fill the view fields before
        // initAgreementAndToggle and the AgreementService bind use them, and the text listeners
        // exist before onResume sets the phone text.
        readIntentArgs(getIntent());
        bindViews();
        initAgreementAndToggle();
        ServiceLoader.get(AgreementService.class).bind(this, this.agreementCheckBox);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1169, new java.lang.Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        this.logger.e("setDataAndListener", "\u4f20\u5165\u53c2\u6570\u624b\u673a\u53f7:" + sourceTag);
        // The phone field is rewritten from sourceTag on every resume. Because the phone watcher
        // copies each edit back into sourceTag, text typed before opening another page comes back
        // unchanged, and this setText also fires that watcher, which refreshes the commit button's
        // data.
        this.phoneEdit.setText(sourceTag);
        Editable text = this.phoneEdit.getText();
        // Moves the cursor to the end of the restored number, so the selection-end check in the
        // phone watcher sees a full number as finished.
        this.phoneEdit.setSelection(text.length());
        // Focus goes to the password field for a 13-character number, otherwise to the phone
        // field.
        focusInputField();
        LoginStatReporter.report(LoginStatEvent.PAGE_RESUME.eventId, statPageId);
    }

    private void initAgreementAndToggle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1170, new java.lang.Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Creates the text listeners here, after bindViews has filled every field they touch.
        this.agreementTitleView.setText(AgreementTextHelper.buildAgreementText(this.hostActivity));
        this.agreementTitleView.setMovementMethod(AgreementTextHelper.ClickMovementMethod.getInstance());
        bindTextListeners();
        this.passwordToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (PatchProxy.proxy(new Object[]{compoundButton, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1185, new java.lang.Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Checked means masked input, unchecked means visible, so the toggle's checked
                // state matches the masked state.
                if (isChecked) {
                    LoginPasswordNewActivity.this.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    LoginPasswordNewActivity.this.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                // Changing the input type can move the cursor, so a non-empty password gets its
                // cursor put back at the end; an empty one needs nothing.
                if (!TextUtils.isEmpty(LoginPasswordNewActivity.this.passwordEdit.getText().toString())) {
                    LoginPasswordNewActivity.this.passwordEdit.setSelection(LoginPasswordNewActivity.this.passwordEdit.getText().length());
                }
            }
        });
    }

    private void focusInputField() {
        // Returns without touching focus if either field is still null, for example when called
        // before bindViews.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1171, new java.lang.Class[0], Void.TYPE).isSupported || this.phoneEdit == null || this.passwordEdit == null) {
            return;
        }
        // Only the length is checked here, not the leading '1'. A 13-character text such as "138
        // 0000 0000" sends focus straight to the password field; anything shorter or longer keeps
        // focus on the phone field.
        if (this.phoneEdit.getText().length() == 13) {
            this.passwordEdit.requestFocus();
            // The keyboard request is delayed by 300 ms through the base class helper.
            showSoftInputDelayed(this.passwordEdit, 300L);
            this.passwordEdit.setCursorVisible(true);
            // The clear button belongs to the phone field, which no longer has focus.
            this.phoneClearView.setVisibility(View.GONE);
            return;
        }
        this.phoneEdit.requestFocus();
        showSoftInputDelayed(this.phoneEdit, 300L);
        this.phoneEdit.setCursorVisible(true);
    }

    private void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1172, new java.lang.Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.titleLeftButton = findViewById(R.id.ib_title_left_image);
        this.titleLeftButton.setOnClickListener(this);
        this.phoneEdit = findViewById(R.id.et_new_login_phone_number);
        this.phoneHintView = findViewById(R.id.phone_hint_tv);
        this.phoneClearView = findViewById(R.id.iv_act_phone_clear);
        this.phoneClearView.setOnClickListener(this);
        // The field clicks only log a stat and bring back the cursor, which the container tap in
        // onClick hides.
        this.phoneEdit.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1186, new java.lang.Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                LoginStatReporter.report(LoginStatEvent.PHONE_INPUT_CLICK.eventId, LoginPasswordNewActivity.statPageId);
                LoginPasswordNewActivity.this.phoneEdit.setCursorVisible(true);
            }
        });
        this.passwordEdit = findViewById(R.id.et_new_login_password_input);
        this.passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        this.passwordHintView = findViewById(R.id.tv_password_new_hint);
        this.passwordClearView = findViewById(R.id.act_password_clear);
        this.passwordClearView.setOnClickListener(this);
        this.passwordToggle = findViewById(R.id.act_password_hint_tg);
        this.passwordEdit.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1187, new java.lang.Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                LoginStatReporter.report(LoginStatEvent.PASSWORD_INPUT_CLICK.eventId, LoginPasswordNewActivity.statPageId);
                LoginPasswordNewActivity.this.passwordEdit.setCursorVisible(true);
            }
        });
        this.forgetPasswordView = findViewById(R.id.tv_forget_new_password);
        this.verifyCodeView = findViewById(R.id.tv_verify_code_new_login);
        this.forgetPasswordView.setOnClickListener(this);
        this.verifyCodeView.setOnClickListener(this);
        this.agreementLayout = findViewById(R.id.act_login_aggrement_ll);
        this.agreementTitleView = findViewById(R.id.act_login_agree_title);
        this.agreementCheckBox = findViewById(R.id.act_login_agreement_tg);
        // The agreement box starts unchecked on every creation, so checkInputValid rejects the
        // first login until the user ticks it.
        this.agreementCheckBox.setChecked(false);
        this.agreementLayout.setVisibility(View.VISIBLE);
        this.containerLayout = findViewById(R.id.ll_passport_container_layout);
        this.containerLayout.setOnClickListener(this);
        // PAGE_CREATE is reported from here, so it fires once per onCreate, while PAGE_RESUME
        // fires on every onResume.
        LoginStatReporter.report(LoginStatEvent.PAGE_CREATE.eventId, statPageId);
        this.commitButton = findViewById(R.id.btn_commit);
        this.commitButton.setCallback(new AbsCommitButton.CommitCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean interceptCommit() {
                com.meituan.robust.PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1188, new java.lang.Class[0], Boolean.TYPE);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                LoginStatReporter.report(LoginStatEvent.LOGIN_CLICK.eventId, LoginPasswordNewActivity.statPageId);
                boolean checkInputValid = LoginPasswordNewActivity.this.checkInputValid();
                if (checkInputValid) {
                    LoginPasswordNewActivity.this.loadingMask.showMask(LoginPasswordNewActivity.this.containerLayout);
                }
                return !checkInputValid;
            }

            @Override
            public void onSuccess(LiveUserInfo liveUserInfo) {
                if (PatchProxy.proxy(new Object[]{liveUserInfo}, this, changeQuickRedirect, false, 1189, new java.lang.Class[]{LiveUserInfo.class}, Void.TYPE).isSupported) {
                    return;
                }
                LoginPasswordNewActivity.this.loadingMask.hideMask();
                // A null user info counts as a failed login: the failure is marked on
                // LoginUserService and a fixed toast is shown, and the page stays open.
                if (liveUserInfo != null) {
                    LoginStatReporter.report(LoginStatEvent.LOGIN_SUCCESS.eventId, LoginPasswordNewActivity.statPageId);
                    ServiceLoader.get(LoginUserService.class).setUserInfo(liveUserInfo);
                    ServiceLoader.get(LoginUserService.class).markLoginSuccess(true);
                    // The numeric uid becomes a string by concatenation with "", for example uid
                    // 42 gives "42".
                    ServiceLoader.get(UserInfoService.class).setUid("" + liveUserInfo.uid);
                    ServiceLoader.get(UserInfoService.class).onLoginSuccess();
                    ServiceLoader.get(UserInfoService.class).setExtra("");
                    // Passing false makes finishWithLoginResult show the success toast and set
                    // RESULT_OK before finishing.
                    LoginPasswordNewActivity.this.finishWithLoginResult(false);
                    return;
                }
                ServiceLoader.get(LoginUserService.class).markLoginFailed(true);
                LoginPasswordNewActivity.this.showToast("\u767b\u5f55\u5931\u8d25");
            }

            @Override
            public void onError(NetError netError) {
                if (PatchProxy.proxy(new Object[]{netError}, this, changeQuickRedirect, false, 1190, new java.lang.Class[]{NetError.class}, Void.TYPE).isSupported) {
                    return;
                }
                LoginPasswordNewActivity.this.loadingMask.hideMask();
                // netError is dereferenced without a null check. A missing error code, empty error
                // info, or info containing a fixed substring all give the same fixed toast. Only
                // other non-empty server messages are passed through to showNetError.
                if (netError.getErrorCode() == null || TextUtils.isEmpty(netError.getErrorCode().getErrorInfo()) || netError.getErrorCode().getErrorInfo().contains("\u5bc6\u7801\u9519\u8bef")) {
                    ToastUtil.show("\u8d26\u53f7\u6216\u5bc6\u7801\u9519\u8bef");
                } else {
                    LoginPasswordNewActivity.this.showNetError(netError);
                }
            }
        });
    }

    /**
     * Always finishes and posts LoginFinishedEvent. When silent is false it also shows a success
     * toast and returns RESULT_OK. The live home page is started first when toIndex is set.
     */
    private void finishWithLoginResult(boolean silent) {
        if (PatchProxy.proxy(new Object[]{new Byte(silent ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1173, new java.lang.Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.toIndex) {
            // Starting the live home page comes before finish(), so it is launched while this page
            // is still on top.
            startActivity(ServiceLoader.get(LauncherService.class).createLiveIntent(this.hostActivity));
        }
        if (!silent) {
            ToastUtil.show("\u767b\u5f55\u6210\u529f");
            setResult(RESULT_OK);
        }
        // The event is posted after finish() has been requested. The one caller in this class
        // passes false.
        finish();
        EventBusHelper.post(new LoginFinishedEvent());
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1174, new java.lang.Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With toIndex set and a stack size of 1, meaning this page is the only tracked activity,
        // the live home page is started before the default back handling closes this page. With
        // two or more tracked activities, back works as usual.
        if (this.toIndex && ServiceLoader.get(LiveActivityStack.class).getActivities().size() == 1) {
            startActivity(ServiceLoader.get(LauncherService.class).createLiveIntent(this.hostActivity));
        }
        super.onBackPressed();
    }

    private void readIntentArgs(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 1175, new java.lang.Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each extra is read only if present. Because sourceTag is static, a launch without
        // INPUT_PHONE_NUMBER keeps the number left by an earlier instance or edit.
        if (intent != null && intent.hasExtra("INPUT_PHONE_NUMBER")) {
            sourceTag = intent.getStringExtra("INPUT_PHONE_NUMBER");
        }
        if (intent != null && intent.hasExtra("TO_INDEX")) {
            this.toIndex = intent.getBooleanExtra("TO_INDEX", false);
        }
        if (intent != null && intent.hasExtra("FROM_FE")) {
            // FROM_FE is stored into the base class field keyboardShown; nothing in this class
            // reads it back.
            keyboardShown = intent.getBooleanExtra("FROM_FE", false);
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1176, new java.lang.Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = view.getId();
        if (id == R.id.ib_title_left_image) {
            // The title back button calls finish() directly and skips onBackPressed, so it never
            // starts the live home page even when toIndex is set.
            finish();
        } else if (id == R.id.iv_act_phone_clear) {
            this.phoneEdit.setText("");
        } else if (id == R.id.act_password_clear) {
            this.passwordEdit.setText("");
        } else if (id == R.id.tv_forget_new_password) {
            LoginStatReporter.report(LoginStatEvent.FORGET_PASSWORD_CLICK.eventId, statPageId);
            // The forgot-password page receives the current sourceTag, which mirrors the phone
            // field as last edited.
            startActivity(FindPasswordNewActivity.createIntent(this.hostActivity, sourceTag));
        } else if (id == R.id.tv_verify_code_new_login) {
            LoginStatReporter.report(LoginStatEvent.CODE_LOGIN_CLICK.eventId, statPageId);
            // Switching to code login just closes this page, without a result or a
            // LoginFinishedEvent.
            finish();
        } else if (id == R.id.ll_passport_container_layout) {
            // A tap on the background hides the keyboard for both fields, clears their focus and
            // hides both cursors. Any exception is printed and swallowed.
            try {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(this.phoneEdit.getWindowToken(), 0);
                }
                this.phoneEdit.clearFocus();
                this.phoneEdit.setCursorVisible(false);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(this.passwordEdit.getWindowToken(), 0);
                }
                this.passwordEdit.clearFocus();
                this.passwordEdit.setCursorVisible(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private boolean checkInputValid() {
        com.meituan.robust.PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1177, new java.lang.Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Checks run in a fixed order and stop at the first failure: agreement box, non-empty
        // phone, leading '1'. The password is not checked here.
        if (!this.agreementCheckBox.isChecked()) {
            ToastUtil.show("\u540c\u610f\u4e0b\u65b9\u534f\u8bae\u624d\u53ef\u7ee7\u7eed\u767b\u5f55\u54e6~");
            return false;
        }
        // Spaces are removed before checking. For example "138 0000 0000" becomes "13800000000"
        // and passes, "   " becomes empty and gets the enter-number toast, and "238 0000 0000"
        // fails the leading-'1' check.
        String phone = this.phoneEdit.getText().toString().trim().replaceAll(" ", "");
        if (TextUtils.isEmpty(phone)) {
            showToast("\u8bf7\u8f93\u5165\u624b\u673a\u53f7");
            return false;
        } else if (!phone.startsWith("1")) {
            showToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7");
            return false;
        } else {
            return true;
        }
    }

    private void showNetError(NetError netError) {
        if (PatchProxy.proxy(new Object[]{netError}, this, changeQuickRedirect, false, 1178, new java.lang.Class[]{NetError.class}, Void.TYPE).isSupported) {
            return;
        }
        // Shows nothing when the error or its code is null. The code's info text is shown as is.
        if (netError != null && netError.getErrorCode() != null) {
            showToast(netError.getErrorCode().getErrorInfo());
        }
    }

    private void showToast(String message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 1179, new java.lang.Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Single path for this page's toasts, although some branches call ToastUtil.show directly.
        ToastUtil.show(message);
    }

    private void bindTextListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1180, new java.lang.Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.phoneEdit.addTextChangedListener(new PhoneTextWatcher(this.phoneEdit) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void afterTextChanged(Editable editable) {
                if (PatchProxy.proxy(new Object[]{editable}, this, changeQuickRedirect, false, 1191, new java.lang.Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Empty text shows the hint and hides the clear icon. Any text does the reverse.
                String text = editable == null ? null : editable.toString();
                if (text == null || text.length() == 0) {
                    LoginPasswordNewActivity.this.phoneClearView.setVisibility(View.GONE);
                    LoginPasswordNewActivity.this.phoneHintView.setVisibility(View.VISIBLE);
                } else {
                    LoginPasswordNewActivity.this.phoneHintView.setVisibility(View.GONE);
                    LoginPasswordNewActivity.this.phoneClearView.setVisibility(View.VISIBLE);
                }
                // The trimmed phone text, with any inner spaces kept, is what goes into sourceTag
                // and the commit button.
                String phone = LoginPasswordNewActivity.this.phoneEdit.getText().toString().trim();
                // Both branches store the same value in sourceTag. Only a 13-character text
                // starting with '1' can trigger the move to the password field.
                if (phone.length() != 13 || phone.charAt(0) != '1') {
                    LoginNewBaseActivity.sourceTag = phone;
                } else {
                    LoginNewBaseActivity.sourceTag = phone;
                    // Focus moves only when the cursor sits at position 13, the end of the text.
                    // Editing a digit in the middle of a full number leaves focus where it is.
                    if (LoginPasswordNewActivity.this.phoneEdit.getSelectionEnd() == 13) {
                        LoginPasswordNewActivity.this.passwordEdit.requestFocus();
                        LoginPasswordNewActivity.this.showSoftInput(LoginPasswordNewActivity.this.passwordEdit);
                        LoginPasswordNewActivity.this.passwordEdit.setCursorVisible(true);
                        // Hides the phone clear icon because the phone field has just lost focus.
                        LoginPasswordNewActivity.this.phoneClearView.setVisibility(View.GONE);
                    }
                }
                // Null-guarded because onResume's setText can fire this watcher, and commitButton
                // is filled only at the end of bindViews.
                if (LoginPasswordNewActivity.this.commitButton != null) {
                    LoginPasswordNewActivity.this.commitButton.setData(phone, LoginPasswordNewActivity.this.passwordEdit.getText().toString());
                }
                // PhoneTextWatcher's own afterTextChanged runs last, after this page's checks.
                super.afterTextChanged(editable);
            }
        });
        this.phoneEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (PatchProxy.proxy(new Object[]{view, new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1192, new java.lang.Class[]{View.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                EditText editText = (EditText) view;
                // The clear icon is visible only while the field has focus and is non-empty. The
                // text watcher above shows it on any non-empty text, so a later focus change can
                // hide it again.
                if (!hasFocus || TextUtils.isEmpty(editText.getText().toString())) {
                    LoginPasswordNewActivity.this.phoneClearView.setVisibility(View.GONE);
                } else {
                    LoginPasswordNewActivity.this.phoneClearView.setVisibility(View.VISIBLE);
                }
            }
        });
        this.passwordEdit.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (PatchProxy.proxy(new Object[]{editable}, this, changeQuickRedirect, false, 1193, new java.lang.Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }
                String text = editable == null ? null : editable.toString();
                // Works like the phone watcher: empty text shows the hint and hides the clear
                // icon, and non-empty text does the reverse.
                if (text == null || text.length() == 0) {
                    LoginPasswordNewActivity.this.passwordClearView.setVisibility(View.GONE);
                    LoginPasswordNewActivity.this.passwordHintView.setVisibility(View.VISIBLE);
                } else {
                    LoginPasswordNewActivity.this.passwordClearView.setVisibility(View.VISIBLE);
                    LoginPasswordNewActivity.this.passwordHintView.setVisibility(View.GONE);
                }
                if (LoginPasswordNewActivity.this.commitButton != null) {
                    // The phone value here is the raw field text, not trimmed, unlike in the phone
                    // watcher. The commit button therefore gets both current values whichever
                    // field changed.
                    LoginPasswordNewActivity.this.commitButton.setData(LoginPasswordNewActivity.this.phoneEdit.getText().toString(), text);
                }
            }
        });
        this.passwordEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (PatchProxy.proxy(new Object[]{view, new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1194, new java.lang.Class[]{View.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                EditText editText = (EditText) view;
                // Same rule as the phone field: the clear icon appears only while the field is
                // focused and non-empty.
                if (!hasFocus || TextUtils.isEmpty(editText.getText().toString())) {
                    LoginPasswordNewActivity.this.passwordClearView.setVisibility(View.GONE);
                } else {
                    LoginPasswordNewActivity.this.passwordClearView.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
