/*
 * Base of the fluent dialog builders. It keeps the settings shared by all of them: cancel
 * behaviour, size, style code, activity, the DialogParams customizer and the DialogUtil that shows
 * the dialog. Each setter returns the self type T, so chained calls keep the subclass type. Its
 * own create() yields null, subclasses override it, and show() simply delegates to create().
 */
package com.baidu.homework.common.ui.dialog;

import android.app.Activity;

import com.baidu.homework.common.ui.dialog.core.AlertDialog;
import com.baidu.homework.common.ui.dialog.core.DialogParams;
import com.meituan.robust.ChangeQuickRedirect;

public class DialogBuilder<T extends DialogBuilder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected boolean cancelable = true;
    protected boolean canceledOnTouchOutside = true;
    /**
     * Zero unless set; the subclasses pass both values unchanged to the DialogUtil show methods.
     */
    protected int width, height;
    /**
     * Each subclass's create() builds only for its own code (1 message, 2 custom view, 3 list) and
     * otherwise falls back or returns null.
     */
    protected int style;
    protected Activity activity;
    protected DialogParams viewCustomizer;
    protected DialogUtil paramsHolder;

    public DialogBuilder(DialogUtil paramsHolder, Activity activity, int style) {
        this.style = style;
        this.activity = activity;
        this.paramsHolder = paramsHolder;
    }

    /** The builders' button listener, as {@link DialogUtil.DialogButtonListener}. */
    public interface DialogButtonListener extends DialogUtil.DialogButtonListener {
    }

    public T setActivity(Activity activity) {
        this.activity = activity;
        // Unchecked cast; it is only correct when T is the concrete subclass being built.
        return (T) this;
    }

    public T setWidth(int width) {
        this.width = width;
        return (T) this;
    }

    public T setHeight(int height) {
        this.height = height;
        return (T) this;
    }

    public T setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return (T) this;
    }

    public T setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return (T) this;
    }

    public T cancelable(boolean cancelable) {
        return setCancelable(cancelable);
    }

    public T canceledOnTouchOutside(boolean canceledOnTouchOutside) {
        return setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    public T setParams(DialogParams params) {
        return setViewCustomizer(params);
    }

    public T setViewCustomizer(DialogParams customizer) {
        viewCustomizer = customizer;
        return (T) this;
    }

    public AlertDialog create() {
        return null;
    }

    /**
     * There is no separate show step here, so what the caller gets is whatever the subclass
     * create() returns.
     */
    public AlertDialog show() {
        return create();
    }
}
