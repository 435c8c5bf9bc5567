/*
 * Removes from a ViewGroup the first direct child that a caller-supplied ViewFilter accepts.
 */
package com.baidu.homework.livecommon.widget;

import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewGroupUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface ViewFilter {
        boolean matches(View view);
    }

    // 移除第一个符合条件的子View
    public static void removeMatchingChild(ViewGroup viewGroup, ViewFilter viewFilter) {
        // A null group is ignored; the filter is only called when the group has children.
        if (PatchProxy.proxy(new Object[]{viewGroup, viewFilter}, null, changeQuickRedirect, true, 8102, new Class[]{ViewGroup.class, ViewFilter.class}, Void.TYPE).isSupported || viewGroup == null) {
            return;
        }
        // The child count is read once. This is fine because the loop returns right after the
        // first removal, so the shifted indices are never used.
        for (int i = 0, count = viewGroup.getChildCount(); i < count; i++) {
            View child = viewGroup.getChildAt(i);
            if (viewFilter.matches(child)) {
                viewGroup.removeView(child);
                return;
            }
        }
    }
}
