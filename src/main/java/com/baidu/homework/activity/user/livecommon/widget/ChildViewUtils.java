/*
 * Removes the direct children of a container that a caller-supplied filter picks.
 */
package com.baidu.homework.activity.user.livecommon.widget;

import android.view.View;
import android.view.ViewGroup;

/**
 * Removes a container's direct children that a filter picks.
 */
public class ChildViewUtils {

    public interface ViewFilter {
        boolean matches(View child);
    }

    public static void removeMatchingChildren(ViewGroup container, ViewFilter filter) {
        // A null container or filter makes the call a no-op.
        if (container == null || filter == null) {
            return;
        }
        // Walks from the last index down, because removing a child shifts every later child's
        // index one place lower.
        for (int i = container.getChildCount() - 1; i >= 0; i--) {
            if (filter.matches(container.getChildAt(i))) {
                container.removeViewAt(i);
            }
        }
    }
}
