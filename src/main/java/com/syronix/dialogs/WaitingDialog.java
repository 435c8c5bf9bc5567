/*
 * A spinner-style waiting dialog on AlertDialog, using the waiting_dialog_theme style and the
 * waiting_dialog layout, whose container and message text are looked up in onCreate. The static
 * create overloads chain down to the five-argument one, filling in defaults of not cancelable, no
 * cancel on outside touch and no cancel listener. That overload skips finishing activities, shows
 * the dialog, then applies the message, background and text color. Showing and those view updates
 * always happen on the main looper, posted there when the caller is on another thread. Each method
 * first asks Robust's PatchProxy whether an installed patch handles the call, and if so returns
 * the patch's result instead of running its own body.
 */
package com.syronix.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class WaitingDialog extends AlertDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    private LinearLayout containerLayout;
    private TextView messageView;
    /**
     * -1 means no color was set, so applyMessageColor leaves the layout's color alone.
     */
    private int textColor = -1;
    /**
     * -1 means no background resource was set, so applyBackground keeps the layout's background.
     */
    private int backgroundRes = -1;

    public WaitingDialog(Context context) {
        super(context, R.style.waiting_dialog_theme);
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 12560, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(bundle);

        // Calls AlertDialog's own setContentView, so the container and message view below exist
        // only after onCreate has run.
        setContentView(R.layout.waiting_dialog);
        containerLayout = findViewById(R.id.parent);
        messageView = findViewById(R.id.content);
    }

    @Override
    public void setMessage(CharSequence message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 12561, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null or empty message is ignored, leaving whatever text the view already shows.
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }
    }


    private void applyMessageColor() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12562, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (textColor != -1) {
            messageView.setTextColor(textColor);
        }
    }

    private void applyBackground() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12563, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (backgroundRes != -1) {
            containerLayout.setBackgroundResource(backgroundRes);
        }
    }

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12564, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A thread without a looper gets null from myLooper, which also differs from the main
        // looper, so the show is posted.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12572, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // The qualified super call reaches AlertDialog.show, not this override, so the
                    // posted task does not check the thread again.
                    WaitingDialog.super.show();
                }
            });
        } else {
            super.show();
        }
    }

    public static WaitingDialog create(final Activity context, final CharSequence message) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, message}, null, changeQuickRedirect, true, 12565, new Class[]{Activity.class, CharSequence.class}, WaitingDialog.class);
        if (result.isSupported) {
            return (WaitingDialog) result.result;
        }
        // Passes false as the third argument, which the next overload forwards as the cancelable
        // flag.
        return WaitingDialog.create(context, message, false);
    }

    public static WaitingDialog create(final Activity view, final CharSequence message, final boolean autoShow) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, message, new Byte(autoShow ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 12567, new Class[]{Activity.class, CharSequence.class, Boolean.TYPE}, WaitingDialog.class);
        if (result.isSupported) {
            return (WaitingDialog) result.result;
        }
        // The boolean is handed on as isHasCancel, and a null cancel listener is added.
        return WaitingDialog.create(view, message, autoShow, null);
    }

    public static WaitingDialog create(final Activity view, final CharSequence message, final boolean isHasCancel, final DialogInterface.OnCancelListener listener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, message, new Byte(isHasCancel ? (byte) 1 : (byte) 0), listener}, null, changeQuickRedirect, true, 12568, new Class[]{Activity.class, CharSequence.class, Boolean.TYPE, DialogInterface.OnCancelListener.class}, WaitingDialog.class);
        if (result.isSupported) {
            return (WaitingDialog) result.result;
        }
        // Adds false for cancel on outside touch, reaching the overload that does the work.
        return WaitingDialog.create(view, message, isHasCancel, false, listener);
    }

    public static WaitingDialog create(final Activity view, final CharSequence message,
                                       final boolean isHasCancel, final boolean isTouchFinish,
                                       final DialogInterface.OnCancelListener listener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, message, new Byte(isHasCancel ? (byte) 1 : (byte) 0), new Byte(isTouchFinish ? (byte) 1 : (byte) 0), listener}, null, changeQuickRedirect, true, 12569, new Class[]{Activity.class, CharSequence.class, Boolean.TYPE, Boolean.TYPE, DialogInterface.OnCancelListener.class}, WaitingDialog.class);
        if (result.isSupported) {
            return (WaitingDialog) result.result;
        }
        // Returns null for a finishing activity, so every caller of the create overloads must
        // handle a null dialog.
        if (view.isFinishing()) {
            return null;
        }
        final WaitingDialog waitingDialog = new WaitingDialog(view);
        waitingDialog.setCancelable(isHasCancel);
        waitingDialog.setCanceledOnTouchOutside(isTouchFinish);
        waitingDialog.setOnCancelListener(listener);
        // On the main thread Dialog.show runs onCreate first when the dialog is not yet created,
        // so messageView and containerLayout are set before the calls below.
        waitingDialog.show();
        // Off the main thread the show is posted, so the view updates are posted after it.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    waitingDialog.setMessage(message);
                    waitingDialog.applyBackground();
                    waitingDialog.applyMessageColor();
                }
            });
            return waitingDialog;
        }
        waitingDialog.setMessage(message);
        waitingDialog.applyBackground();
        waitingDialog.applyMessageColor();
        return waitingDialog;
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12570, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            // Dismissing a dialog whose window is no longer attached can throw
            // IllegalArgumentException; it is printed and swallowed so dismiss never propagates
            // it.
            super.dismiss();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}
