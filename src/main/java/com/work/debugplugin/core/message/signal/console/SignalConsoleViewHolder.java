/*
 * Fills one row of a signal list and wires its buttons. bind shows the time, the signal number and
 * a label from the plugin config, and shows the save or delete button according to the item's
 * flags. Its click handlers send dispatcher events (11 to save a copy, 13 to delete) or hand the
 * item to the configured SignalListener. The expanded state is stored on the SignalData item, so
 * toggleExpand draws it correctly when a reused holder is bound to another item.
 */
package com.work.debugplugin.core.message.signal.console;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.common.utils.StringUtils;
import com.work.debugplugin.DebugPlugin;
import com.work.debugplugin.R;
import com.work.debugplugin.config.DebugInfo;
import com.work.debugplugin.config.listener.SignalListener;
import com.work.debugplugin.core.dispatcher.DispatcherRegistry;
import com.work.debugplugin.core.dispatcher.impl.MessageDispatcher;
import com.work.debugplugin.core.dispatcher.event.DispatchEvent;
import com.work.debugplugin.core.dispatcher.event.entry.RecordEntry;
import com.work.debugplugin.util.JsonUtil;

import org.json.JSONException;

public class SignalConsoleViewHolder extends RecyclerView.ViewHolder {

    public ViewGroup rootView;
    public TextView descView;
    public TextView msgView;
    public Button testButton;
    public LinearLayout paramsContent;
    public TextView responseView;
    public Button delButton;
    public Button saveButton;
    /**
     * Looked up once per holder; the click handlers check it for null before dispatching.
     */
    private MessageDispatcher dispatcher;
    /**
     * Fetched again from the config on each test click, not at construction.
     */
    private SignalListener request;

    public SignalConsoleViewHolder(View itemView,Context context) {
        super(itemView);
        dispatcher = (MessageDispatcher) DispatcherRegistry.getInstance().get(MessageDispatcher.class);
        rootView = itemView.findViewById(R.id.debug_plugin_message_signal_console_list_item_root);
        descView = itemView.findViewById(R.id.debug_plugin_message_signal_console_list_item_desrc);
        msgView = itemView.findViewById(R.id.debug_plugin_message_signal_console_list_item_ms);
        testButton = itemView.findViewById(R.id.debug_plugin_message_signal_console_list_item_test);
        paramsContent = itemView.findViewById(R.id.debug_plugin_message_signal_console_list_item_params_content);
        responseView = itemView.findViewById(R.id.debug_plugin_message_signal_console_list_item_response_content);
        delButton = itemView.findViewById(R.id.debug_plugin_message_signal_console_list_item_del);
        saveButton = itemView.findViewById(R.id.debug_plugin_message_signal_console_list_item_save);
    }

    public void bind(SignalData item) {

        // For signal 7 the header reads the formatted time followed by ":  7".
        descView.setText(item.getTime() + ":  " + item.getSign());
        msgView.setVisibility(View.VISIBLE);
        DebugInfo debugConf = DebugPlugin.getInstance().getConfig();
        // The label line is written only when the config exists; an empty label shows a fixed
        // placeholder in parentheses.
        if (debugConf != null) {
            String label = debugConf.getLabel(item.getSign());
            if (!StringUtils.isEmpty(label)) {
                msgView.setText("(" + label + ")");
            } else {
                msgView.setText("(未知)");
            }
        }
        // Console rows get showSave from SignalFilterStore and history rows get showDel from
        // SignalHistoryStore, so each list shows only its own action button.
        if (item.isShowSave()) {
            saveButton.setVisibility(View.VISIBLE);
        } else {
            saveButton.setVisibility(View.GONE);
        }
        if (item.isShowDel()) {
            delButton.setVisibility(View.VISIBLE);
        } else {
            delButton.setVisibility(View.GONE);
        }
        // Listeners are set again on every bind because holders are reused; each closure captures
        // the item bound now and replaces the previous one.
        delButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dispatcher != null) {
                    // 13: delete from history
                    dispatcher.dispatch(new DispatchEvent(item, 13));
                    // The toast follows the dispatch call directly, whatever the store then does
                    // with the event.
                    Toast.makeText(delButton.getContext(), "删除成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(delButton.getContext(), "删除失败，dispatcher is null ", Toast.LENGTH_SHORT).show();
                }
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dispatcher != null) {
                    // 11: save to history
                    dispatcher.dispatch(new DispatchEvent(new RecordEntry(item.getSign(), item.getContent()), 11));
                    Toast.makeText(saveButton.getContext(), "收藏成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(saveButton.getContext(), "收藏失败，dispatcher is null ", Toast.LENGTH_SHORT).show();
                }
            }
        });
        testButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a configured SignalListener a toast asks for one; otherwise this row's
                // own SignalData goes to onSignal unchanged.
                request = DebugPlugin.getInstance().getConfig().getSignalListener();
                if (request != null) {
                    Toast.makeText(testButton.getContext(), "信令调试", Toast.LENGTH_SHORT).show();
                    request.onSignal(item);
                } else {
                    Toast.makeText(testButton.getContext(), "请初始化 SignRequest", Toast.LENGTH_SHORT).show();
                }
            }
        });
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag on the item is flipped first so that toggleExpand reads the new state.
                item.setExplend(!item.isExplend());
                toggleExpand(item);
            }
        });
        responseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the response text collapses the row directly, as toggleExpand does for a
                // collapsed item, and clears the flag so a later rebind stays collapsed.
                paramsContent.setVisibility(View.GONE);
                itemView.setBackgroundColor(Color.WHITE);
                responseView.setText("");
                item.setExplend(false);
            }
        });
        // Applies the item's stored expanded state on every bind.
        toggleExpand(item);
    }

    /**
     * Expanded rows show the params area on a fixed light background with the content
     * pretty-printed by JsonUtil.formatJson; collapsed rows hide it, restore white and empty the
     * text.
     */
    private void toggleExpand(SignalData item) {
        if (item.isExplend()) {
            paramsContent.setVisibility(View.VISIBLE);
            itemView.setBackgroundColor(0xfff7f7f7);
            try {
                responseView.setText(JsonUtil.formatJson(item.getContent()));
            } catch (JSONException e) {
                e.printStackTrace();
                responseView.setText(item.getContent());
            }
        } else {
            paramsContent.setVisibility(View.GONE);
            itemView.setBackgroundColor(Color.WHITE);
            responseView.setText("");
        }
    }

}
