/*
 * Binds one network record to a list row with a collapsible detail section. bind sets the summary
 * texts and colors, then wires two taps. A tap on the top area flips the record's expand flag and
 * redraws. A tap on the response collapses the row. The expand flag is kept on the NetWorkData,
 * not on the holder, so a recycled holder shows each record in its own state. applyExpand is the
 * single place that turns that flag into visibility, background color, parameter rows and response
 * text.
 */
package com.work.debugplugin.core.message.network.net;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.common.utils.StringUtils;
import com.work.debugplugin.R;
import com.work.debugplugin.util.JsonUtil;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;

public class NetViewHolder extends RecyclerView.ViewHolder {

    private Context context;
    public TextView nameView;
    public TextView methodView;
    public TextView statusView;
    public TextView timeView;
    public View paramsContainer;
    public LinearLayout paramsList;
    public TextView responseView;
    public View topView;

    public NetViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        nameView = itemView.findViewById(R.id.debug_plugin_message_net_list_item_name);
        methodView = itemView.findViewById(R.id.debug_plugin_message_net_list_item_method);
        statusView = itemView.findViewById(R.id.debug_plugin_message_net_list_item_status);
        timeView = itemView.findViewById(R.id.debug_plugin_message_net_list_item_time);
        paramsContainer = itemView.findViewById(R.id.debug_plugin_message_net_list_item_params_content);
        paramsList = itemView.findViewById(R.id.debug_plugin_message_net_list_item_params_list);
        responseView = itemView.findViewById(R.id.debug_plugin_message_net_list_item_response_content);
        topView = itemView.findViewById(R.id.debug_plugin_message_net_list_item_top);
    }

    /**
     * Called for every rebind; listeners are replaced each time so they always act on the current
     * record.
     */
    public void bind(NetWorkData data) {
        nameView.setText(data.getApiName());
        methodView.setText(data.getMethod());
        statusView.setText(data.getStatus() + "");
        timeView.setText(data.getTime());

        topView.setOnClickListener((view) -> {
            data.setExplend(!data.isExplend());
            applyExpand(data);
        });
        // Collapses the row directly, matching applyExpand's collapsed branch, and clears the flag
        // so a later rebind stays collapsed.
        responseView.setOnClickListener((view) -> {
            paramsContainer.setVisibility(View.GONE);
            itemView.setBackgroundColor(Color.WHITE);
            clearParams(paramsList);
            responseView.setText("");
            data.setExplend(false);
        });

        // Applied before the colors so the expanded parameter rows pick up the record's color in
        // fillParams.
        applyExpand(data);

        nameView.setTextColor(data.getColor());
        methodView.setTextColor(data.getColor());
        statusView.setTextColor(data.getColor());
        timeView.setTextColor(data.getColor());
        responseView.setTextColor(data.getColor());
    }

    /**
     * When expanded, builds one child view per parameter and shows the response. When collapsed,
     * it removes those children and empties the response so no stale content remains in a reused
     * holder.
     */
    private void applyExpand(NetWorkData data) {
        if (data.isExplend()) {
            paramsContainer.setVisibility(View.VISIBLE);
            itemView.setBackgroundColor(0xfff7f7f7);
            fillParams(paramsList, data);
            // JsonUtil.formatJson may throw for text that is not JSON; the raw response is shown
            // instead in that case.
            try {
                responseView.setText(JsonUtil.formatJson(data.getResponse()));
            } catch (JSONException e) {
                e.printStackTrace();
                responseView.setText(data.getResponse());
            }

        } else {
            paramsContainer.setVisibility(View.GONE);
            itemView.setBackgroundColor(Color.WHITE);
            clearParams(paramsList);
            responseView.setText("");
        }
    }

    /**
     * Inflates one key/value row per map entry, in the map's iteration order, and colors it like
     * the record.
     */
    private void fillParams(ViewGroup container, NetWorkData data) {
        // Clearing first keeps repeated expands or holder reuse from stacking duplicate rows.
        container.removeAllViews();
        Map<String, String> map = data.getParamsMap();
        Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();

            View view = LayoutInflater.from(context).inflate(R.layout.debug_plugin_page_message_net_list_request_item, container, false);
            TextView nameview = view.findViewById(R.id.debug_plugin_message_net_list_rquest_item_key);
            TextView valueview = view.findViewById(R.id.debug_plugin_message_net_list_rquest_item_value);

            nameview.setText(entry.getKey() + "");
            // Values pass through StringUtils.toDisplayText and are concatenated with an empty
            // string, so the text is never a raw null reference.
            valueview.setText(StringUtils.toDisplayText(entry.getValue()) + "");

            nameview.setTextColor(data.getColor());
            valueview.setTextColor(data.getColor());

            container.addView(view);
        }
    }

    private void clearParams(ViewGroup container) {
        container.removeAllViews();
    }
}
