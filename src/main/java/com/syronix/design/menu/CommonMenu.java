/*
 * Non-animated drop-down menu built on CommonMenuView that adds a title, a title size, an OK
 * button and a column count to the item grid. createView() keeps the view in a field so that the
 * close animation can be started later. It also registers this menu as the view's ICallBack.
 * Tapping the layer layout starts the close animation instead of dismissing directly. onOkClicked,
 * the ICallBack method here, notifies onDismiss and closes the popup.
 */
package com.syronix.design.menu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.menu.api.ItemClickListener;
import com.syronix.design.menu.view.CommonMenuView;

public class CommonMenu extends BaseMenu<CommonMenu> implements CommonMenuView.ICallBack {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected ItemClickListener bindViewCallBack;
    private CommonMenuView.ButtonCallBack buttonCallBack;
    /**
     * Set by createView(); it stays null until the first show, which startCloseAnimation() checks
     * for.
     */
    private CommonMenuView menuView;
    private String title;
    private String okText;
    /**
     * columns and columnCount are separate settings: columns goes only to the view constructor,
     * while columnCount goes both to the constructor and to addItems.
     */
    private int columns = 3;
    private boolean showCheckbox = true;
    private int titleSize = 2;
    private int columnCount = 1;

    /**
     * Always passes false, so the base class builds a plain BaseDropDownPopup.
     */
    public CommonMenu(Context context, int width, int height) {
        super(context, width, height, false);
    }

    public CommonMenu(Context context) {
        this(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public CommonMenu setColumns(int columns) {
        this.columns = columns;
        return this;
    }

    public CommonMenu setShowCheckbox(boolean showCheckbox) {
        this.showCheckbox = showCheckbox;
        return this;
    }

    public CommonMenu setTitle(String title) {
        this.title = title;
        return this;
    }

    public CommonMenu setTitleSize(int titleSize) {
        this.titleSize = titleSize;
        return this;
    }

    public CommonMenu setButtonCallBack(CommonMenuView.ButtonCallBack buttonCallBack) {
        this.buttonCallBack = buttonCallBack;
        return this;
    }

    public CommonMenu setOkText(String okText) {
        this.okText = okText;
        return this;
    }

    public CommonMenu setColumnCount(int columnCount) {
        this.columnCount = columnCount;
        return this;
    }

    /**
     * Only starts the view's close animation; this method does not dismiss the popup itself, and
     * before any show() it does nothing.
     */
    private void startCloseAnimation() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11422, new Class[0], void.class).isSupported) {
            if (menuView != null) {
                menuView.createCloseAnimation(true).start();
            }

        }
    }

    @Override
    public View createView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11424, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        } else {
            // A new view replaces the stored one on every show, so startCloseAnimation() acts on
            // the most recently built view.
            this.menuView = new CommonMenuView<>(context, columns, showCheckbox, title, titleSize, anchorView, columnCount);
            this.menuView.setIMenuCallBack(callBack);
            this.menuView.setButtonCallBack(buttonCallBack);
            this.menuView.setBindViewCallBack(bindViewCallBack);
            // Hands this menu to the view as its ICallBack, the interface whose onOkClicked() is
            // implemented below.
            this.menuView.setICallBack(this);
            this.menuView.addItems(items, columnCount, false);
            this.menuView.setOkBtn(okText);
            this.menuView.getLayerLayout().setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11427, new Class[]{View.class}, void.class).isSupported) {
                        startCloseAnimation();
                    }
                }
            });
            return this.menuView;
        }
    }

    /**
     * Same order as the other menus: callback first, then the popup, each skipped when null.
     */
    @Override
    public void onOkClicked() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11425, new Class[0], void.class).isSupported) {
            if (callBack != null) {
                callBack.onDismiss();
            }

            if (getPopupWindow() != null) {
                getPopupWindow().dismiss();
            }

        }
    }

}
