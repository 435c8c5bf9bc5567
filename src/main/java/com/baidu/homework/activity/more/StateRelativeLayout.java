/*
 * Gives a RelativeLayout a pressed look by dimming each direct child to alpha 0.6 while pressed
 * and restoring 1.0 on release. setPressed decides whether to change the alpha, and
 * changeChildAlpha applies it. Children passed to addExcludeChild are skipped, so they keep
 * whatever alpha they had.
 */
package com.baidu.homework.activity.more;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.LinkedList;
import java.util.List;

/**
 * 带点击态的RelativeLayout
 */
public class StateRelativeLayout extends RelativeLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    public StateRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StateRelativeLayout(Context context) {
        super(context);
    }

    @Override
    public void setPressed(boolean pressed) {
        if (PatchProxy.proxy(new Object[]{new Byte(pressed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 737, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.setPressed(pressed);
        // While the layout is disabled, neither a press nor a release touches child alpha.
        if (isEnabled()) {
            if (pressed) {
                changeChildAlpha(0.6f);
            } else {
                changeChildAlpha(1f);
            }
        }
    }

    /**
     * Only direct children are changed, and the layout's own alpha stays as it is. Nested views
     * fade because their parent child's alpha is multiplied down.
     */
    private void changeChildAlpha(float alpha) {
        if (PatchProxy.proxy(new Object[]{new Float(alpha)}, this, changeQuickRedirect, false, 738, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        int count = getChildCount();

        for (int i = 0; i < count; ++i) {
            View v = getChildAt(i);

            // The list is null until the first exclusion is added, so the check avoids a
            // NullPointerException.
            if (mExcludeViews != null && mExcludeViews.contains(v)) {
                continue;
            }
            getChildAt(i).setAlpha(alpha);
        }
    }

    /**
     * Created lazily by addExcludeChild. Duplicate entries are allowed and simply cause the same
     * skip.
     */
    private List<View> mExcludeViews;

    public void addExcludeChild(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 739, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mExcludeViews == null) {
            mExcludeViews = new LinkedList<>();
        }

        // The exclusion takes effect at the next press or release, and a child's current alpha is
        // left as it is.
        mExcludeViews.add(view);
    }
}
