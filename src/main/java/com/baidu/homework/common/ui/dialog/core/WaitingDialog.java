/*
 * Shows a platform AlertDialog with a waiting layout and a message line, and makes it
 * non-cancelable once it is created. The static helpers chain: showWaiting calls
 * showWaitingCancelable, which calls showWaitingWithButtons. That method creates and shows the
 * dialog, then sets the title, message, cancel listener and up to three buttons that share one
 * click listener. The attached flag follows the window's attach and detach callbacks.
 */
package com.baidu.homework.common.ui.dialog.core;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.lib.R;

public class WaitingDialog extends android.app.AlertDialog implements DialogInterface {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Text placed into the message view during onCreate.
     */
    private CharSequence message;
    /**
     * True only while the dialog window is attached, as tracked by the two window callbacks.
     */
    private boolean attached = false;

    public WaitingDialog(Context context) {
        // Defaults to the library's transparent dialog theme.
        this(context, R.style.common_alert_dialog_theme_transparent);
    }

    public WaitingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3998, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_alert_dialog_waiting);
        // Set in onCreate, which runs on the first show, so this overrides any earlier
        // setCancelable call. After that, the back key and touches outside no longer cancel the
        // dialog.
        setCancelable(false);
        TextView tv = findViewById(R.id.iknow_alert_dialog_waiting_message);
        // A layout without the message view is tolerated here.
        if (tv != null) {
            tv.setText(message);
        }
    }

    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3999, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.dismiss();
    }

    public void setMessage(CharSequence message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 4000, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null or empty text leaves the current message unchanged.
        if (!TextUtils.isEmpty(message)) {
            // The view exists only after onCreate; the static helpers ensure this by calling
            // show() first.
            TextView tv = findViewById(R.id.iknow_alert_dialog_waiting_message);
            tv.setText(message);
        }
    }

    public static WaitingDialog showWaitingCancelable(Context context, CharSequence title, CharSequence message, OnCancelListener onCancelListener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, title, message, onCancelListener}, null, changeQuickRedirect, true, 4001, new Class[]{Context.class, CharSequence.class, CharSequence.class, OnCancelListener.class}, WaitingDialog.class);
        if (result.isSupported) {
            return (WaitingDialog) result.result;
        }
        // No buttons and no click listener.
        return showWaitingWithButtons(context, title, message, onCancelListener, null, null, null, null);
    }

    public static WaitingDialog showWaiting(Context context, CharSequence title, CharSequence message) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, title, message}, null, changeQuickRedirect, true, 4002, new Class[]{Context.class, CharSequence.class, CharSequence.class}, WaitingDialog.class);
        if (result.isSupported) {
            return (WaitingDialog) result.result;
        }
        // Same dialog, but with no cancel listener.
        return showWaitingCancelable(context, title, message, null);
    }

    public void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4003, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onAttachedToWindow();
        this.attached = true;
    }

    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4004, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        this.attached = false;
    }

    /**
     * Creates, shows and configures a dialog. It returns the dialog even when configuring it
     * failed, and returns null only when construction itself threw.
     */
    public static WaitingDialog showWaitingWithButtons(Context context, CharSequence title, CharSequence message, OnCancelListener onCancelListener, CharSequence button1Text, CharSequence button2Text, CharSequence button3Text, final OnClickListener onClickListener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, title, message, onCancelListener, button1Text, button2Text, button3Text, onClickListener}, null, changeQuickRedirect, true, 4006, new Class[]{Context.class, CharSequence.class, CharSequence.class, OnCancelListener.class, CharSequence.class, CharSequence.class, CharSequence.class, OnClickListener.class}, WaitingDialog.class);
        if (result.isSupported) {
            return (WaitingDialog) result.result;
        }
        WaitingDialog waitingDialog = null;
        try {
            WaitingDialog dialog = new WaitingDialog(context);
            try {
                // show() comes first so that onCreate has built the layout before setMessage looks
                // up its text view.
                dialog.show();
                dialog.setTitle(title);
                dialog.setMessage(message);
                dialog.setOnCancelListener(onCancelListener);
                if (button1Text != null) {
                    // Each non-null text adds one button. All three share onClickListener, which
                    // tells them apart by the which argument.
                    dialog.setButton(DialogInterface.BUTTON_POSITIVE, button1Text, onClickListener);
                }
                if (button2Text != null) {
                    dialog.setButton(DialogInterface.BUTTON_NEGATIVE, button2Text, onClickListener);
                }
                if (button3Text != null) {
                    dialog.setButton(DialogInterface.BUTTON_NEUTRAL, button3Text, onClickListener);
                }
                return dialog;
            } catch (Throwable e) {
                // The dialog may be shown but only partly configured; it is still returned so the
                // caller can dismiss it.
                waitingDialog = dialog;
                e.printStackTrace();
                return waitingDialog;
            }
        } catch (Throwable e) {
            // Reached when the constructor throws. waitingDialog is still null at this point, so
            // null is returned.
            e.printStackTrace();
            return waitingDialog;
        }
    }
}
