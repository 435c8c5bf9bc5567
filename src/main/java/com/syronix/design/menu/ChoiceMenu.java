/*
 * Animated drop-down menu that lays its items out in a ChoiceMenuView with a column count (3 by
 * default) and optional checkboxes. createView() passes the shared callback, the item-bind
 * listener and the items into the view. A click on the view's layer layout notifies onDismiss and
 * closes the popup.
 */
package com.syronix.design.menu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.menu.api.ItemClickListener;
import com.syronix.design.menu.view.ChoiceMenuView;

public class ChoiceMenu extends BaseMenu<ChoiceMenu> {
    public static ChangeQuickRedirect changeQuickRedirect;

    protected ItemClickListener bindViewCallBack;
    private int columns = 3;
    private boolean showCheckbox = true;

    /**
     * Always passes true, so the base class builds an AnimatedDropDownPopup for this menu.
     */
    public ChoiceMenu(Context context, int width, int height) {
        super(context, width, height, true);
    }

    /**
     * Defaults to full width and content height.
     */
    public ChoiceMenu(Context context) {
        this(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public ChoiceMenu setColumns(int columns) {
        this.columns = columns;
        return this;
    }

    public ChoiceMenu setShowCheckbox(boolean showCheckbox) {
        this.showCheckbox = showCheckbox;
        return this;
    }

    @Override
    public View createView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11420, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        } else {
            // Columns, the checkbox flag and the anchor are read only here, so setters called
            // after show() apply on the next show().
            ChoiceMenuView menuView = new ChoiceMenuView(context, columns, showCheckbox, anchorView);
            menuView.setIMenuCallBack(callBack);
            menuView.setBindViewCallBack(bindViewCallBack);
            menuView.addItems(items);
            menuView.getLayerLayout().setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11421, new Class[]{View.class}, void.class).isSupported) {
                        // onDismiss runs before dismiss() and only when a callback was set; the
                        // popup is closed even without one.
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
