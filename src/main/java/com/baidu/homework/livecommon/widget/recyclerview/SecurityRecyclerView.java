/*
 * A RecyclerView that catches any Exception thrown by its superclass during detach from the window
 * and prints the stack trace instead of letting it propagate.
 */
package com.baidu.homework.livecommon.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class SecurityRecyclerView extends RecyclerView {
    public SecurityRecyclerView(Context context) {
        super(context);
    }

    public SecurityRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SecurityRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onDetachedFromWindow() {
        // Only Exception subclasses are caught; an Error still propagates.
        try {
            super.onDetachedFromWindow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
