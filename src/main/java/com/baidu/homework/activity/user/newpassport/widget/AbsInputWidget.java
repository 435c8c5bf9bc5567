/*
 * Base for a text input row with a hint label and a clear icon over a ClickableEditText. The
 * subclass supplies the layout through configContentViewLayout. The constructor inflates it, binds
 * et_input, tv_hint and tv_clear, wires the listeners and then calls setupView. A config gives the
 * hint text and maximum length, applied by reInitData each time config() gets a non-null value. A
 * TextWatcher shows the hint when the field is empty and the clear icon otherwise, and forwards
 * each change to the callback. It is removed on detach from the window and added again on attach.
 * Taps on the field reach the callback through ClickableEditText's tap detection.
 */
package com.baidu.homework.activity.user.newpassport.widget;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.homework.activity.user.newpassport.util.ClickableEditText;
import com.baidu.homework.common.utils.KeyboardUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.usercenter.R;
import com.syronix.common.logger.CommonLog;

public abstract class AbsInputWidget<CFG extends AbsInputWidget.InputConfig, CB extends AbsInputWidget.InputCallback> extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Log tag is the runtime subclass name, not AbsInputWidget.
     */
    protected CommonLog lc = new CommonLog(getClass().getSimpleName(), true);
    protected CFG config;
    protected CB callback;
    protected ClickableEditText etInput;
    protected TextView tvHint;
    protected ImageView tvClear;
    /**
     * Kept in a field so the same watcher can be removed and added again across attach and detach.
     */
    private TextWatcher watcher;

    public AbsInputWidget(Context context) {
        this(context, null);
    }

    public AbsInputWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbsInputWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1444, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Called from the constructor, so an override must not depend on subclass fields. The
        // default 0 makes init return with no views bound, and later calls such as getInputText
        // then find etInput null.
        int resId = configContentViewLayout();
        if (resId <= 0) {
            return;
        }
        addView(LayoutInflater.from(getContext()).inflate(resId, this, false));
        initView();
        setupView();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1445, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        etInput = findViewById(R.id.et_input);
        tvHint = findViewById(R.id.tv_hint);
        tvClear = findViewById(R.id.tv_clear);
        // Has an effect only if config is already assigned; config() calls it again, so later
        // configs are applied too.
        reInitData();
        setDataAndListener();
        // This listener replaces the one set in setDataAndListener, because
        // ClickableEditText keeps only one listener, so it also notifies the callback.
        etInput.setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1456, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            if (callback != null) {
                callback.onInputClick();
            }
            etInput.setCursorVisible(true);
        });
    }

    public void reInitData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1446, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.config == null) {
            return;
        }
        // The hint sits in a separate TextView, not the EditText hint, so the watcher toggles its
        // visibility by hand.
        tvHint.setText(this.config.hint);
        // Replaces every filter on the field. Text longer than maxLength is cut on entry: with 11,
        // the twelfth character is dropped. A maxLength of 0, the no-argument default, blocks all
        // input.
        etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(this.config.maxLength)});
    }

    private void setDataAndListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1447, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        etInput.setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1455, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            if (callback != null) {
                callback.onInputClick();
            }
            etInput.setCursorVisible(true);
        });
        tvClear.setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1454, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            // Clearing fires the watcher, which hides the clear icon, shows the hint and passes ""
            // to onInputChanged.
            etInput.setText("");
        });
        watcher = new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void afterTextChanged(Editable s) {
                String textStr = null;
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 1457, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (s != null) {
                    textStr = s.toString();
                }
                // Null and "" are both treated as empty; the callback then gets the same value,
                // null or "".
                if (textStr == null || textStr.length() == 0) {
                    tvClear.setVisibility(GONE);
                    tvHint.setVisibility(VISIBLE);
                } else {
                    tvClear.setVisibility(VISIBLE);
                    tvHint.setVisibility(GONE);
                }
                if (callback != null) {
                    callback.onInputChanged(textStr);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        };
        etInput.addTextChangedListener(watcher);
        etInput.setCursorVisible(true);
    }

    /**
     * Focus and cursor change at once, and the keyboard is shown or hidden after delay ms. The
     * runnable casts getContext() to Activity, so this widget must be created with an Activity
     * context.
     */
    public void switchToFocus(boolean focus, int delay) {
        if (PatchProxy.proxy(new Object[]{new Byte(focus ? (byte) 1 : (byte) 0), new Integer(delay)}, this, changeQuickRedirect, false, 1448, new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (focus) {
            etInput.requestFocus();
            etInput.setCursorVisible(true);
            etInput.postDelayed(() -> {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1453, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                KeyboardUtils.showKeyboard((Activity) getContext(), etInput);
            }, delay);
            return;
        }
        etInput.clearFocus();
        etInput.setCursorVisible(false);
        etInput.postDelayed(() -> {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1452, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            KeyboardUtils.hideKeyboard((Activity) getContext());
        }, delay);
    }

    public String getInputText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1449, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Returns the raw current text, untrimmed, and "" when the field is empty.
        return etInput.getText().toString();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The watcher was already added in setDataAndListener. Removing it first keeps it
        // registered once, because TextView would otherwise call a listener added twice twice.
        if (etInput != null && watcher != null) {
            etInput.removeTextChangedListener(watcher);
            etInput.addTextChangedListener(watcher);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1450, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        // Removes the watcher when detached; it is added again in onAttachedToWindow.
        if (etInput != null && watcher != null) {
            etInput.removeTextChangedListener(watcher);
        }
    }

    /**
     * Each non-null config replaces the previous one and reapplies the hint and length filter;
     * text already typed is not changed except by the filter.
     */
    public <T extends AbsInputWidget> T config(CFG config) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 1451, new Class[]{InputConfig.class}, AbsInputWidget.class);
        if (result.isSupported) {
            return (T) result.result;
        }
        if (config == null) {
            return (T) this;
        }
        this.config = config;
        reInitData();
        return (T) this;
    }

    public CFG getConfig() {
        return config;
    }

    public <T extends AbsInputWidget> T setCallback(CB callback) {
        this.callback = callback;
        return (T) this;
    }

    /**
     * Subclasses return a layout holding et_input, tv_hint and tv_clear.
     */
    public int configContentViewLayout() {
        return 0;
    }

    public void setupView() {
    }

    public interface InputCallback {
        void onInputClick();

        void onInputChanged(String text);
    }

    /**
     * The no-argument constructor leaves hint null and maxLength 0.
     */
    public static class InputConfig {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String hint;
        public int maxLength;

        public InputConfig() {
        }

        public InputConfig(String hint2, int length) {
            this.hint = hint2;
            this.maxLength = length;
        }
    }
}
