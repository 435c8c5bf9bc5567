/*
 * Provides a Dialog whose content is built and driven by an AlertController, created in the
 * constructor with the dialog's window. The Builder gathers the title, message, buttons, items,
 * custom view and optional DialogParams, and create() copies them into that controller. When
 * shown, the dialog does nothing if its Activity is finishing or destroyed. Otherwise, once the
 * window is up, the DialogParams set gravity, bottom-sheet placement and animation, and then
 * configure the controller and its view. Guarded methods first ask PatchProxy for a replacement
 * result and return it if one is supported. Key events reach the controller before the default
 * Dialog handling.
 */
package com.baidu.homework.common.ui.dialog.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.lib.R;

public class AlertDialog extends Dialog implements DialogInterface {
    /**
     * Static hook that PatchProxy checks at the top of each guarded method. When PatchProxy
     * reports a supported result, that result is returned and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Package-private so that Builder.create can push its collected params into it. Both
     * constructors create it, so it is set for the dialog's whole life.
     */
    AlertController controller;
    /**
     * Null unless the Builder had custom params. When it is null, show() leaves the window
     * attributes and the controller untouched after showing.
     */
    private DialogParams params;
    /**
     * Kept so that show() can refuse to run for an Activity that is going away.
     */
    private Context context;

    public AlertDialog(Context context) {
        // Delegates to the two-argument constructor with the library's default dialog theme.
        this(context, R.style.common_alert_dialog_theme);

    }

    public AlertDialog(Context context, int themeResId) {
        super(context, themeResId);
        // getWindow() is already usable here because the Dialog constructor creates the window.
        controller = new AlertController(context, this, getWindow());
        this.context = context;
    }

    /** Whether a click on the left or right button also closes the dialog. */
    public void setAutoDismiss(boolean autoDismiss) {
        // One flag drives both buttons, so this method cannot set them apart.
        controller.setDismissOnPositive(autoDismiss);
        controller.setDismissOnNegative(autoDismiss);
    }

    public void setParams(DialogParams params) {
        this.params = params;
    }

    public void setCancelOnTouch(boolean cancel) {
        // The boolean reaches the proxy boxed as a Byte: 1 for true, 0 for false.
        if (PatchProxy.proxy(new Object[]{new Byte(cancel ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3953, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (controller != null) {
            controller.setCancelOnTouch(cancel);
        }
    }

    public void setCancelOnBack(boolean cancel) {
        if (PatchProxy.proxy(new Object[]{new Byte(cancel ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3954, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (controller != null) {
            controller.setCancelOnBack(cancel);
        }
    }

    // True when the context is an Activity that is finishing or already destroyed
    private boolean isContextInvalid(Context cxt) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cxt}, this, changeQuickRedirect, false, 3955, new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // A non-Activity context, such as an application context, always counts as valid here.
        if (cxt instanceof Activity) {
            Activity activity = (Activity) cxt;
            if (activity.isFinishing()) {
                return true;
            }
            if (activity.isDestroyed()) {
                return true;
            }
        }
        return false;
    }

    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3956, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Context cx = context;
        // A finishing or destroyed Activity can no longer host the dialog window, so the call
        // returns without showing anything.
        if (isContextInvalid(cx)) {
            return;
        }
        // On the first call, super.show() runs onCreate, which installs the controller's content.
        // The dialog view therefore exists before the params below are applied.
        super.show();

        if (params != null) {
            // The attributes object is changed in place. Gravity starts at the params value, which
            // is Gravity.CENTER by default.
            WindowManager.LayoutParams windowParams = getWindow().getAttributes();

            windowParams.gravity = params.gravity;

            // A bottom sheet replaces that gravity with BOTTOM and switches to the bottom
            // animation style, but only once the controller has a dialog view.
            if (params.isBottomSheet() && controller.getDialogView() != null) {
                windowParams.gravity = Gravity.BOTTOM;
                windowParams.windowAnimations = R.style.common_alert_dialog_theme_bottom_anim;

            }
            if (controller != null) {
                // Runs on every show(), so showing the same dialog again re-applies listeners,
                // buttons, background and animation.
                params.apply(controller, controller.getDialogView());
            }
        }
    }

    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3957, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Any exception thrown while dismissing is printed and swallowed, so callers need no guard
        // around dismiss().
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setTitle(CharSequence title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 3960, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            return;
        }
        // Sets the platform window title as well, while the controller shows the text in the
        // dialog's own layout.
        super.setTitle(title);
        controller.setTitle(title);
    }

    public void setMessage(CharSequence message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 3962, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            return;
        }
        controller.setMessage(message);
    }

    public void setCustomView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3963, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        controller.setView(view);
    }

    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3969, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
    }

    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3971, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Content is installed only after the base onCreate, and before show() applies params to
        // the resulting view.
        controller.installContent();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 3972, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // The controller sees each key first. Only keys it leaves unconsumed reach the default
        // Dialog handling, such as cancelling on the back key.
        if (controller.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 3973, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (controller.onKeyUp(keyCode, event)) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Collects settings in AlertParams plus an optional DialogParams. Every create or show call
     * builds a new dialog from the same collected values.
     */
    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final AlertController.AlertParams alertParams;
        private DialogParams customParams;

        public Builder(Context context) {
            alertParams = new AlertController.AlertParams(context);
        }

        public Builder setCustomParams(DialogParams params) {
            this.customParams = params;
            return this;
        }

        public DialogParams getCustomParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3974, new Class[0], DialogParams.class);
            if (result.isSupported) {
                return (DialogParams) result.result;
            }
            // Created lazily so callers can configure it in place. Once this has run, create()
            // attaches it to the dialog.
            if (customParams == null) {
                customParams = new DialogParams();
            }
            return customParams;
        }

