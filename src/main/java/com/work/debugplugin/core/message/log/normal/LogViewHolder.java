/*
 * Renders one log entry as a colored summary line that expands to show the full content. The
 * expanded flag is stored on the CommonLogData itself, so it survives view recycling. The click
 * handler flips the flag and updates the views, and the end of bind reapplies the flag whenever
 * the holder shows another entry. A long press sends a tag filter request through the
 * MessageDispatcher found in DispatcherRegistry.
 */
package com.work.debugplugin.core.message.log.normal;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.work.debugplugin.R;
import com.work.debugplugin.base.CommonLogData;
import com.work.debugplugin.core.dispatcher.DispatcherRegistry;
import com.work.debugplugin.core.dispatcher.impl.MessageDispatcher;
import com.work.debugplugin.core.dispatcher.event.DispatchEvent;
import com.work.debugplugin.core.filter.FilterRequest;

public class LogViewHolder extends RecyclerView.ViewHolder {
    public TextView descView;
    public LinearLayout paramsView;
    public TextView responseView;

    public LogViewHolder(View itemView, Context context) {
        super(itemView);
        descView = itemView.findViewById(R.id.debug_plugin_message_log_list_item_desrc);
        paramsView = itemView.findViewById(R.id.debug_plugin_message_log_list_item_params_content);
        responseView = itemView.findViewById(R.id.debug_plugin_message_log_list_item_response_content);
    }

    public void bind(final CommonLogData data) {
        descView.setTextColor(data.getColor());
        responseView.setTextColor(data.getColor());
        descView.setText(data.getTime() + " " + data.getLogTypeStr() + "/" + data.getTag() + ": " + data.getContent());
        // A new listener is set on every bind, so the handler always refers to the entry now shown
        // and not one from before recycling.
        descView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An expanded entry collapses and clears its detail text; a collapsed one shows
                // the content on the expanded background. The flag is flipped afterwards to match.
                boolean explend = data.isExplend();
                if (explend) {
                    paramsView.setVisibility(View.GONE);
                    itemView.setBackgroundColor(Color.WHITE);
                    responseView.setText("");
                } else {
                    paramsView.setVisibility(View.VISIBLE);
                    itemView.setBackgroundColor(0xFFF7F7F7);
                    responseView.setText(data.getContent());
                }
                data.setExplend(!explend);
            }
        });

        // long press: send a filter request for this entry's tag
        descView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Toast.makeText(descView.getContext(), "过滤 Tag [ " + data.getTag() + " ] ", Toast.LENGTH_LONG).show();
                MessageDispatcher messageDispatcher = (MessageDispatcher) DispatcherRegistry.getInstance().get(MessageDispatcher.class);
                FilterRequest filterRequest = new FilterRequest();
                // Only the tag is set, so the request matches entries whose tag contains this one.
                // A code 8 event carrying a FilterRequest is what LogManager.onEvent treats as a
                // new filter.
                filterRequest.setTag(data.getTag());
                // Without a registered dispatcher only the toast appears.
                if (messageDispatcher != null) {
                    messageDispatcher.dispatch(new DispatchEvent(filterRequest, 8));
                }
                // Returning false leaves the long press unconsumed, so lifting the finger also
                // runs the click handler and toggles the entry.
                return false;
            }
        });

        // Needed because holders are reused: without it, a recycled row would keep the expanded
        // state of the entry it showed before.
        if (data.isExplend()) {
            paramsView.setVisibility(View.VISIBLE);
            itemView.setBackgroundColor(0xFFF7F7F7);
            responseView.setText(data.getContent());
        } else {
            paramsView.setVisibility(View.GONE);
            itemView.setBackgroundColor(Color.WHITE);
            responseView.setText("");

        }

    }
}
