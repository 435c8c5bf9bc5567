/*
 * Binds SignalData rows into RecyclerView items for both the console and the history page. Each
 * content row inflates the console list-item layout and passes its data to
 * SignalConsoleViewHolder.bind. A common footer is added once, in the constructor, and rows come
 * from the base class list.
 */
package com.work.debugplugin.core.message.signal.console;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.work.debugplugin.R;
import com.work.debugplugin.base.BaseAdapter;

public class SignalConsoleAdapter extends BaseAdapter<SignalData> {

    public SignalConsoleAdapter(Context context) {
        super(context);
        addCommonFooter();
    }

    @Override
    public RecyclerView.ViewHolder createContentViewHolder(ViewGroup group) {
        View view
                = LayoutInflater.from(context)
                .inflate(R.layout.debug_plugin_page_message_signal_console_list_item, group, false);
        return new SignalConsoleViewHolder(view,context);
    }

    @Override
    public void bindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        SignalData message = items.get(position);
        ((SignalConsoleViewHolder) holder).bind(message);
    }
}
