/*
 * Extends DialogParams with one extra step during apply: when orangeSecondButton is set, the
 * second button gets an orange background before animation and listeners run. Its flags are
 * package-private, so only code in this package can set them.
 */
package com.baidu.homework.common.ui.dialog.core;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.api.R;

public class ButtonStyleParams extends DialogParams {
    public static ChangeQuickRedirect changeQuickRedirect;
    boolean largeText = false;
    boolean hasFooter = false;
    boolean orangeSecondButton = false;

    @Override
    public DialogParams useDefaultCloseButton() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3996, new Class[0], DialogParams.class);
        if (result.isSupported) {
            return (DialogParams) result.result;
        }
        // Delegates so both method names share one body and return this same object.
        return resetCloseButton();
    }

    /**
     * Same effect as the base useDefaultCloseButton, with the drawable taken from com.dradenor.api.R
     * and the more specific return type.
     */
    public ButtonStyleParams resetCloseButton() {
        this.closeIconRes = R.drawable.scrape_card_close_selector;
        this.closeListener = null;
        return this;
    }

    @Override
    public void onPreApply(AlertController controller, View dialogView) {
        if (PatchProxy.proxy(new Object[]{controller, dialogView}, this, changeQuickRedirect, false, 3994, new Class[]{AlertController.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Runs inside DialogParams.apply after the controller setters and the dialog background,
        // so this background replaces any earlier one on that button.
        if (orangeSecondButton) {
            dialogView.findViewById(R.id.iknow_alert_dialog_button2)
                    .setBackgroundResource(com.syronix.airclass.R.drawable.common_alter_dialog_selector_pbt_orange);
        }
    }

    /**
     * Left empty, so only controller.refreshViews() follows the apply listeners.
     */
    @Override
    public void onPostApply(AlertController controller, View dialogView) {
    }
}
