/*
 * Animated drop-down that shows a plain item list in a SingleMenuView tied to the menu's anchor
 * view, with no column, checkbox or button options. Tapping the view's layer layout calls
 * onDismiss when a callback is set and then closes the popup.
 */
package com.syronix.design.menu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.menu.view.SingleMenuView;

public class SingleMenu extends BaseMenu<SingleMenu> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Full width and content height, delegating to the three-argument constructor, which always
     * requests an animated popup.
     */
    public SingleMenu(Context context) {
        this(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public SingleMenu(Context context, int width, int height) {
        super(context, width, height, true);
    }

    @Override
    public View createView() {
        // When the patch proxy reports the call as handled, its view is returned and no
        // SingleMenuView is built.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11431, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        } else {
            SingleMenuView menuView = new SingleMenuView(context, anchorView);
            menuView.setIMenuCallBack(callBack);
            menuView.addItems(items);
            menuView.getLayerLayout().setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11432, new Class[]{View.class}, void.class).isSupported) {
                        // The popup is dismissed even when no callback was set; the callback, when
                        // present, hears about it first.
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
