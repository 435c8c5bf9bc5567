/*
 * Holds a content text on top of the text builder's fields and, for style 1, shows it through
 * DialogUtil.showMessageDialog. create() registers an ApplyListener that gives the content scroll
 * panel a 28dp bottom margin when the dialog has neither message nor positive button text. The
 * no-argument constructor builds its own DialogUtil with style 1 and a null activity.
 */
package com.baidu.homework.common.ui.dialog;

import android.app.Activity;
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

public class MessageDialogBuilder extends TextDialogBuilder<MessageDialogBuilder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The body text, passed as the content argument. It is separate from the inherited message
     * field, which leftButton and setNegativeButton also write.
     */
    CharSequence contentMessage;

    public MessageDialogBuilder setContentMessage(CharSequence content) {
        contentMessage = content;
        return this;
    }

    public MessageDialogBuilder message(CharSequence content) {
        return setContentMessage(content);
    }

    public MessageDialogBuilder description(CharSequence content) {
        return setContentMessage(content);
    }

    /** A builder that shows through a DialogUtil of its own; setActivity names the activity. */
    public MessageDialogBuilder() {
        this(new DialogUtil(), null, 1);
    }

    public MessageDialogBuilder(DialogUtil paramsHolder, Activity activity, int style) {
        super(paramsHolder, activity, style);
    }

    @Override
    public AlertDialog create() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3880, new Class[0], AlertDialog.class);
        if (result.isSupported) {
            return (AlertDialog) result.result;
        }
        // Other styles go up to DialogBuilder.create(), which returns null.
        if (style != 1) {
            return super.create();
        }
        // A supplied DialogParams is reused, so each create() call adds another listener to it.
        if (viewCustomizer == null) {
            viewCustomizer = new DialogParams();
        }
        viewCustomizer.addListener(new DialogParams.ApplyListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onApply(AlertController controller, View rootView) {
                if (PatchProxy.proxy(new Object[]{controller, rootView}, this, changeQuickRedirect, false, 3881, new Class[]{AlertController.class, View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Without message and button, keep space below the content panel
                if (TextUtils.isEmpty(message) && TextUtils.isEmpty(positiveButton)) {
                    // The listener reads message and positiveButton when onApply runs, not when
                    // create() ran. The cast assumes the panel's layout params are
                    // MarginLayoutParams.
                    View scrollPanel = rootView.findViewById(R.id.iknow_alert_dialog_content_scroll_view_panel);
                    ViewGroup.MarginLayoutParams panelLP = (ViewGroup.MarginLayoutParams) scrollPanel.getLayoutParams();
                    panelLP.bottomMargin = DensityUtils.dp2px(28.0F);
                    // Setting the params again makes the view take the changed margin on its next
                    // layout.
                    scrollPanel.setLayoutParams(panelLP);
                }
            }
        });
        // A weakly held listener that has been collected is passed as null.
        return paramsHolder.showMessageDialog(activity, title, message, positiveButton, callback == null ? null : callback.get(),
                contentMessage, cancelable, canceledOnTouchOutside, onCancelListener, viewCustomizer, autoDismiss, fullScreen, width, height);
    }
}
