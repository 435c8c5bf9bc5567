/*
 * Holds the settings that AlertDialog applies after showing: gravity, bottom-sheet mode,
 * outside-touch dismissal, close and primary buttons, title icon, background, entrance animation
 * and extra listeners. apply runs in a fixed order: it calls the controller setters, sets the
 * background, runs the onPreApply hook, starts the animation, runs the listeners in the order they
 * were added and runs onPostApply. It then calls refreshViews so the controller redraws with
 * everything set. Subclasses customise the result only through the two hooks.
 */
package com.baidu.homework.common.ui.dialog.core;

import android.view.Gravity;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.lib.R;

import java.util.ArrayList;
import java.util.List;

public class DialogParams {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Zero until a close button is set. The value is passed to the controller as is.
     */
    int closeIconRes;
    int gravity = Gravity.CENTER;
    boolean animate = false;
    /**
     * Passed to the controller on every apply; false unless set.
     */
    boolean touchOutsideDismiss;
    boolean cancelable = true;
    boolean centered = true;
    View.OnClickListener primaryListener;
    View.OnClickListener closeListener;
    View.OnClickListener cancelListener;

    public void setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    int primaryButtonId;
    int backgroundRes;
    int titleIconRes;
    /**
     * Null until the first listener is added.
     */
    private List<ApplyListener> listeners;

    boolean bottomSheet;

    public DialogParams addListener(ApplyListener listener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 3989, new Class[]{ApplyListener.class}, DialogParams.class);
        if (result.isSupported) {
            return (DialogParams) result.result;
        }
        // Null listeners are ignored. A listener added twice is kept twice and runs twice.
        if (listener != null) {
            if (listeners == null) {
                listeners = new ArrayList<>();
            }
            listeners.add(listener);
        }
        return this;
    }

    public DialogParams setCloseButton(int iconRes, View.OnClickListener listener) {
        this.closeIconRes = iconRes;
        this.closeListener = listener;
        return this;
    }

    public DialogParams useDefaultCloseButton() {
        this.closeIconRes = R.drawable.scrape_card_close_selector;
        this.closeListener = null;
        return this;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public boolean isBottomSheet() {
        return bottomSheet;
    }

    public DialogParams setCentered(boolean centered) {
        this.centered = centered;
        return this;
    }

    /**
     * Final, so subclasses can change its behaviour only through onPreApply and onPostApply.
     */
    final void apply(AlertController controller, View dialogView) {
        if (PatchProxy.proxy(new Object[]{controller, dialogView}, this, changeQuickRedirect, false, 3991, new Class[]{AlertController.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Every setter is called on each apply, so unset fields still push their defaults, such as
        // 0 ids and null listeners.
        controller.setCancelListener(cancelListener);
        controller.setTouchOutsideDismiss(touchOutsideDismiss);
        controller.setTitleIcon(titleIconRes);
        controller.setPrimaryButton(primaryButtonId, primaryListener);
        controller.setCloseButton(closeIconRes, closeListener);

        // 0 keeps the background that comes from the layout.
        if (backgroundRes > 0) {
            dialogView.setBackgroundResource(backgroundRes);
        }
        onPreApply(controller, dialogView);

        if (animate) {
            DialogAnimator.animateEntrance(dialogView);
        }
        if (listeners != null) {
            for (ApplyListener al : listeners) {
                al.onApply(controller, dialogView);
            }
        }
        onPostApply(controller, dialogView);
        // The refresh comes last so the controller reflects every change made by the setters,
        // hooks and listeners.
        controller.refreshViews();
    }

    public void onPreApply(AlertController controller, View dialogView) {
    }

    public void onPostApply(AlertController controller, View dialogView) {
    }

    public interface ApplyListener {
        void onApply(AlertController controller, View dialogView);
    }
}
