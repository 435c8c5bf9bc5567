package com.work.debugplugin.core.message.perform.basic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.work.debugplugin.R;
import com.work.debugplugin.base.BaseAdapter;

/**
 * Lists PerformanceData as "key : value" rows using BaseAdapter, which adds the common footer set
 * up in the constructor. MyViewHolder finds the two text views once per inflated row, so binding
 * only sets text.
 */
public class PerformanceAdapter extends BaseAdapter<PerformanceData> {

    public PerformanceAdapter(Context context ) {
        super(context);
        addCommonFooter();
    }

    @Override
    public RecyclerView.ViewHolder createContentViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.debug_plugin_page_message_basicinfo_list_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void bindContentViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        MyViewHolder holder = (MyViewHolder) viewholder;
        // The position indexes items directly; the key gets a " : " suffix and the value is
        // concatenated with "", so a null value shows as "null".
        holder.keyView.setText(items.get(position).getKey() + " : ");
        holder.valueView.setText(items.get(position).getValue() + "");
    }

    /**
     * Inner non-static class, so each holder keeps a reference to its adapter.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView keyView;
        public TextView valueView;

        public MyViewHolder(View itemView) {
            super(itemView);
            keyView = itemView.findViewById(R.id.debug_plugin_message_basicinfo_list_item_key);
            valueView = itemView.findViewById(R.id.debug_plugin_message_basicinfo_list_item_value);
        }
    }
}
