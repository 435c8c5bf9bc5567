/*
 * A NestedScrollView that reports each scroll position change to one optional listener after the
 * normal scroll handling runs. Setting a new ScrollInterface replaces the previous one, and
 * passing null stops the callbacks.
 */
package com.syronix.design.test.title;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CustomNestedScrollView extends NestedScrollView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ScrollInterface mScrollInterface;

    public void setScrollInterface(ScrollInterface scrollInterface) {
        this.mScrollInterface = scrollInterface;
    }

    public CustomNestedScrollView(Context context) {
        super(context);
    }

    public CustomNestedScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // A Robust patch that supports this call replaces the whole method, including the listener
        // callback.
        if (PatchProxy.proxy(new Object[]{new Integer(l), new Integer(t), new Integer(oldl), new Integer(oldt)}, this, changeQuickRedirect, false, 12153, new Class[]{int.class, int.class, int.class, int.class}, void.class).isSupported) {
            return;
        }
        super.onScrollChanged(l, t, oldl, oldt);
        // Positions are scroll offsets in pixels: scrolling down 30 px from offset 100 gives t 130
        // and oldt 100.
        if (mScrollInterface != null) {
            mScrollInterface.onScrolled(l, t, oldl, oldt);
        }
    }

    /**
     * Callback that receives the new (l, t) and previous (oldl, oldt) horizontal and vertical
     * scroll offsets.
     */
    public interface ScrollInterface {
        void onScrolled(int l, int t, int oldl, int oldt);
    }
}
