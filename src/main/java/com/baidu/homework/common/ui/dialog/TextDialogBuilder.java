/*
 * Adds the text parts shared by the concrete builders: the title, the message field, the positive
 * button text, a weakly held button listener, a cancel listener, and the autoDismiss and
 * fullScreen flags, both true by default. Several setters write the same field, so the last call
 * wins. title writes the same field as setTitle. leftButton, setNegativeButton and setMessage all
 * write message, and rightButton and setPositiveButton both write positiveButton. create() adds
 * only the patch-proxy check before DialogBuilder's null-returning create().
 */
package com.baidu.homework.common.ui.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import com.baidu.homework.common.ui.dialog.core.AlertDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.ref.WeakReference;

public class TextDialogBuilder<T extends TextDialogBuilder> extends DialogBuilder<T>{
    public static ChangeQuickRedirect changeQuickRedirect;
    protected CharSequence title, message;
    protected CharSequence positiveButton;
    /**
     * Only a weak reference is kept. A listener with no other strong reference may be collected
     * before the dialog is shown, and the subclasses then pass null in its place.
     */
    protected WeakReference<DialogUtil.DialogButtonListener> callback;
    /**
     * There is no setter here for either flag; the subclasses pass these defaults to the
     * DialogUtil show methods.
     */
    protected boolean autoDismiss = true;
    protected boolean fullScreen = true;
    protected DialogInterface.OnCancelListener onCancelListener;

    public TextDialogBuilder(DialogUtil paramsHolder, Activity activity, int style) {
        super(paramsHolder, activity, style);
    }

    public T setTitle(CharSequence title) {
        this.title = title;
        return (T) this;
    }

    public T setMessage(CharSequence message) {
        this.message = message;
        return (T) this;
    }

    public T setPositiveButton(CharSequence positiveButton) {
        this.positiveButton = positiveButton;
        return (T) this;
    }

    public T setButtonListener(DialogUtil.DialogButtonListener callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 3876, new Class[]{DialogUtil.DialogButtonListener.class}, TextDialogBuilder.class);
        if (result.isSupported) {
            return (T) result.result;
        }
        // Each call wraps the listener in a new reference; a null listener gives a reference that
        // yields null.
        this.callback = new WeakReference<DialogUtil.DialogButtonListener>(callback);
        return (T) this;
    }

    public T title(CharSequence title) {
        return setTitle(title);
    }

    /** The left button's text, which the show methods take in the message place. */
    public T leftButton(CharSequence text) {
        return setMessage(text);
    }

    public T setNegativeButton(CharSequence text) {
        return setMessage(text);
    }

    public T rightButton(CharSequence text) {
        return setPositiveButton(text);
    }

    public T setListener(DialogUtil.DialogButtonListener callback) {
        return setButtonListener(callback);
    }

    /**
     * Stored as given and passed by the subclasses to the show methods; null means no cancel
     * listener.
     */
    public T setOnCancelListener(DialogInterface.OnCancelListener cacelListener) {
        this.onCancelListener = cacelListener;
        return (T) this;
    }

    @Override
    public AlertDialog create() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3877, new Class[0], AlertDialog.class);
        if (result.isSupported) {
            return (AlertDialog) result.result;
        }
        // DialogBuilder.create() returns null, so a working dialog comes only from a subclass
        // override.
        return super.create();
    }

}
