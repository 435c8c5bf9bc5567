/*
 * Hands out dialog builders and keeps the last bottom sheet dialog it made, so that dialog can be
 * closed later. The sized bottom sheet, menu and form methods each build a new
 * CustomHeightBottomSheetDialog, store it in dialog and pass it to the builder together with a
 * type code. The one-argument versions delegate to them with defaultSize for both sides. The list
 * and head-image builders receive the factory itself, which the head-image builder uses to show
 * its view. dismissViewDialog and dismissDialog run the base class dismissals, close the stored
 * bottom sheet and forget it.
 */
package com.syronix.design.dialog;

import android.app.Activity;

import com.baidu.homework.common.ui.dialog.DialogButtonListener;
import com.baidu.homework.common.ui.dimen.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.widget.CustomHeightBottomSheetDialog;

public class DialogFactory extends DialogButtonListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Screen height minus 48 dp, used for both width and height when no valid size is given; e.g.
     * a 2340 px tall screen at density 3 gives 2340 − 144 = 2196 px.
     */
    private int defaultSize = DensityUtils.getScreenHeight() - DensityUtils.dp2px(48.0F);
    /**
     * Holds only the most recent bottom sheet, menu or form dialog, because each sized create
     * method overwrites it; dismissDialog can therefore close only the latest one.
     */
    private CustomHeightBottomSheetDialog dialog;

    public ListDialogBuilder createListDialog(Activity activity) {
        // When a Robust patch reports isSupported, its result is returned instead of the builder
        // made below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 11285, new Class[]{Activity.class}, ListDialogBuilder.class);
        if (result.isSupported) {
            return (ListDialogBuilder) result.result;
        } else {
            // The list builder gets the factory rather than a prebuilt dialog, and the stored
            // dialog is left unchanged.
            return new ListDialogBuilder(this, activity, 5);
        }
    }

    public HeadImageDialogBuilder createHeadImageDialog(Activity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 11286, new Class[]{Activity.class}, HeadImageDialogBuilder.class);
        if (result.isSupported) {
            return (HeadImageDialogBuilder) result.result;
        } else {
            return new HeadImageDialogBuilder(this, activity, 6);
        }
    }

    public BottomSheetDialogBuilder createBottomSheetDialog(Activity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 11287, new Class[]{Activity.class}, BottomSheetDialogBuilder.class);
        if (result.isSupported) {
            return (BottomSheetDialogBuilder) result.result;
        } else {
            // Passes defaultSize for both sides, which the sized overload would also pick for
            // non-positive values.
            return this.createBottomSheetDialog(activity, this.defaultSize, this.defaultSize);
        }
    }

    public BottomSheetDialogBuilder createBottomSheetDialog(Activity activity, int width, int height) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 11288, new Class[]{Activity.class, Integer.TYPE, Integer.TYPE}, BottomSheetDialogBuilder.class);
        if (result.isSupported) {
            return (BottomSheetDialogBuilder) result.result;
        } else {
            // Zero or negative sizes fall back to defaultSize, so createBottomSheetDialog(a, 0,
            // 600) yields a dialog of defaultSize by 600.
            if (width <= 0) {
                width = this.defaultSize;
            }

            if (height <= 0) {
                height = this.defaultSize;
            }

            // Replaces any dialog stored earlier without dismissing it.
            this.dialog = new CustomHeightBottomSheetDialog(activity, width, height);
            // Type 7 is the value that BottomSheetDialogBuilder.create requires before it
            // configures and shows this dialog.
            return new BottomSheetDialogBuilder(activity, this.dialog, 7);
        }
    }

    public MenuDialogBuilder createMenuDialog(Activity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 11291, new Class[]{Activity.class}, MenuDialogBuilder.class);
        if (result.isSupported) {
            return (MenuDialogBuilder) result.result;
        } else {
            return this.createMenuDialog(activity, this.defaultSize, this.defaultSize);
        }
    }

    public MenuDialogBuilder createMenuDialog(Activity activity, int width, int height) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 11292, new Class[]{Activity.class, Integer.TYPE, Integer.TYPE}, MenuDialogBuilder.class);
        if (result.isSupported) {
            return (MenuDialogBuilder) result.result;
        } else {
            if (width <= 0) {
                width = this.defaultSize;
            }

            if (height <= 0) {
                height = this.defaultSize;
            }

            this.dialog = new CustomHeightBottomSheetDialog(activity, width, height);
            // Follows the same sizing and storing rules as the bottom sheet overload; only the
            // builder class and the type code differ, here 9 and 10 for the form builder.
            return new MenuDialogBuilder(activity, this.dialog, 9);
        }
    }

    public FormDialogBuilder createFormDialog(Activity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 11293, new Class[]{Activity.class}, FormDialogBuilder.class);
        if (result.isSupported) {
            return (FormDialogBuilder) result.result;
        } else {
            return this.createFormDialog(activity, this.defaultSize, this.defaultSize);
        }
    }

    public FormDialogBuilder createFormDialog(Activity activity, int width, int height) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 11294, new Class[]{Activity.class, Integer.TYPE, Integer.TYPE}, FormDialogBuilder.class);
        if (result.isSupported) {
            return (FormDialogBuilder) result.result;
        } else {
            if (width <= 0) {
                width = this.defaultSize;
            }

            if (height <= 0) {
                height = this.defaultSize;
            }

            this.dialog = new CustomHeightBottomSheetDialog(activity, width, height);
            return new FormDialogBuilder(activity, this.dialog, 10);
        }
    }

    /**
     * Runs the base view-dialog dismissal, then dismissDialog, which also runs the base
     * dismissDialog and closes the stored bottom sheet.
     */
    @Override
    public void dismissViewDialog() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11296, new Class[0], Void.TYPE).isSupported) {
            super.dismissViewDialog();
            this.dismissDialog();
        }
    }

    public void dismissDialog() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11297, new Class[0], Void.TYPE).isSupported) {
            // The alert, message or view dialog of the base closes too; its callers close those
            // through this method.
            super.dismissDialog();
            // Dismisses only a showing dialog, but clears the reference either way, so a later
            // call finds null and leaves the closed dialog alone.
            if (this.dialog != null && this.dialog.isShowing()) {
                this.dialog.dismiss();
            }

            this.dialog = null;
        }
    }
}
