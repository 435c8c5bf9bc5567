/*
 * Collects list items and an item listener on top of the text builder's fields and, for style 3,
 * shows them through DialogUtil.showListDialog. create() adds an ApplyListener that removes the
 * root view's side margins and gives the custom content 28dp of padding at the top and bottom.
 * Other style codes go to the parent create().
 */
package com.baidu.homework.common.ui.dialog;

import android.app.Activity;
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

import java.util.List;

/**
 * Builds the list-style dialog (style 3).
 */
public class ListDialogBuilder extends TextDialogBuilder<ListDialogBuilder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stored by reference, not copied, so changes the caller makes to the list before create() are
     * the ones shown.
     */
    private List<? extends CharSequence> items;
    private DialogUtil.ItemListener itemListener;

    public ListDialogBuilder setItems(List<? extends CharSequence> items) {
        this.items = items;
        return this;
    }

    public ListDialogBuilder setItemListener(DialogUtil.ItemListener itemListener) {
        this.itemListener = itemListener;
        return this;
    }

    public ListDialogBuilder(DialogUtil paramsHolder, Activity activity, int style) {
        super(paramsHolder, activity, style);
    }

    @Override
    public AlertDialog create() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3878, new Class[0], AlertDialog.class);
        if (result.isSupported) {
            return (AlertDialog) result.result;
        }
        if (style != 3) {
            // For any other style the call chain ends in DialogBuilder.create(), which returns
            // null.
            return super.create();
        }
        // An existing DialogParams is reused, so each create() call adds another listener to it.
        if (viewCustomizer == null) {
            viewCustomizer = new DialogParams();
        }
        viewCustomizer.addListener(new DialogParams.ApplyListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onApply(AlertController controller, View rootView) {
                if (PatchProxy.proxy(new Object[]{controller, rootView}, this, changeQuickRedirect, false, 3879, new Class[]{AlertController.class, View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The cast assumes MarginLayoutParams on the root view; any other type throws
                // ClassCastException.
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) rootView.getLayoutParams();
                lp.rightMargin = 0;
                lp.leftMargin = 0;
                rootView.findViewById(R.id.iknow_alert_dialog_custom_content)
                        .setPadding(0, DensityUtils.dp2px(28.0F), 0, DensityUtils.dp2px(28.0F));
            }
        });
        // A listener that was held only weakly and has since been collected is passed as null.
        return paramsHolder.showListDialog(activity, title, message, positiveButton, callback == null ? null : callback.get(),
                items, itemListener, cancelable, canceledOnTouchOutside, onCancelListener, viewCustomizer, autoDismiss, fullScreen, width, height);
    }
}
