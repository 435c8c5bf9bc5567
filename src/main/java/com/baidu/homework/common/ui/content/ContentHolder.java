/*
 * Puts a FrameLayout where the content view was and moves the content inside it, keeping its index
 * and LayoutParams so the surrounding layout is unchanged. Status views added later draw above the
 * content, and showStatusView keeps at most one of them.
 */
package com.baidu.homework.common.ui.content;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Wraps a page's content view in a frame, in the content's place in its parent, so that status
 * views (loading, error, empty) can be laid over it.
 */
public class ContentHolder {
    private final View content;
    private final FrameLayout frame;

    public ContentHolder(Activity activity, View content) {
        this.content = content;
        ViewGroup parent = (ViewGroup) content.getParent();
        frame = new FrameLayout(activity);
        if (parent != null) {
            int index = parent.indexOfChild(content);
            ViewGroup.LayoutParams lp = content.getLayoutParams();
            // The content must leave its parent before it can join the frame; when it has no
            // parent, the frame is not attached anywhere here.
            parent.removeViewAt(index);
            parent.addView(frame, index, lp);
        }
        frame.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public View getContent() {
        return content;
    }

    public void setContentVisible(boolean visible) {
        // INVISIBLE rather than GONE, so the content keeps its size under a status view.
        content.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /** Shows the status view over the content, replacing any shown before; null shows none. */
    public void showStatusView(View status) {
        // Walks from the end so that removing a child does not shift the indexes still to visit.
        for (int i = frame.getChildCount() - 1; i >= 0; i--) {
            if (frame.getChildAt(i) != content) {
                frame.removeViewAt(i);
            }
        }
        if (status != null) {
            // A view that already has a parent cannot be added again, so it is detached first.
            if (status.getParent() instanceof ViewGroup) {
                ((ViewGroup) status.getParent()).removeView(status);
            }
            frame.addView(status, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}
