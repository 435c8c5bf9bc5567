/*
 * Binds one console log to a row that shows a one-line summary and expands to show the full
 * content. The expanded state lives on the log object itself, so the click handler toggles it and
 * the end of bind re-applies it when a recycled row is bound again. A long press dispatches a
 * filter event carrying the log's tag through the message dispatcher.
 */
package com.work.debugplugin.core.message.webview.console;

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

public class ConsoleViewHolder extends RecyclerView.ViewHolder {
    public TextView descView;
    public LinearLayout paramsContainer;
    public TextView responseView;

    public ConsoleViewHolder(View convertView, Context context) {
        super(convertView);
        descView = convertView.findViewById(R.id.debug_plugin_message_web_console_list_item_desrc);
        paramsContainer = convertView.findViewById(R.id.debug_plugin_message_web_console_list_item_params_content);
        responseView = convertView.findViewById(R.id.debug_plugin_message_web_console_list_item_response_content);
    }

    public void bind(final CommonLogData logData) {
        // The log's color is used for both the summary and the expanded content.
        descView.setTextColor(logData.getColor());
        responseView.setTextColor(logData.getColor());

        descView.setText(logData.getTime() + " " + logData.getLogTypeStr() + ": " + logData.getContent());
        descView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Views are updated first, then the flag on the log is flipped so later binds draw
                // the same state.
                boolean explend = logData.isExplend();
                if (explend) {
                    paramsContainer.setVisibility(View.GONE);
                    itemView.setBackgroundColor(Color.WHITE);
                    responseView.setText("");
                } else {
                    paramsContainer.setVisibility(View.VISIBLE);
                    // Expanded rows get a light grey background to stand out from collapsed white
                    // ones.
                    itemView.setBackgroundColor(0xFFF7F7F7);
                    responseView.setText(logData.getContent());
                }
                logData.setExplend(!explend);
            }
        });

        descView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Toast.makeText(descView.getContext(), "过滤 Tag [ " + logData.getTag() + " ] ", Toast.LENGTH_LONG).show();
                // The dispatcher is looked up at press time; if none is registered nothing is
                // dispatched, though the toast has already shown.
                MessageDispatcher dispatcher = (MessageDispatcher) DispatcherRegistry.getInstance().get(MessageDispatcher.class);
                FilterRequest request = new FilterRequest();
                // Only the tag is set, so in the console manager the tag test drives the match.
                request.setTag(logData.getTag());				if (dispatcher != null) {
                    // Code 8 is the filter signal the console and action list managers subscribe
                    // to.
                    DispatchEvent event = new DispatchEvent(request, 8);
					dispatcher.dispatch(event);
				}
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });

        // Re-applies the stored expanded state because a recycled row may still show the previous
        // log's state.
        if (logData.isExplend()) {
            paramsContainer.setVisibility(View.VISIBLE);
            itemView.setBackgroundColor(0xFFF7F7F7);
            responseView.setText(logData.getContent());
        } else {
            paramsContainer.setVisibility(View.GONE);
            itemView.setBackgroundColor(Color.WHITE);
            responseView.setText("");
        }
    }
}
