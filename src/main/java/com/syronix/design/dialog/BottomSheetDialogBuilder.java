/*
 * Collects options for a Material bottom sheet through chained setters and, in create, applies
 * them to the CustomHeightBottomSheetDialog given at construction. create puts a new
 * BottomSheetView into that dialog and passes it the title, content view, callback and
 * close-button flag. Unless full screen is set, it also applies the content margins and sheet
 * padding, then sets a background on the sheet container and shows the dialog. Setter values are
 * read only inside create, so a change made after create reaches the dialog only when create runs
 * again.
 */
package com.syronix.design.dialog;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.WindowManager;

import com.baidu.homework.common.ui.dimen.DensityUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.R;
import com.syronix.design.tint.ScreenUtil;
import com.syronix.design.dialog.template.BottomSheetView;
import com.syronix.design.dialog.template.callback.BottomSheetCallBack;
import com.syronix.design.widget.CustomHeightBottomSheetDialog;

public class BottomSheetDialogBuilder {
    /**
     * Robust redirect that PatchProxy consults at the start of create.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = true;
    private Drawable background;
    /**
     * Only 7, the value DialogFactory.createBottomSheetDialog passes, makes create configure and
     * show the dialog.
     */
    private int type;
    private Activity activity;
    /**
     * Supplied by the caller and reused: each create call sets a fresh BottomSheetView as its
     * content, replacing the one set before.
     */
    private CustomHeightBottomSheetDialog dialog;
    private BottomSheetCallBack callback;
    private BottomSheetView sheetView;
    private String title;

    /**
     * 16 dp converted to pixels once per builder, e.g. 32 px at a display density of 2; the four
     * content margins below copy this value, so they must stay declared after it.
     */
    private int defaultMargin = DensityUtils.dp2px(16.0F);
    private int contentMarginLeft = defaultMargin;
    private int contentMarginTop = defaultMargin;
    private int contentMarginRight = defaultMargin;
    private int contentMarginBottom = defaultMargin;
    private View contentView;

    private Drawable sheetBackground;
    private int sheetPaddingLeft = 0;
    private int sheetPaddingTop = 0;
    private int sheetPaddingRight = 0;
    /**
     * Only the bottom padding has a non-zero default, 12 dp in pixels.
     */
    private int sheetPaddingBottom = DensityUtils.dp2px(12.0F);
    /**
     * Passed to the BottomSheetView constructor and, when true, makes create skip both the content
     * margins and the sheet padding.
     */
    private boolean fullScreen = false;
    private boolean closeButton = false;


    public BottomSheetDialogBuilder(Activity activity, CustomHeightBottomSheetDialog dialog, int type) {
        this.activity = activity;
        this.type = type;
        this.dialog = dialog;
    }

    public BottomSheetDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public BottomSheetDialogBuilder setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        return this;
    }

    public BottomSheetDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public BottomSheetDialogBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }

    public BottomSheetDialogBuilder setCallback(BottomSheetCallBack callback) {
        this.callback = callback;
        return this;
    }

    public BottomSheetDialogBuilder setContentView(View contentView){
        this.contentView = contentView;
        return this;
    }

    /**
     * Values are pixels, not dp, and reach the sheet only when fullScreen is false.
     */
    public BottomSheetDialogBuilder setContentViewMargins(int left, int top, int right, int bottom){
        this.contentMarginLeft = left;
        this.contentMarginTop = top;
        this.contentMarginRight = right;
        this.contentMarginBottom = bottom;
        return this;
    }

    /**
     * Padding of the sheet layout, in pixels; like the margins, it is ignored in full-screen mode.
     */
    public BottomSheetDialogBuilder setPadding(int left, int top, int right, int bottom){
        this.sheetPaddingLeft = left;
        this.sheetPaddingTop = top;
        this.sheetPaddingRight = right;
        this.sheetPaddingBottom = bottom;
        return this;
    }

    /**
     * Returns what create returns; for type 7, create has already shown the dialog before this
     * show call.
     */
    public BottomSheetDialog show(){
        BottomSheetDialog dialog = create();
        dialog.show();
        return dialog;
    }

    public BottomSheetDialogBuilder setCloseButton(boolean closeButton) {
        this.closeButton = closeButton;
        return this;
    }

    public BottomSheetDialog create() {
        // PatchProxy.proxy lets a loaded Robust patch replace this method: when it reports
        // isSupported, its result is returned and nothing below runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11284, new Class[0], BottomSheetDialog.class);
        if (result.isSupported) {
            return (BottomSheetDialog) result.result;
        } else {
            // For any other type, the passed dialog is returned without being configured or shown.
            if (this.type == 7) {
                if (this.dialog == null) {
                    return null;
                }

                Configuration configuration = this.activity.getResources().getConfiguration();
                // 1 is Configuration.ORIENTATION_PORTRAIT, so only in portrait with a navigation
                // bar is the window's y offset set to the bar's height, e.g. y = 126 for a 126 px
                // bar.
                if (ScreenUtil.hasNavigationBar(this.activity) && 1 == configuration.orientation) {
                    WindowManager.LayoutParams params = this.dialog.getWindow().getAttributes();
                    params.y = ScreenUtil.getNavigationBarHeight(this.activity);
                    this.dialog.getWindow().setAttributes(params);
                }

                this.dialog.setCancelable(this.cancelable);
                this.dialog.setCanceledOnTouchOutside(this.canceledOnTouchOutside);
                // A new view is made on each create call, so title and content from an earlier
                // call are not carried over.
                this.sheetView = new BottomSheetView(this.activity, this.fullScreen);
                dialog.setContentView(this.sheetView);
                this.sheetView.setBottomSheetCallBack(this.callback);
                this.sheetView.setTitleText(title);
                this.sheetView.setContentView(contentView);
                this.sheetView.setCloseBtn(closeButton);

                if (sheetBackground != null) {
                    this.sheetView.setBottomSheetViewBackground(sheetBackground);
                }

                if (!this.fullScreen) {
                    this.sheetView.setContentViewMargins(contentMarginLeft, contentMarginTop, contentMarginRight, contentMarginBottom);
                    this.sheetView.setSheetLayoutPadding(sheetPaddingLeft, sheetPaddingTop, sheetPaddingRight, sheetPaddingBottom);
                }

                // A null background falls back to the library's default bottom sheet shape
                // drawable.
                Drawable drawable = this.background;
                if (this.background == null) {
                    drawable = this.activity.getResources().getDrawable(R.drawable.common_ui_dialog_bottom_sheet_shape_t_round);
                }

                // design_bottom_sheet is the container that Material's BottomSheetDialog builds in
                // setContentView, so this lookup finds it only because the content view was set
                // above.
                this.dialog.getWindow().findViewById(com.google.android.material.R.id.design_bottom_sheet).setBackgroundDrawable(drawable);
                // Shows the dialog only if it is not already showing, so calling create on a
                // visible dialog reconfigures it in place.
                if (!this.dialog.isShowing()) {
                    this.dialog.show();
                }
            }

            return this.dialog;
        }
    }
}
