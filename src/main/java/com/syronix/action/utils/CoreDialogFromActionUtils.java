/*
 * showDialog builds an MDialog from the page's DialogBean and attaches one ButtonCallback to all
 * three buttons. That single listener reports whichever button was pressed, as its DialogAction
 * name in lower case.
 */
package com.syronix.action.utils;

import android.app.Activity;

import com.syronix.action.core.CoreShowDialogAction;
import com.syronix.dialogs.DialogAction;
import com.syronix.dialogs.MDialog;

/**
 * Shows the dialog that a page asks for, and tells which button was pressed: "positive",
 * "negative" or "neutral".
 */
public class CoreDialogFromActionUtils {

    public interface IOnButtonClick {
        void onButtonClick(String res);
    }

    private CoreDialogFromActionUtils() {
    }

    public static MDialog showDialog(Activity activity, CoreShowDialogAction.DialogBean bean, final IOnButtonClick onClick) {
        // Returns null and shows nothing when there is no live Activity or no bean, so callers
        // must handle a null dialog.
        if (activity == null || activity.isFinishing() || bean == null) {
            return null;
        }
        MDialog.ButtonCallback callback = new MDialog.ButtonCallback() {
            @Override
            public void onClick(MDialog dialog, DialogAction which) {
                if (onClick != null) {
                    // name().toLowerCase() uses the default locale, so an action named POSITIVE is
                    // reported as "positive".
                    onClick.onButtonClick(which.name().toLowerCase());
                }
            }
        };
        // Only cancelOutSide equal to 1 makes the dialog cancelable; any other value, 0 included,
        // keeps it up until a button is pressed.
        return new MDialog.Builder(activity)
                .title(bean.title)
                .content(bean.description)
                .positiveText(bean.positive)
                .negativeText(bean.negative)
                .neutralText(bean.neutral)
                .cancelable(bean.cancelOutSide == 1)
                .onPositive(callback)
                .onNegative(callback)
                .onNeutral(callback)
                .show();
    }
}
