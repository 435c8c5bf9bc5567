/*
 * Renders one debug host row: it inflates debug_host_item, shows an item's title and content, and
 * sizes and colours the text by the item's switchOn flag. onClick forwards a click to the listener
 * handed over by the adapter, together with the row's current adapter position.
 */
package com.baidu.homework.debug.debug.host;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.homework.debug.debug.DebugBaseHolder;
import com.baidu.homework.debug.debug.DebugItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.R;

public class DebugHostHolder extends DebugBaseHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public DebugBaseHolder.OnItemClickListener itemClickListener;
    public TextView titleView;
    public TextView contentView;

    public DebugHostHolder(Context context, ViewGroup parent, OnItemClickListener itemClickListener) {
        // attachToRoot is false because RecyclerView adds the row view to its parent itself.
        super(context, parent, LayoutInflater.from(context).inflate(R.layout.debug_host_item, parent, false));
        this.itemClickListener = itemClickListener;
        titleView = rootView.findViewById(R.id.debug_host_item_title);
        contentView = rootView.findViewById(R.id.debug_host_item_content);
    }

    @Override
    public void bindData(DebugItem item, int position) {
        if (PatchProxy.proxy(new Object[]{item, new Integer(position)}, this, changeQuickRedirect, false, 5187,
                new Class[]{DebugItem.class, int.class}, void.class).isSupported) {
            return;
        }
        // A null or empty title or content becomes an empty string, so a recycled row never keeps
        // the previous item's text.
        titleView.setText(TextUtils.isEmpty(item.title) ? "" : item.title);
        contentView.setText(TextUtils.isEmpty(item.content) ? "" : item.content);
        // Rows are recycled, so both branches set the sizes explicitly. setTextSize(float) uses
        // scaled pixels: 14 and 12 for a switched-on item, 13 and 11 otherwise.
        if (item.switchOn) {
            titleView.setTextSize(14);
            contentView.setTextSize(12);
            titleView.setTextColor(Color.BLUE);
            contentView.setTextColor(Color.BLUE);
        } else {
            titleView.setTextSize(13);
            contentView.setTextSize(11);
            contentView.setTextColor(Color.BLACK);
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5188, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        // getAdapterPosition returns -1 while a row is being removed or its layout is pending, so
        // such clicks are dropped; the third argument is always false here.
        if (itemClickListener != null && getAdapterPosition() != -1) {
            itemClickListener.onItemClick(view, getAdapterPosition(), false);
        }
    }
}
