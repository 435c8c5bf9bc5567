/*
 * Backs a password-change screen where the user enters an account, current password, verification
 * code, new password and its repeat. Text watchers on each field show or hide the clear buttons
 * and switch the confirm and verify-code buttons on and off. Requesting a code starts a 60-second
 * countdown that keeps the code button disabled and shows the remaining seconds. New passwords are
 * checked for length and character mix. onCreate must build the timer before initViews, since the
 * account watcher reads it; subclasses supply onSubmit and onVerifyCodeRequested and may override
 * the layout, onAccountValid and canSendVerifyCode.
 */
package com.baidu.homework.activity.user.passport;

import com.baidu.homework.common.utils.StringUtils;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.baidu.homework.activity.user.CountDownTimerHelper;
import com.baidu.homework.activity.user.livecommon.base.BaseUserActivity;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.usercenter.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Subclasses must provide every view id looked up in initViews, because the lookups are used
 * without null checks and the watchers touch each other's fields.
 */
public abstract class BaseModifyActivity extends BaseUserActivity {
    /**
     * Static hook the patch library checks in every PatchProxy.proxy call below; when a patch for
     * a method is installed, the patch runs, isSupported is true, and the original body is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    protected LinearLayout ensurePass1Layout;
    protected LinearLayout ensurePass2Layout;
    protected EditText accountEdit;
    protected EditText passwordEdit;
    protected EditText verifyCodeEdit;
    protected EditText newpassEdit;
    protected EditText repassEdit;
    protected View confirmView;
    protected Button verifyCodeButton;
    protected Button clearNewpassButton;
    protected Button clearRepassButton;
    protected DialogHelper messageDialog;
    protected View accountPasswordLayout;
    protected View accountLayout;
    protected View verifyCodeLayout;
    View clearAccountView;
    View clearPasswordView;
    /**
     * Never set in this class; when a subclass sets it to true, a valid phone number goes to
     * onAccountValid instead of enabling the code button directly.
     */
    protected boolean verifyCodeRequired;
    /**
     * Created in onCreate; whether it is running decides if the code button may be enabled, both
     * in the account watcher and in updateCountdown.
     */
    CountDownTimerHelper verifyTimer;
    /**
     * Shared by the confirm button, the code button and the four clear buttons, and dispatches on
     * the clicked view's id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1540, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            int viewId = v.getId();
            if (viewId == R.id.modify_confirm) {
                onSubmit();
            } else if (viewId == R.id.change_verifycode) {
                // canSendVerifyCode lets a subclass refuse, in which case neither the countdown
                // nor the request happens. The timer starts before the request is handed over, and
                // if the request fails, showNetError cancels it and restores the button.
                if (!canSendVerifyCode()) {
                    return;
                }
                verifyTimer.start();
                onVerifyCodeRequested();
            } else if (viewId == R.id.clear_account) {
                // Emptying the field fires its text watcher, whose empty branch also disables
                // confirm (and, for the account, the code button).
                if (accountEdit != null) {
                    accountEdit.setText("");
                    v.setVisibility(View.GONE);
                }
            } else if (viewId == R.id.account_clear_password) {
                if (passwordEdit != null) {
                    passwordEdit.setText("");
                    v.setVisibility(View.GONE);
                }
            } else if (viewId == R.id.clear_newpass) {
                if (newpassEdit != null) {
                    newpassEdit.setText("");
                    v.setVisibility(View.GONE);
                }
            } else if (viewId == R.id.clear_renewpass) {
                if (repassEdit != null) {
                    repassEdit.setText("");
                    v.setVisibility(View.GONE);
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1524, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Total of 60,000 ms with a tick every 1,000 ms; each tick goes through
        // verifyTimerListener to updateCountdown.
        verifyTimer = new CountDownTimerHelper(60 * 1000, 1000);
        verifyTimer.setListener(verifyTimerListener);
        // Must follow the timer setup, because the account watcher calls verifyTimer.isRunning().
        initViews();
        messageDialog = new DialogHelper();
    }

    /**
     * Default layout; an override must still contain all ids used in initViews.
     */
    public int getLayoutId() {
        return R.layout.passport_activity_modify_password;
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1525, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1526, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
    }

