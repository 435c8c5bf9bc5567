/*
 * Non-animated, wrap-content drop-down that shows its items in a HintMenuView positioned by a tips
 * tag offset. It sets no click handler on the view, so nothing in this class dismisses the popup.
 */
package com.syronix.design.menu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.menu.view.HintMenuView;

public class HintMenu extends BaseMenu<HintMenu> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Handed to the view as the tips tag offset; nothing in this class changes them, so x stays 0
     * and y stays 5.
     */
    private int tipsTagOffsetX;
    private int tipsTagOffsetY = 5;

    public HintMenu(Context context, int width, int height) {
        super(context, width, height, false);
    }

    public HintMenu(Context context) {
        this(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public View createView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11428, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        } else {
            HintMenuView menuView = new HintMenuView(context);
            menuView.setIMenuCallBack(callBack);
            menuView.setTipsTagOffset(tipsTagOffsetX, tipsTagOffsetY);
            menuView.addItems(items);
            return menuView;
        }
    }

}
