/*
 * Shows key/value rows in a RecyclerView and copies a row's value to the system clipboard when the
 * row is tapped. createContentViewHolder inflates the row layout and wraps it in a MyViewHolder.
 * bindContentViewHolder hands that holder the BasicData at the given position. The holder keeps
 * this data so that its click handler copies whatever row it currently shows.
 */
package com.work.debugplugin.core.message.basicinfo.basic;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.work.debugplugin.R;
import com.work.debugplugin.base.BaseAdapter;

public class BasicInfoAdapter extends BaseAdapter<BasicData> {
    public BasicInfoAdapter(Context context) {
        super(context);
        addCommonFooter();
    }

    @Override
    public RecyclerView.ViewHolder createContentViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.debug_plugin_page_message_basicinfo_list_item, parent, false);
        return new MyViewHolder(view, context);
    }

    @Override
    public void bindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        myViewHolder.bindData(items.get(position));
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private Context context;
        private TextView keyView;
        private TextView valueView;
        private BasicData data;

        public MyViewHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
            keyView = itemView.findViewById(R.id.debug_plugin_message_basicinfo_list_item_key);
            valueView = itemView.findViewById(R.id.debug_plugin_message_basicinfo_list_item_value);
            // The row, key and value views all share one listener, so a tap anywhere on the row
            // copies the value.
            itemView.setOnClickListener(this);
            keyView.setOnClickListener(this);
            valueView.setOnClickListener(this);
        }

        public void bindData(BasicData data) {
            // The key is shown with a trailing separator; for example, the key "version" is
            // displayed as "version : ".
            keyView.setText(String.format("%s : ", data.getKey()));
            valueView.setText(data.getValue());
            // Holders are recycled, so the latest bound data replaces the old one here, and
            // onClick always copies the row now on screen.
            this.data = data;
        }

        @Override
        public void onClick(View v) {
            // Nothing is copied when no data has been bound yet or the value is null or "".
            if (data == null || TextUtils.isEmpty(data.getValue())) {
                return;
            }
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // The key becomes the clip's label and the value becomes its plain-text content.
            ClipData clipData = ClipData.newPlainText(data.getKey(), data.getValue());
            cmb.setPrimaryClip(clipData);
            Toast.makeText(context, "已复制到粘贴板！", Toast.LENGTH_SHORT).show();
        }
    }
}
