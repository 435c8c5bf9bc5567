/*
 * Base row holder that makes its root view report taps to the holder itself, leaving subclasses to
 * implement onClick and bindData; OnItemClickListener is the callback those subclasses use to pass
 * a row's position and switch state outward.
 */
package com.baidu.homework.debug.debug;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;

public abstract class DebugBaseHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public View rootView;
    private Context context;

    public DebugBaseHolder(Context context, ViewGroup parent, View rootView) {
        super(rootView);
        rootView.setOnClickListener(this);
        this.rootView = rootView;
        this.context = context;
    }

    public abstract void bindData(DebugItem item, int position);

    public interface OnItemClickListener {
        void onItemClick(View v, int position, boolean switchOn);
    }
}
