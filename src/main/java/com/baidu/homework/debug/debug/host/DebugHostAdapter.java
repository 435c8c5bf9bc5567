/*
 * Feeds a RecyclerView from a private list of DebugItem entries and builds every row as a
 * DebugHostHolder, leaving the binding of each row to that holder. onCreateViewHolder and
 * onBindViewHolder pass straight on to the public createHolder and bindData. Most methods first
 * ask the PatchProxy hook whether a patch handles the call, and use its result if so. The click
 * listener must be set before rows are created, because each holder receives it at construction.
 */
package com.baidu.homework.debug.debug.host;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.debug.debug.DebugBaseHolder;
import com.baidu.homework.debug.debug.DebugItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class DebugHostAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Context context;
    /**
     * The adapter's own copy of the rows: setItems replaces its contents instead of keeping the
     * caller's list, so later changes to that list are not seen here.
     */
    private final List<DebugItem> items = new ArrayList<>();
    /**
     * Each holder captures this when it is created, so changing it later does not reach holders
     * that already exist.
     */
    private DebugBaseHolder.OnItemClickListener itemClickListener;

    public DebugHostAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // When the hook reports isSupported, a patch has handled the call and the normal binding
        // below is skipped.
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 5185,
                new Class[]{RecyclerView.ViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        bindData((DebugBaseHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this,
                changeQuickRedirect, false, 5186, new Class[]{ViewGroup.class, int.class},
                RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        return createHolder(parent, viewType);
    }

    public DebugBaseHolder createHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this,
                changeQuickRedirect, false, 5180, new Class[]{ViewGroup.class, int.class}, DebugBaseHolder.class);
        if (result.isSupported) {
            return (DebugBaseHolder) result.result;
        }
        return new DebugHostHolder(context, parent, itemClickListener);
    }

    public void bindData(DebugBaseHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 5181,
                new Class[]{DebugBaseHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        // items.get throws IndexOutOfBoundsException unless position is below the current item
        // count.
        holder.bindData(items.get(position), position);
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5182,
                new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return items.size();
    }

    public void setItems(List<DebugItem> items) {
        if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 5183, new Class[]{List.class},
                void.class).isSupported) {
            return;
        }
        // Nothing is notified here, so the caller must refresh the adapter after replacing the
        // rows; a null list makes addAll throw after the old rows are already cleared.
        this.items.clear();
        this.items.addAll(items);
    }

    public void setItemClickListener(DebugBaseHolder.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row has view type 0, so createHolder ignores viewType and always builds a
        // DebugHostHolder.
        return 0;
    }


}
