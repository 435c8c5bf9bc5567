/*
 * Intercepts the back press of a hybrid page so it can ask for confirmation first. onBackPressed
 * calls showCloseDialog and falls back to the provider's default back handling only when no dialog
 * is shown. The dialog's texts come from the inherited hybridParams. Its two buttons read
 * hybridParams.closeBtn to decide which one closes the page: 0 makes the positive button close it,
 * 1 the negative button. Closing calls onPageClose before finishing the activity, and the shared
 * activity field is checked before each use.
 */
package com.baidu.homework.activity.live.web.pages;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.dialogs.DialogAction;
import com.syronix.dialogs.MDialog;
import com.syronix.page.provider.PageCloseProvider;

public class LiveWebClosePage extends PageCloseProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The empty body replaces destroy handling, so the provider's own onDestroy is not called from
     * here.
     */
    @Override
    public void onDestroy() {
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 696, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Example: with dialogTitle set, the dialog shows and the default back action is skipped;
        // with both title and subtitle empty, super.onBackPressed runs as usual.
        if (!showCloseDialog()) {
            super.onBackPressed();
        }
    }

    // Shows the exit confirmation dialog configured in the page params; returns whether it was shown.
    public boolean showCloseDialog() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 697, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (hybridParams == null) {
            return false;
        } else {
            // At least one of title or subtitle must be non-empty. When both are null or empty,
            // nothing is shown, and false lets the caller go back normally.
            if (TextUtils.isEmpty(hybridParams.dialogTitle) && TextUtils.isEmpty(hybridParams.dialogSubTitle)) {
                return false;
            }
            new MDialog.Builder(activity)
                    .title(hybridParams.dialogTitle)
                    .content(hybridParams.dialogSubTitle)
                    .positiveText(hybridParams.dialogPositiveText)
                    .negativeText(hybridParams.dialogNegativeText)
                    .cancelable(true)
                    .onPositive(new MDialog.ButtonCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(MDialog dialog, DialogAction action) {
                            if (PatchProxy.proxy(new Object[]{dialog, action}, this, changeQuickRedirect, false,
                                    701, new Class[]{MDialog.class, DialogAction.class},
                                    Void.TYPE).isSupported) {
                                return;
                            }
                            // Stops if the activity is gone or already finishing, so a late click
                            // cannot finish it again.
                            if (activity == null || activity.isFinishing()) {
                                return;
                            }
                            // The params are re-read at click time. If they are null, the page
                            // finishes without onPageClose. With closeBtn 0 this button closes the
                            // page; any other value leaves the page open.
                            if (hybridParams == null) {
                                activity.finish();
                            } else if (hybridParams.closeBtn == 0) {
                                onPageClose();
                                activity.finish();
                            }
                        }
                    })
                    .onNegative(new MDialog.ButtonCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(MDialog dialog, DialogAction action) {
                            if (PatchProxy.proxy(new Object[]{dialog, action}, this, changeQuickRedirect, false,
                                    700, new Class[]{MDialog.class, DialogAction.class},
                                    Void.TYPE).isSupported) {
                                return;
                            }
                            if (activity == null || activity.isFinishing()) {
                                return;
                            }
                            // This mirrors the positive button: closeBtn 1 makes the negative
                            // button the closing one. For example, closeBtn 0 followed by a
                            // negative tap keeps the page.
                            if (hybridParams == null) {
                                activity.finish();
                            } else if (hybridParams.closeBtn == 1) {
                                onPageClose();
                                activity.finish();
                            }
                        }
                    }).build().show();
            // Returns true as soon as the dialog is shown, before any button is pressed, so the
            // callbacks decide later whether the page closes.
            return true;
        }
    }
}
