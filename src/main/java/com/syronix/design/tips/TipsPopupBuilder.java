/*
 * Builds and shows a tip bubble below an anchor view. The constructor creates one focusable,
 * outside-touchable popup window. The chained setters only record values, and show() reads them to
 * build a UxcTipsView and display it. For that reason every setter must be called before show().
 */
package com.syronix.design.tips;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.widget.BaseDropDownPopup;
import com.syronix.design.widget.UxcTipsView;

public class TipsPopupBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected Context context;
    protected View anchorView;
    protected PopupWindow popupWindow;
    protected boolean outsideTouchable = true;
    protected int xOffset;
    protected int yOffset;
    private int style = 2;
    private int gravity;
    private int tagOffset;
    private String contentText;

    /**
     * width and height become the popup's size. A transparent ColorDrawable background is set
     * together with outside-touchable, so taps outside the window can close it.
     */
    public TipsPopupBuilder(Context context, int width, int height) {
        this.context = context;

        if (popupWindow == null) {
            popupWindow = new BaseDropDownPopup(width, height);
            popupWindow.setBackgroundDrawable(new ColorDrawable());
            popupWindow.setOutsideTouchable(outsideTouchable);
            popupWindow.setFocusable(true);
        }
    }

    /**
     * Both dimensions are WRAP_CONTENT, so the popup takes the size of the tips view it receives.
     */
    public TipsPopupBuilder(Context context) {
        this(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public TipsPopupBuilder setAnchor(View anchor) {
        anchorView = anchor;
        return this;
    }

    public TipsPopupBuilder setStyle(int style) {
        this.style = style;
        return this;
    }

    public TipsPopupBuilder setContentText(String contentText) {
        this.contentText = contentText;
        return this;
    }

    public TipsPopupBuilder setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }


    /**
     * When PatchProxy reports the call as supported, its result is returned and the body is
     * skipped. Otherwise each call builds a new UxcTipsView and makes it the popup's content. The
     * window is shown at the anchor, using xOffset and yOffset, only if it is not already showing.
     * A repeat call therefore swaps the content in place and returns the new view.
     */
    public UxcTipsView show() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12154, new Class[0], UxcTipsView.class);
        if (proxy.isSupported) {
            return (UxcTipsView) proxy.result;
        }
        UxcTipsView view = new UxcTipsView(context, style);
        view.setTrigonGravity(gravity);
        view.setTipsTagOffset(tagOffset);
        view.setContentText(contentText);

        popupWindow.setContentView(view);

        if (!popupWindow.isShowing()) {
            popupWindow.showAsDropDown(anchorView, xOffset, yOffset);
        }
        return view;

    }


}