        public Builder setTitle(CharSequence title) {
            alertParams.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            alertParams.message = message;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            alertParams.positiveButtonText = text;
            alertParams.positiveButtonListener = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            alertParams.negativeButtonText = text;
            alertParams.negativeButtonListener = listener;
            return this;
        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
            alertParams.cancelListener = onCancelListener;
            return this;
        }

        public Builder setItems(CharSequence[] items, final DialogInterface.OnClickListener onClickListener) {
            alertParams.items = items;
            alertParams.itemClickListener = onClickListener;
            return this;
        }

        public Builder setCustomView(View view) {
            alertParams.customView = view;
            // A custom view set here gets no extra padding from the controller.
            alertParams.hasCustomPadding = false;
            return this;
        }

        public AlertDialog create() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3983, new Class[0], AlertDialog.class);
            if (result.isSupported) {
                return (AlertDialog) result.result;
            }
            final AlertDialog dialog = new AlertDialog(alertParams.context);
            if (customParams != null) {
                // Without custom params, the dialog skips all window adjustments in show().
                dialog.setParams(customParams);
            }
            // The controller is filled before the dialog is shown, so installContent in onCreate
            // sees the final values. customParams may be null at this point.
            alertParams.apply(dialog.controller, customParams);

            dialog.setCancelable(alertParams.cancelable);
            dialog.setOnCancelListener(alertParams.cancelListener);
            // A key listener is set only when one was given; otherwise the dialog keeps its
            // default.
            if (alertParams.keyListener != null) {
                dialog.setOnKeyListener(alertParams.keyListener);
            }
            return dialog;
        }

        public AlertDialog createWithTheme(int themeResId) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(themeResId)}, this, changeQuickRedirect, false, 3984, new Class[]{Integer.TYPE}, AlertDialog.class);
            if (result.isSupported) {
                return (AlertDialog) result.result;
            }
            // Same steps as create(), but with the caller's theme.
            final AlertDialog dialog = new AlertDialog(alertParams.context, themeResId);
            if (customParams != null) {
                dialog.setParams(customParams);
            }
            alertParams.apply(dialog.controller, customParams);

            dialog.setCancelable(alertParams.cancelable);
            dialog.setOnCancelListener(alertParams.cancelListener);
            if (alertParams.keyListener != null) {
                dialog.setOnKeyListener(alertParams.keyListener);
            }
            return dialog;
        }

        public AlertDialog showWithTheme(Integer themeResId) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{themeResId}, this, changeQuickRedirect, false, 3985, new Class[]{Integer.class}, AlertDialog.class);
            if (result.isSupported) {
                return (AlertDialog) result.result;
            }
            AlertDialog dialog;
            // A null theme falls back to create() and the default theme.
            if (themeResId == null) {
                dialog = create();
            } else {
                dialog = createWithTheme(themeResId.intValue());
            }
            // Width is set after show(), so it overrides whatever show() and the theme left in the
            // window attributes.
            dialog.show();
            // 宽度铺满屏幕
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setAttributes(params);
            return dialog;
        }

        public AlertDialog showFullWidth() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3986, new Class[0], AlertDialog.class);
            if (result.isSupported) {
                return (AlertDialog) result.result;
            }
            AlertDialog dialog = create();
            dialog.show();
            // 宽度铺满屏幕
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // -1 is the value of MATCH_PARENT, so the width matches the one set by showWithTheme.
            params.width = -1;
            dialog.getWindow().setAttributes(params);
            return dialog;
        }

        /**
         * @param themeResId Theme for the dialog, null for the default dialog theme
         * @param width      0: full width, xx: custom width
         * @param height     0: default height, xx: custom height
         * @return the shown dialog
         */
        public AlertDialog showWithThemeAndSize(Integer themeResId, int width, int height) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{themeResId, new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 3987, new Class[]{Integer.class, Integer.TYPE, Integer.TYPE}, AlertDialog.class);
            if (result.isSupported) {
                return (AlertDialog) result.result;
            }
            AlertDialog dialog;
            if (themeResId != null) {
                dialog = createWithTheme(themeResId);
            } else {
                dialog = create();
            }
            dialog.show();
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // Example: width 0 gives MATCH_PARENT and width 600 gives 600 px. Any other value,
            // including WRAP_CONTENT (-2), is passed through unchanged.
            params.width = width == 0 ? WindowManager.LayoutParams.MATCH_PARENT : width;
            // Height 0 keeps whatever height the window already had after show().
            if (height != 0) {
                params.height = height;
            }
            dialog.getWindow().setAttributes(params);
            return dialog;
        }

        public AlertDialog showWithSize(int width, int height) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 3988, new Class[]{Integer.TYPE, Integer.TYPE}, AlertDialog.class);
            if (result.isSupported) {
                return (AlertDialog) result.result;
            }
            // A null theme selects create(), so this is showWithThemeAndSize with the default
            // theme.
            return showWithThemeAndSize(null, width, height);
        }
    }
}
