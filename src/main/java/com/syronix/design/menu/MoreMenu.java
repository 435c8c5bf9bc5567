/*
 * Animated drop-down menu built on MoreMenuView. Besides columns and checkboxes it adds a title, a
 * row count (2 by default) and an OK button with its own callback. createView() reads every
 * setting at that moment, so setters take effect on the next show(). A click on the view's layer
 * layout notifies onDismiss when a callback is set and then closes the popup.
 */
package com.syronix.design.menu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.menu.api.ItemClickListener;
import com.syronix.design.menu.view.MoreMenuView;

public class MoreMenu extends BaseMenu<MoreMenu> {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected ItemClickListener bindViewCallBack;
    private String title;
    /**
     * Handed to the view separately from the shared MenuCallback, which is the one that receives
     * onDismiss.
     */
    private MoreMenuView.OkButtonCallBack okButtonCallBack;
    private String okBtnText;
    private int columns = 3;
    private boolean showCheckbox = true;
    private int rowCount = 2;

    public MoreMenu(Context context, int width, int height) {
        // Always passes true, so the base class builds an AnimatedDropDownPopup.
        super(context, width, height, true);
    }

    public MoreMenu(Context context) {
        this(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public MoreMenu setColumns(int columns) {
        this.columns = columns;
        return this;
    }

    public MoreMenu setShowCheckbox(boolean showCheckbox) {
        this.showCheckbox = showCheckbox;
        return this;
    }

    public MoreMenu setTitle(String title) {
        this.title = title;
        return this;
    }

    public MoreMenu setRowCount(int rowCount) {
        this.rowCount = rowCount;
        return this;
    }

    public MoreMenu setOkButtonCallBack(MoreMenuView.OkButtonCallBack okButtonCallBack) {
        this.okButtonCallBack = okButtonCallBack;
        return this;
    }

    public MoreMenu setOkText(String okBtnText) {
        this.okBtnText = okBtnText;
        return this;
    }

    @Override
    public View createView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11429, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        } else {
            // rowCount and columns are plain ints with no checks here, so zero or negative values
            // reach the view unchanged.
            MoreMenuView menuView = new MoreMenuView(context, columns, showCheckbox, title, rowCount, anchorView);
            menuView.setIMenuCallBack(callBack);
            menuView.setOkButtonCallBack(okButtonCallBack);
            menuView.setBindViewCallBack(bindViewCallBack);
            menuView.addItems(items);
            // Runs after addItems; okBtnText is still null here if setOkText was never called.
            menuView.setOkBtn(okBtnText);
            menuView.getLayerLayout().setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11430, new Class[]{View.class}, void.class).isSupported) {
                        // onDismiss is notified before the popup closes, and the popup closes even
                        // when no callback was set.
                        if (callBack != null) {
                            callBack.onDismiss();
                        }

                        if (getPopupWindow() != null) {
                            getPopupWindow().dismiss();
                        }

                    }
                }
            });
            return menuView;
        }
    }

}
