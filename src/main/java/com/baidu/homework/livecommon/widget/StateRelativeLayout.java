/*
 * A RelativeLayout that gives visual feedback on press by dimming its content to 0.6 alpha and
 * restoring it to 1.0 on release, but only while it is enabled. changeChildAlpha fades the whole
 * layout until views have been registered with addExcludeChild. After that, it fades each direct
 * child that is not in the list, so excluded children keep their alpha. Each method runs its body
 * only when PatchProxy does not report the call as supported.
 */
package com.baidu.homework.livecommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.LinkedList;
import java.util.List;

public class StateRelativeLayout extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<View> mExcludeViews;

    public StateRelativeLayout(Context context) {
        super(context);
    }

    public StateRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        if (!PatchProxy.proxy(new Object[]{new Byte(pressed ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 7988, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            super.setPressed(pressed);
            // A disabled layout skips dimming, so a press leaves every alpha as it was.
            if (isEnabled()) {
                if (pressed) {
                    changeChildAlpha(0.6f);
                } else {
                    changeChildAlpha(1.0f);
                }
            }
        }
    }

    private void changeChildAlpha(float alpha) {
        if (!PatchProxy.proxy(new Object[]{new Float(alpha)}, this, changeQuickRedirect, false, 7989, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            int count = getChildCount();
            // If there are no exclusions or no children, this sets the layout's own alpha, which
            // fades everything inside it; for example, a press with an empty list calls
            // setAlpha(0.6f).
            if (this.mExcludeViews == null || this.mExcludeViews.size() == 0 || count == 0) {
                setAlpha(alpha);
                return;
            }
            // Dim every child except the excluded ones
            for (int i = 0; i < count; i++) {
                if (!this.mExcludeViews.contains(getChildAt(i))) {
                    getChildAt(i).setAlpha(alpha);
                }
            }
        }
    }

    public void addExcludeChild(View child) {
        if (!PatchProxy.proxy(new Object[]{child}, this, changeQuickRedirect, false, 7990, new Class[]{View.class}, Void.TYPE).isSupported) {
            if (this.mExcludeViews == null) {
                this.mExcludeViews = new LinkedList<>();
            }
            // Duplicates are not checked, so adding the same view twice only lengthens the
            // contains scan.
            this.mExcludeViews.add(child);
        }
    }
}
