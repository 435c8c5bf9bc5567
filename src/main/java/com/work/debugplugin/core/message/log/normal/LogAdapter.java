/*
 * Adapts a CommonLogData list to the log RecyclerView. BaseAdapter keeps the items and a common
 * footer. This class inflates each log row and leaves its text, colors and touch handling to
 * LogViewHolder.
 */
package com.work.debugplugin.core.message.log.normal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.work.debugplugin.R;
import com.work.debugplugin.base.BaseAdapter;
import com.work.debugplugin.base.CommonLogData;

public class LogAdapter extends BaseAdapter<CommonLogData> {
    public LogAdapter(Context context) {
        super(context);
        addCommonFooter();
    }

    @Override
    public RecyclerView.ViewHolder createContentViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.debug_plugin_page_message_log_list_item, parent, false);
        return new LogViewHolder(view, context);
    }

    @Override
    public void bindContentViewHolder(RecyclerView.ViewHolder holder, int pos) {
        CommonLogData data = items.get(pos);
        // The cast holds because createContentViewHolder only ever returns a LogViewHolder.
        LogViewHolder vh = (LogViewHolder) holder;
        vh.bind(data);
    }
}
