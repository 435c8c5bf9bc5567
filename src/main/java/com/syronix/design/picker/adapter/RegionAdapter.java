/*
 * Shows MenuItem entries as text rows in a RecyclerView and colours the row at selectedPosition
 * differently. setItems copies entries into the adapter's own list and refreshes. RecyclerView
 * then calls onCreateViewHolder and onBindViewHolder, which delegate to createItemViewHolder and
 * bindItemViewHolder, and binding sets each row's text and colour. Changing selectedPosition does
 * not refresh anything by itself, so a rebind is needed before the new highlight shows. Every
 * method except the constructor and the selectedPosition accessors first lets PatchProxy return a
 * replacement result when changeQuickRedirect handles the call.
 */
package com.syronix.design.picker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.R;
import com.syronix.design.menu.api.MenuItem;

import java.util.ArrayList;
import java.util.List;

public class RegionAdapter<T extends MenuItem> extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The adapter owns this list. setItems replaces its contents, not the reference, so later
     * changes to the caller's list do not reach the adapter.
     */
    private List<T> items = new ArrayList<T>();
    private Context context;
    /**
     * -1 matches no row position, so no row gets the highlight colour until a real index is set.
     */
    private int selectedPosition = -1;

    public RegionAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<T> items) {
        if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 11516, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.items != null) {
            this.items.clear();
            // The argument must not be null: addAll throws on null, and by then clear has already
            // emptied the list.
            this.items.addAll(items);
            notifyDataSetChanged();
        }

    }

    public void setSelectedPosition(int selectedPosition) {
        // Only stores the index. No notify call follows, so visible rows keep their old colours
        // until they are bound again.
        this.selectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return this.selectedPosition;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 11523, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        return proxyResult.isSupported ? (RecyclerView.ViewHolder) proxyResult.result : createItemViewHolder(parent, viewType);
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 11517, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class);
        return proxyResult.isSupported ? (ViewHolder) proxyResult.result : new ViewHolder(LayoutInflater.from(this.context).inflate(R.layout.common_ui_picker_region_list_item, parent, false));
    }

    public void bindItemViewHolder(ViewHolder holder, final int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 11518, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // An empty list leaves the holder as it is; a position past the end of a non-empty list
        // would throw from get.
        if (this.items != null && !this.items.isEmpty()) {
            if (this.items.get(position) instanceof MenuItem) {
                MenuItem model = (MenuItem) this.items.get(position);
                holder.textView.setText(model.getItemText());
            }

            // Colour is set on every bind because holders are recycled and would otherwise keep
            // the colour of the row they showed before.
            updateTextColor(holder.textView, position);
        }
    }

    public void updateTextColor(TextView textView, int position) {
        if (PatchProxy.proxy(new Object[]{textView, new Integer(position)}, this, changeQuickRedirect, false, 11519, new Class[]{TextView.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (textView == null) {
            return;
        }

        // With selectedPosition 2, row 2 gets colour c7_1 and every other row gets c1_2.
        if (this.selectedPosition == position) {
            textView.setTextColor(context.getResources().getColor(R.color.c7_1));
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.c1_2));
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11520, new Class[0], Integer.TYPE);
        // A null list counts as zero rows.
        return proxyResult.isSupported ? (Integer) proxyResult.result : this.items == null ? 0 : this.items.size();
    }

    public Object getItem(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 11521, new Class[]{Integer.TYPE}, Object.class);
        // Unlike getItemCount, an out-of-range position is not guarded here and throws from get.
        return proxyResult.isSupported ? proxyResult.result : this.items == null ? null : this.items.get(position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Field initialisers run after super(itemView) returns, so itemView is already set when
         * the name view is looked up, once per holder.
         */
        public TextView textView = this.itemView.findViewById(R.id.name);

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 11522, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            // The cast relies on onCreateViewHolder having produced a RegionAdapter.ViewHolder.
            this.bindItemViewHolder((ViewHolder) holder, position);
        }
    }
}