    /**
     * Binds the views and installs the watchers. The watchers use views bound further down this
     * method (confirmView, verifyCodeButton, the clear views), so no field should receive text
     * before this method returns.
     */
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1527, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ensurePass1Layout = findViewById(R.id.ensurepass1);
        ensurePass2Layout = findViewById(R.id.ensurepass2);
        accountPasswordLayout = findViewById(R.id.account_password_layout);
        accountLayout = findViewById(R.id.account_layout);
        verifyCodeLayout = findViewById(R.id.account_verify_code_layout);
        accountEdit = findViewById(R.id.account);
        accountEdit.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 1534, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The code button is enabled only when the account parses as a phone number and no
                // countdown is running; otherwise it is disabled. When verifyCodeRequired is set,
                // the decision is passed to onAccountValid.
                if (!TextUtils.isEmpty(accountEdit.getText())) {
                    clearAccountView.setVisibility(View.VISIBLE);

                    // enable verify code button
                    if (StringUtils.isPhoneNumber(accountEdit.getText().toString())
                            && verifyTimer != null && !verifyTimer.isRunning()) {
                        if (verifyCodeRequired) {
                            onAccountValid();
                        } else {
                            verifyCodeButton.setEnabled(true);
                        }
                    } else {
                        verifyCodeButton.setEnabled(false);
                    }
                    // Confirm turns on when account, password and code are all filled, or when the
                    // password field is not shown and account and code are filled; isShown is
                    // false if the field or any ancestor is hidden. This branch never disables
                    // confirm; that is left to the empty branches.
                    if (!TextUtils.isEmpty(accountEdit.getText())
                            && !TextUtils.isEmpty(passwordEdit.getText())
                            && !TextUtils.isEmpty(verifyCodeEdit.getText())) {
                        // enable confirm button
                        confirmView.setEnabled(true);
                    } else if (!TextUtils.isEmpty(accountEdit.getText())
                            && !TextUtils.isEmpty(verifyCodeEdit.getText())
                            && !passwordEdit.isShown()) {
                        confirmView.setEnabled(true);
                    }
                } else {
                    // An empty account hides its clear button and disables both action buttons.
                    clearAccountView.setVisibility(View.GONE);
                    verifyCodeButton.setEnabled(false);
                    confirmView.setEnabled(false);
                }
            }
        });

        passwordEdit = findViewById(R.id.account_password);
        passwordEdit.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 1535, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Filling the current password enables confirm only once a code is present too;
                // emptying it always disables confirm.
                if (!TextUtils.isEmpty(passwordEdit.getText())) {
                    clearPasswordView.setVisibility(View.VISIBLE);
                    // enable confirm button
                    if (!TextUtils.isEmpty(passwordEdit.getText())
                            && !TextUtils.isEmpty(passwordEdit.getText())
                            && !TextUtils.isEmpty(verifyCodeEdit.getText())) {
                        confirmView.setEnabled(true);
                    }
                } else {
                    clearPasswordView.setVisibility(View.GONE);
                    confirmView.setEnabled(false);
                }
            }
        });

        verifyCodeEdit = findViewById(R.id.verifycode);
        verifyCodeEdit.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 1536, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Unlike the other watchers, this one also disables confirm when neither condition
                // holds, so changing the code field re-evaluates the button fully.
                if (!TextUtils.isEmpty(passwordEdit.getText())
                        && !TextUtils.isEmpty(passwordEdit.getText())
                        && !TextUtils.isEmpty(verifyCodeEdit.getText())) {
                    // enable confirm button
                    confirmView.setEnabled(true);
                } else if (!TextUtils.isEmpty(accountEdit.getText())
                        && !TextUtils.isEmpty(verifyCodeEdit.getText())
                        && !passwordEdit.isShown()) {
                    confirmView.setEnabled(true);
                } else {
                    confirmView.setEnabled(false);
                }
            }
        });

        newpassEdit = findViewById(R.id.edit_pass);
        clearNewpassButton = findViewById(R.id.clear_newpass);
        newpassEdit.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 1537, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // For the new password, confirm needs the repeat, account, code and new password
                // all filled; the current password field is not checked here.
                if (!TextUtils.isEmpty(newpassEdit.getText())) {
                    clearNewpassButton.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(repassEdit.getText())
                            && !TextUtils.isEmpty(accountEdit.getText())
                            && !TextUtils.isEmpty(verifyCodeEdit.getText())
                            && !TextUtils.isEmpty(newpassEdit.getText())) {
                        confirmView.setEnabled(true);
                    }
                } else {
                    clearNewpassButton.setVisibility(View.GONE);
                    confirmView.setEnabled(false);
                }
            }
        });
        // When the new password field loses focus with text in it, the rules are checked so a
        // toast appears early. The result is ignored, so focus is not held back.
        newpassEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (PatchProxy.proxy(new Object[]{view, new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1538, new Class[]{View.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                EditText editText = (EditText) view;
                if (!hasFocus && !TextUtils.isEmpty(editText.getText().toString())) {
                    String password = editText.getText().toString();
                    checkNewPassword(password);
                }
            }
        });

        clearRepassButton = findViewById(R.id.clear_renewpass);
        repassEdit = findViewById(R.id.edit_repass);
        repassEdit.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 1539, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Mirrors the new-password watcher, so confirm turns on after whichever of the two
                // fields is filled last.
                if (!TextUtils.isEmpty(repassEdit.getText())) {
                    clearRepassButton.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(repassEdit.getText())
                            && !TextUtils.isEmpty(accountEdit.getText())
                            && !TextUtils.isEmpty(verifyCodeEdit.getText())
                            && !TextUtils.isEmpty(newpassEdit.getText())) {
                        confirmView.setEnabled(true);
                    }
                } else {
                    clearRepassButton.setVisibility(View.GONE);
                    confirmView.setEnabled(false);
                }
            }
        });

        // Both action buttons start disabled until a watcher enables them.
        confirmView = findViewById(R.id.modify_confirm);
        confirmView.setEnabled(false);
        confirmView.setOnClickListener(clickListener);

        verifyCodeButton = findViewById(R.id.change_verifycode);
        verifyCodeButton.setEnabled(false);
        verifyCodeButton.setOnClickListener(clickListener);

        clearAccountView = findViewById(R.id.clear_account);
        clearAccountView.setOnClickListener(clickListener);

        clearPasswordView = findViewById(R.id.account_clear_password);
        clearPasswordView.setOnClickListener(clickListener);

        clearNewpassButton = findViewById(R.id.clear_newpass);
        clearNewpassButton.setOnClickListener(clickListener);

        clearRepassButton = findViewById(R.id.clear_renewpass);
        clearRepassButton.setOnClickListener(clickListener);
    }


    /**
     * Cancels a running countdown so no further ticks reach updateCountdown after the activity is
     * gone.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1528, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        if (verifyTimer.isRunning()) {
            verifyTimer.cancel();
        }
    }

    /**
     * Called when confirm is tapped; confirm can only be enabled by the watchers above.
     */
    public abstract void onSubmit();

    /**
     * Called right after the countdown has started, once canSendVerifyCode allowed it.
     */
    public abstract void onVerifyCodeRequested();

    /**
     * Called from the account watcher when verifyCodeRequired is set, the account is a phone
     * number and no countdown is running; the default leaves the code button as it is.
     */
    public void onAccountValid() {
    }

    /**
     * Returning false makes a tap on the code button do nothing.
     */
    public boolean canSendVerifyCode() {
        return true;
    }

    /**
     * onFinish passes 0 so updateCountdown takes its reset branch.
     */
    CountDownTimerHelper.TimerListener verifyTimerListener = new CountDownTimerHelper.TimerListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onTick(long millisUntilFinished) {
            if (PatchProxy.proxy(new Object[]{new Long(millisUntilFinished)}, this, changeQuickRedirect, false, 1542, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            updateCountdown(millisUntilFinished);
        }

        @Override
        public void onFinish() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1541, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            updateCountdown(0);
        }
    };

    /**
     * Stops the countdown and resets the button so the user can ask for a new code, then toasts
     * the error's info text; error must not be null.
     */
    public void showNetError(NetError error) {
        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 1529, new Class[]{NetError.class}, Void.TYPE).isSupported) {
            return;
        }
        verifyTimer.cancel();
        updateCountdown(0);

        DialogHelper.showToast((Context) this, (CharSequence) error.getErrorCode().getErrorInfo(), false);
    }

    /**
     * Has two modes: while counting, it shows the remaining seconds on a disabled button;
     * otherwise it restores the label and re-enables the button only for a phone-number account.
     * The null check covers timer callbacks arriving before initViews.
     */
    void updateCountdown(long millisUntilFinished) {
        // in case invoke before initViews
        if (PatchProxy.proxy(new Object[]{new Long(millisUntilFinished)}, this, changeQuickRedirect, false, 1530, new Class[]{Long.TYPE}, Void.TYPE).isSupported || verifyCodeButton == null) {
            return;
        }
        // Also requires isRunning, so a call after cancel takes the reset branch even with a
        // positive value. For example, 45,300 ms remaining shows 45, because integer division by
        // 1000 truncates.
        if (verifyTimer.isRunning() && millisUntilFinished > 0) {
            verifyCodeButton.setEnabled(false);
            verifyCodeButton.setText(getString(R.string.passport_verify_code_remaining_time, millisUntilFinished / 1000));
        } else {
            // in case getText before initViews
            if (accountEdit == null) {
                return;
            }
            // A non-phone account leaves the button in whatever enabled state it had, while the
            // label is still reset.
            if (StringUtils.isPhoneNumber(accountEdit.getText().toString())) {
                verifyCodeButton.setEnabled(true);
            }
            verifyCodeButton.setText(getString(R.string.passport_get_verify_code));
        }
    }

    /**
     * Runs the new-password rules first, then requires a non-empty repeat that equals the
     * password. Each failure shows exactly one toast and returns false, so a caller only needs to
     * stop on false.
     */
    public boolean checkPasswords(String password, String rePassword) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{password, rePassword}, this, changeQuickRedirect, false, 1531, new Class[]{String.class, String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        if (!checkNewPassword(password)) {
            return false;
        }
        // Reaching this point means checkNewPassword accepted a non-empty password, so
        // password.equals below cannot be called on null.
        if (TextUtils.isEmpty(rePassword)) {
            DialogHelper.showToast((Context) this, "确认密码不能为空", false);
            return false;
        } else if (!password.equals(rePassword)) {
            DialogHelper.showToast((Context) this, "亲，两次密码填的不一致哦~", false);
            return false;
        }
        return true;
    }

    /**
     * Checks in order: empty, length outside 8 to 14 inclusive, then the character pattern, each
     * with its own toast. For example, "abcdefgh" passes the length check but fails the
     * letters-only lookahead, "12345678" fails the digits-only one, and "abcd1234" passes.
     */
    private boolean checkNewPassword(String password) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{password}, this, changeQuickRedirect, false, 1532, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        if (TextUtils.isEmpty(password)) {
            DialogHelper.showToast((Context) this, "新密码不能为空", false);
            return false;
        } else if (password.length() < 8 || password.length() > 14) {
            DialogHelper.showToast((Context) this, "密码长度要多于8位，少于14位哦~", false);
            return false;
        } else {
            // 8-14 chars without CJK or whitespace, not made only of digits, only of letters or only of symbols
            Pattern pattern = Pattern.compile("^(?!\\d+$)(?![a-zA-Z]+$)(?!([^\\u4E00-\\uFFFF\\s\\w]|_)+$)([^\\u4E00-\\uFFFF\\s]){8,14}$");
            Matcher matcher = pattern.matcher(password);
            if (!matcher.matches()) {
                DialogHelper.showToast((Context) this, "密码要至少包含字母、数字、符号中的2种", false);
                return false;
            }
            return true;
        }
    }
}
