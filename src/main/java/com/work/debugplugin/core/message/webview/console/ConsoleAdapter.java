/*
 * Adapts console log entries to list rows, with a common footer added in the constructor and each
 * content row bound through ConsoleViewHolder.
 */
package com.work.debugplugin.core.message.webview.console;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.work.debugplugin.R;
import com.work.debugplugin.base.BaseAdapter;
import com.work.debugplugin.base.CommonLogData;

public class ConsoleAdapter extends BaseAdapter<CommonLogData> {

    public ConsoleAdapter(Context context) {
        super(context);
        addCommonFooter();
    }

    @Override
    public RecyclerView.ViewHolder createContentViewHolder(ViewGroup parent) {
        // Inflating with the parent but not attaching lets RecyclerView apply the row's layout
        // params itself.
        View convertView = LayoutInflater.from(context).inflate(R.layout.debug_plugin_page_message_web_console_list_item, parent, false);
        return new ConsoleViewHolder(convertView, context);
    }

    @Override
    public void bindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because content rows are always created by createContentViewHolder above.
        CommonLogData logData = items.get(position);
        ((ConsoleViewHolder) holder).bind(logData);
    }
}
