/*
 * Wraps an Android PopupWindow as a drop-down menu whose content view comes from a subclass's
 * createView(). Callers set items, callback, focus and anchor through chained setters, then call
 * show(), which builds the view, puts it in the popup and drops it below the anchor. The popup is
 * created once in the constructor and reused on every show. The animated flag chosen there decides
 * both the popup type and whether show() prepares an animation. Several methods first offer the
 * call to the Robust PatchProxy and return its result when the proxy reports the call as handled.
 */
package com.syronix.design.menu;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.menu.api.MenuCallback;
import com.syronix.design.menu.api.MenuItem;
import com.syronix.design.widget.AnimatedDropDownPopup;
import com.syronix.design.widget.BaseDropDownPopup;

import java.util.List;

/**
 * T is the concrete subclass, so setters can return it for chaining; the cast to T in each setter
 * only holds when a subclass names itself, as ChoiceMenu extends BaseMenu<ChoiceMenu> does.
 */
public abstract class BaseMenu<T extends BaseMenu> {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected Context context;
    protected PopupWindow popupWindow;
    protected View anchorView;

    protected List<? extends MenuItem> items;
    protected MenuCallback callBack;

    /**
     * Passed to showAsDropDown; nothing in this class assigns them, so they stay 0 unless a
     * subclass sets them.
     */
    protected int xOffset;
    protected int yOffset;
    /**
     * These flags are read in the constructor before any setter can run, so the popup starts with
     * both false; only focusable is applied again, in show().
     */
    protected boolean outsideTouchable = false;
    protected boolean focusable = false;
    private boolean animated = false;

    /**
     * Picks the popup type once: AnimatedDropDownPopup when animated is true, otherwise
     * BaseDropDownPopup. Width and height may be ViewGroup.LayoutParams constants such as
     * MATCH_PARENT, as the subclasses pass.
     */
    public BaseMenu(Context context, int width, int height, boolean animated) {
        this.context = context;
        this.animated = animated;
        if (animated) {
            if (popupWindow == null) {
                popupWindow = new AnimatedDropDownPopup(width, height);
                popupWindow.setBackgroundDrawable(new ColorDrawable());
                popupWindow.setOutsideTouchable(outsideTouchable);
                popupWindow.setFocusable(focusable);
            }
        } else {
            if (popupWindow == null) {
                popupWindow = new BaseDropDownPopup(width, height);
                popupWindow.setBackgroundDrawable(new ColorDrawable());
                popupWindow.setOutsideTouchable(outsideTouchable);
                popupWindow.setFocusable(focusable);
            }
        }
    }

    public abstract View createView();

    public T setItems(List<? extends MenuItem> items) {
        this.items = items;
        return (T) this;
    }

    public T setCallBack(MenuCallback callBack) {
        this.callBack = callBack;
        return (T) this;
    }

    public T setFocusable(boolean focusable) {
        this.focusable = focusable;
        return (T) this;
    }

    public T setAnchorView(View view) {
        this.anchorView = view;
        return (T) this;
    }

    /**
     * Builds a fresh content view through createView() on every call and returns it, or returns
     * null without touching the popup when createView() gives null.
     */
    public View show() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11416, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        } else {
            View view = this.createView();
            if (view == null) {
                return null;
            } else {
                this.popupWindow.setContentView(view);
                // The cast holds because the constructor built an AnimatedDropDownPopup whenever
                // animated is true; an exception while preparing is printed and the menu is still
                // shown.
                if (this.animated) {
                    try {
                        AnimatedDropDownPopup animatedPopup = (AnimatedDropDownPopup) this.popupWindow;
                        animatedPopup.prepareMenu(view, 300);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Re-applied here so that a setFocusable call made after construction takes effect
                // on the next show.
                this.popupWindow.setFocusable(this.focusable);
                // A new interceptor replaces the previous one on each show. A touch at y = -12
                // returns true and is swallowed, while y = 40 returns false and the popup
                // dispatches it normally.
                this.popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 11419, new Class[]{View.class, MotionEvent.class}, boolean.class);
                        if (result.isSupported) {
                            return (Boolean) result.result;
                        }
                        // Consume touches that land above the popup's top edge.
                        return !(event.getY() >= 0.0F);
                    }
                });
                // When the popup is already open, only its content view is swapped; it is not
                // moved to match the anchor or the offsets.
                if (!this.popupWindow.isShowing()) {
                    this.popupWindow.showAsDropDown(this.anchorView, this.xOffset, this.yOffset);
                }

                return view;
            }
        }
    }

    public boolean isShowing() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11418, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            return this.popupWindow != null && this.popupWindow.isShowing();
        }
    }

    public PopupWindow getPopupWindow() {
        return this.popupWindow;
    }
}
