/*
 * Provides a password input field that starts masked, lets a toggle switch between masked and
 * visible input, and checks the password against length and character-mix rules. setupView wires
 * the toggle and a focus listener onto the inherited etInput. Checks run either when the field
 * loses focus with text in it, or when a caller invokes checkPswdWidgetPassword. Each failed check
 * shows a non-cancelable message dialog and returns false. Every method first asks the Robust
 * PatchProxy whether a patch handles the call, and skips its own body if one does.
 */
package com.baidu.homework.activity.user.newpassport.widget;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ToggleButton;

import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.usercenter.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PswdWidget extends AbsInputWidget<PswdWidget.InputConfig, PswdWidget.InputCallback> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Found in setupView, so it stays null until setupView has run; setDataAndListener depends on
     * it being set first.
     */
    private ToggleButton tbPswdVisibility;

    public PswdWidget(Context context) {
        super(context);
    }

    public PswdWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PswdWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int configContentViewLayout() {
        return R.layout.login_pswd_input_inner_widget;
    }


    @Override
    public void setupView() {
        // When PatchProxy reports isSupported, the method returns at once and none of the view
        // setup below runs.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1502, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.setupView();
        // Masks the text from the start, before the toggle has been touched.
        etInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        tbPswdVisibility = findViewById(R.id.tb_hide_visible);
        // Must come after the findViewById above, because the listener is attached to
        // tbPswdVisibility.
        setDataAndListener();
    }

    public boolean checkPswdWidgetPassword() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1503, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The text is trimmed here, so leading or trailing spaces are dropped before checking; the
        // focus-loss check further down passes the text untrimmed.
        return checkNewPassWord(this.etInput.getText().toString().trim());
    }

    private void setDataAndListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1504, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        tbPswdVisibility.setOnCheckedChangeListener((button, isChecked) -> {
            if (PatchProxy.proxy(new Object[]{button, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1506, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Checked selects the password variation, which hides the text; unchecked selects the
            // visible-password variation.
            if (isChecked) {
                etInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            } else {
                etInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            }
            // Changing the input type can move the cursor, so it is put back at the end; an empty
            // field is skipped since there is nothing to move past.
            if (!TextUtils.isEmpty(etInput.getText().toString())) {
                etInput.setSelection(etInput.getText().length());
            }
        });

        etInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (PatchProxy.proxy(new Object[]{v, new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1508, new Class[]{View.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                EditText editText = (EditText) v;
                // Only losing focus triggers a check, and only when the field has text, so an
                // empty field is never flagged on blur. The result is ignored; only the dialog is
                // shown.
                if (!hasFocus) {
                    if (!TextUtils.isEmpty(editText.getText().toString())) {
                        checkNewPassWord(editText.getText().toString());
                    }
                }
            }
        });
    }

    /**
     * The three checks run in order and stop at the first failure, so at most one dialog appears
     * per call.
     */
    private boolean checkNewPassWord(String password) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{password}, this, changeQuickRedirect, false, 1505, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (TextUtils.isEmpty(password)) {
            DialogHelper.showMessage(getContext(), "新密码不能为空", false);
            return false;
        }
        // The bounds are inclusive: lengths 8 and 14 both pass, while 7 or 15 fail.
        if (password.length() < 8 || password.length() > 14) {
            DialogHelper.showMessage(getContext(), "密码长度要多于8位，少于14位哦~", false);
            return false;
        }
        // The lookaheads reject strings made only of digits, only of ASCII letters, or only of
        // symbols or underscores. The body allows 8 to 14 characters, none of them whitespace or
        // in U+4E00..U+FFFF. Examples: "abc12345" passes, "12345678" and "abcdefgh" fail, and
        // "abc12345 " fails because of the space.
        Pattern pattern = Pattern.compile("^(?!\\d+$)(?![a-zA-Z]+$)(?!([^\\u4E00-\\uFFFF\\s\\w]|_)+$)([^\\u4E00-\\uFFFF\\s]){8,14}$");
        Matcher matcher = pattern.matcher(password);
        if (!matcher.matches()) {
            DialogHelper.showMessage(getContext(), "密码要至少包含字母、数字、符号中的2种", false);
            return false;
        }
        return true;
    }


    public static class InputConfig extends AbsInputWidget.InputConfig {

        public static ChangeQuickRedirect changeQuickRedirect;

        private InputConfig() {
        }

        /**
         * The constructors are private, so instances come only from create.
         */
        private InputConfig(String hint, int maxLength) {
            super(hint, maxLength);
        }

        /**
         * Passes hint and maxLength straight to the base config without checking them.
         */
        public static InputConfig create(String hint, int maxLength) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{hint, new Integer(maxLength)}, null, changeQuickRedirect, true, 1509, new Class[]{String.class, Integer.TYPE}, InputConfig.class);
            if (result.isSupported) {
                return (InputConfig) result.result;
            }
            return new InputConfig(hint, maxLength);
        }
    }

    public interface InputCallback extends AbsInputWidget.InputCallback {

    }
}
