/*
 * Builds a dialog around a caller-supplied view and shows it through the DialogUtil the builder
 * holds. create() first narrows the width to two thirds of the screen for a landscape activity
 * when landscapeFullscreen is set. Then, only for style 2, it registers an ApplyListener on the
 * DialogParams that strips the root view's side margins and sets the custom content padding.
 * Finally it hands every collected field, plus the custom view and theme, to showViewDialog.
 */
package com.baidu.homework.common.ui.dialog;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.common.ui.dialog.core.AlertController;
import com.baidu.homework.common.ui.dialog.core.AlertDialog;
import com.baidu.homework.common.ui.dialog.core.DialogParams;
import com.baidu.homework.common.ui.dimen.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.lib.R;

public class CustomViewDialogBuilder extends TextDialogBuilder<CustomViewDialogBuilder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    protected View customView;
    /**
     * Package-private and false by default; when true and the activity requests landscape,
     * create() replaces whatever width and height were set.
     */
    boolean landscapeFullscreen = false;
    /**
     * Boxed so it can stay null when no theme was chosen; passed as the last argument to
     * showViewDialog.
     */
    protected Integer theme;
    /**
     * Starts true and is cleared by create() once a message or positive button text exists;
     * create() never sets it back, so a builder reused after that keeps the padded layout.
     */
    boolean defaultPadding = true;

    public CustomViewDialogBuilder(DialogUtil paramsHolder, Activity activity, int style) {
        super(paramsHolder, activity, style);
    }

    public CustomViewDialogBuilder setCustomView(View view) {
        customView = view;
        return this;
    }

    @Override
    public AlertDialog create() {
        // If the patch proxy reports the call as supported, its result is returned and the body is
        // skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3915, new Class[0], AlertDialog.class);
        if (result.isSupported) {
            return (AlertDialog) result.result;
        }
        // Runs before the style check, so width and height change even when create() then returns
        // null. Example: a screen width of 1081 gives 1081 * 2 = 2162, and 2162 / 3 = 720 in
        // integer division.
        if (landscapeFullscreen && activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            width = (DensityUtils.getScreenWidth() * 2) / 3;
            height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // Any style other than 2 yields null and shows nothing.
        if (style != 2) {
            return null;
        }
        // A new DialogParams is made only when none was set. An existing one is reused, so each
        // create() call adds one more listener to it.
        if (viewCustomizer == null) {
            viewCustomizer = new DialogParams();
        }
        // Either text being present switches to the padded layout of 20dp on the sides and 28dp at
        // the bottom.
        if (!TextUtils.isEmpty(message) || !TextUtils.isEmpty(positiveButton)) {
            defaultPadding = false;
        }
        if (defaultPadding) {
            viewCustomizer.addListener(new DialogParams.ApplyListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onApply(AlertController controller, View rootView) {
                    if (PatchProxy.proxy(new Object[]{controller, rootView}, this, changeQuickRedirect, false, 3916, new Class[]{AlertController.class, View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The cast assumes the root view's layout params are MarginLayoutParams; any
                    // other type throws ClassCastException.
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) rootView.getLayoutParams();
                    lp.rightMargin = 0;
                    lp.leftMargin = 0;
                    rootView.findViewById(R.id.iknow_alert_dialog_custom_content).setPadding(0, 0, 0, 0); // Cancel padding
                }
            });
        } else {
            viewCustomizer.addListener(new DialogParams.ApplyListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onApply(AlertController controller, View rootView) {
                    if (PatchProxy.proxy(new Object[]{controller, rootView}, this, changeQuickRedirect, false, 3917, new Class[]{AlertController.class, View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) rootView.getLayoutParams();
                    lp.rightMargin = 0;
                    lp.leftMargin = 0;
                    rootView.findViewById(R.id.iknow_alert_dialog_custom_content)
                            .setPadding(DensityUtils.dp2px(20.0F), 0, DensityUtils.dp2px(20.0F), DensityUtils.dp2px(28.0F));
                }
            });
        }

        // The listener is held weakly, so one that has already been collected is passed as null.
        return paramsHolder.showViewDialog(activity, title, message, positiveButton, callback != null ? callback.get() : null,
                customView, cancelable, canceledOnTouchOutside, onCancelListener, viewCustomizer, autoDismiss, fullScreen, width, height, theme);

    }
}
