/*
 * Feeds a list of DebugItem rows to a RecyclerView, with every row rendered by DebugHolder under a
 * single view type. onCreateViewHolder routes to createHolder, which hands each new holder the
 * click listener that is current at that moment. onBindViewHolder routes to bindHolder, which
 * passes the item at that position to the holder's bindData. Callers fill the rows through
 * setItems. Most methods first let a Robust patch handle the call.
 */
package com.baidu.homework.debug.debug;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class DebugAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Context context;
    /**
     * Adapter-owned copy of the rows; setItems replaces its contents, so later additions or
     * removals in the caller's list are not seen here.
     */
    private final List<DebugItem> items = new ArrayList<>();
    private DebugBaseHolder.OnItemClickListener listener;

    public DebugAdapter(Context context) {
        this.context = context;
    }

    /**
     * One view type for every position, so RecyclerView pools and reuses all holders
     * interchangeably.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public DebugBaseHolder createHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(
                new Object[]{parent, new Integer(viewType)}, this,
                changeQuickRedirect, false, 5096, new Class[]{ViewGroup.class, Integer.TYPE}, DebugBaseHolder.class);
        if (proxy.isSupported) {
            return (DebugBaseHolder) proxy.result;
        }
        // The listener is captured at creation time, so setOnItemClickListener must run before
        // holders are built for them to report clicks; holders built earlier keep whatever
        // listener they got, possibly null.
        return new DebugHolder(context, parent, listener);
    }

    public void bindHolder(DebugBaseHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this,
                changeQuickRedirect, false, 5097, new Class[]{DebugBaseHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // items.get throws IndexOutOfBoundsException when position is at or beyond items.size().
        holder.bindData(items.get(position), position);
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxy = PatchProxy.proxy(
                new Object[]{}, this, changeQuickRedirect, false, 5098, new Class[]{}, Integer.TYPE);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        return items.size();
    }

    public void setItems(List<DebugItem> list) {
        if (PatchProxy.proxy(new Object[]{list}, this,
                changeQuickRedirect, false, 5099, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Clearing first makes this a full replacement: an empty list leaves zero rows, and a null
        // list throws NullPointerException in addAll after items has already been cleared.
        items.clear();
        items.addAll(list);
    }

    public void setOnItemClickListener(DebugBaseHolder.OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 5101, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The cast holds because, without a patch, onCreateViewHolder only returns what
        // createHolder builds, which is a DebugHolder.
        this.bindHolder(((DebugBaseHolder) holder), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 5102, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        return proxy.isSupported ? (RecyclerView.ViewHolder) proxy.result : this.createHolder(parent, viewType);
    }
}
