/*
 * A RelativeLayout that is focusable in touch mode and, once a focus listener is set, takes focus
 * on touch-down when neither it nor any descendant holds focus. The listener is kept in a public
 * field and wrapped, so it hears that the layout as a whole has focus whenever the layout or any
 * descendant does. The touch path and the focus wrapper both use the same recursive descendant
 * search.
 */
package com.cocos.game;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class CocosRelativeLayout extends RelativeLayout {

    public OnFocusChangeListener focusChangeListener;

    public CocosRelativeLayout(Context context) {
        super(context);
        // While the device is in touch mode, Android's requestFocus fails for a view that is not
        // focusable in touch mode, so this is what lets the grab in dispatchTouchEvent work.
        setFocusableInTouchMode(true);
    }

    /**
     * 计算此视图内部是否有焦点元素。
     */
    public boolean hasFocusInChildren(View view) {
        // A view that is not a ViewGroup has no children and yields false. The search is
        // depth-first and stops at the first focused descendant.
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0, ct = viewGroup.getChildCount(); i < ct; ++i) {
                View child = viewGroup.getChildAt(i);
                if (child.hasFocus()) {
                    return true;
                } else if (hasFocusInChildren(child)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The listener check means focus is taken on touch only after setOnFocusChangeListener has
        // installed a listener.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && focusChangeListener != null && !hasFocus()) {
            if (!hasFocusInChildren(this)) {
                requestFocus();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void setOnFocusChangeListener(final OnFocusChangeListener l) {
        focusChangeListener = l;
        super.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (focusChangeListener != null) {
                    boolean hasViewGroupFocus = hasFocus || hasFocusInChildren(CocosRelativeLayout.this);
                    focusChangeListener.onFocusChange(CocosRelativeLayout.this, hasViewGroupFocus);
                }
            }
        });
    }
}
