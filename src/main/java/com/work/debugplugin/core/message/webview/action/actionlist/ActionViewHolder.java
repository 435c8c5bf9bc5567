/*
 * Binds one recorded action to a list row that expands to show its request parameters and
 * formatted response. bind installs every click handler again against the current ActionData, then
 * redraws the row from that data's expanded flag, because holders are reused for other rows. A tap
 * on the header toggles the row and a tap on the response collapses it. A long press sends a
 * filter request by action name, and the menu button adds an ActionListPopup to the view that
 * holds the list.
 */
package com.work.debugplugin.core.message.webview.action.actionlist;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.work.debugplugin.R;
import com.work.debugplugin.core.dispatcher.DispatcherRegistry;
import com.work.debugplugin.core.dispatcher.event.DispatchEvent;
import com.work.debugplugin.core.dispatcher.impl.MessageDispatcher;
import com.work.debugplugin.core.actionlist.ActionListPopup;
import com.work.debugplugin.core.filter.FilterRequest;
import com.work.debugplugin.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class ActionViewHolder extends RecyclerView.ViewHolder {

    private MessageDispatcher actionService;
    public TextView nameText;
    public View paramsContent;
    private ImageView menuButton;
    public LinearLayout paramsList;
    public TextView responseText;
    public View topView;
    private ActionListPopup detailView;
    private View itemView;
    private Context context;
    private ActionAdapter adapter;

    public ActionViewHolder(View itemView, final Context context, final ActionAdapter adapter) {
        super(itemView);
        this.actionService = (MessageDispatcher) DispatcherRegistry.getInstance().get(MessageDispatcher.class);
        this.itemView = itemView;
        this.context = context;
        this.adapter = adapter;
        nameText = itemView.findViewById(R.id.debug_plugin_message_web_list_item_name);
        paramsContent = itemView.findViewById(R.id.debug_plugin_message_web_list_item_params_content);
        menuButton = itemView.findViewById(R.id.debug_plugin_message_web_list_item_menu);
        paramsList = itemView.findViewById(R.id.debug_plugin_message_web_list_item_params_list);
        responseText = itemView.findViewById(R.id.debug_plugin_message_web_list_item_response_content);
        topView = itemView.findViewById(R.id.debug_plugin_message_web_list_item_top);
    }


    public void bind(final ActionData data, final int position) {
        // The header text is the creation time, a full-width colon, then the action name.
        nameText.setText(data.getTime() + "： " + data.getActionName());

        // Handlers are replaced on every bind so they refer to the data of the row shown now, not
        // to a row this holder showed earlier.
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDetail(menuButton, data);
            }
        });

        responseText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paramsContent.setVisibility(View.GONE);
                itemView.setBackgroundColor(Color.WHITE);
                clearParams(paramsList);
                responseText.setText("");
            }
        });

        topView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Toast.makeText(topView.getContext(), "过滤 Action [ " + data.getActionName() + " ] ", Toast.LENGTH_LONG).show();
                // 通知具体的列表进行过滤数据
                MessageDispatcher messageDispatcher = (MessageDispatcher) DispatcherRegistry.getInstance().get(MessageDispatcher.class);
                FilterRequest filterRequest = new FilterRequest();
                filterRequest.setKeyword(data.getActionName());
                if(null != messageDispatcher){
                    // Event code 8 carries the action name as a filter keyword; nothing is sent
                    // when no MessageDispatcher is registered.
                    messageDispatcher.dispatch(new DispatchEvent(filterRequest, 8));
                }
                // Returning false reports the long press as not consumed.
                return false;
            }
        });

        topView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is read before the view changes and flipped after it, so each tap
                // alternates between the two states.
                boolean isExplend = data.isExplend();
                if (isExplend) {
                    paramsContent.setVisibility(View.GONE);
                    itemView.setBackgroundColor(Color.WHITE);
                    clearParams(paramsList);
                    responseText.setText("");
                } else {
                    paramsContent.setVisibility(View.VISIBLE);
                    // Expanded rows use this fixed background colour; collapsed rows go back to
                    // white.
                    itemView.setBackgroundColor(0xfff7f7f7);
                    showParams(paramsList, data);
                    try {
                        // The response is pretty-printed as JSON when it parses and is shown as is
                        // otherwise.
                        responseText.setText(JsonUtil.formatJson(data.getResponse()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        responseText.setText(data.getResponse());
                    }
                }
                data.setExplend(!isExplend);
            }
        });

        // Redraws from the stored flag because this holder may last have shown a different row's
        // state.
        if (data.isExplend()) {
            paramsContent.setVisibility(View.VISIBLE);
            itemView.setBackgroundColor(0xfff7f7f7);
            showParams(paramsList, data);
            try {
                responseText.setText(JsonUtil.formatJson(data.getResponse()));
            } catch (JSONException e) {
                e.printStackTrace();
                responseText.setText(data.getResponse());
            }
        } else {
            paramsContent.setVisibility(View.GONE);
            itemView.setBackgroundColor(Color.WHITE);
            clearParams(paramsList);
            responseText.setText("");
        }

    }

    private void showParams(ViewGroup itemParams, ActionData actionData) {
        // Clearing first keeps repeated expansions from stacking duplicate rows.
        itemParams.removeAllViews();
        HashMap<String, String> requestParams = actionData.getRequestParams();
        // Rows appear in HashMap iteration order, not in the order the parameters were parsed.
        for (Map.Entry<String, String> entry : requestParams.entrySet()) {
            // Inflated against the container to get its layout params, but not attached until
            // addView below.
            View item = LayoutInflater.from(context).inflate(R.layout.debug_plugin_page_message_net_list_request_item, itemParams, false);

            TextView keyET = item.findViewById(R.id.debug_plugin_message_net_list_rquest_item_key);
            TextView valueET = item.findViewById(R.id.debug_plugin_message_net_list_rquest_item_value);
            keyET.setText(entry.getKey() + "");

            String formattedValueStr = "";
            try {
                // Each value is shown as formatted JSON when it parses; plain text falls back to
                // the raw value.
                formattedValueStr = JsonUtil.formatJson(entry.getValue());
                valueET.setText(formattedValueStr);
            } catch (JSONException e) {
                e.printStackTrace();
                valueET.setText(entry.getValue());
            }

            itemParams.addView(item);
        }
    }

    private void clearParams(ViewGroup itemParams) {
        itemParams.removeAllViews();
    }

    private void showDetail(View this_view, ActionData actionData) {
        // The popup goes into the parent of the view that holds this row, so it overlays the list
        // instead of becoming a row.
        ViewGroup parent = (ViewGroup) itemView.getParent().getParent();
        if(parent == null) return;
        // Each holder keeps only its latest popup and removes that one before adding a new one;
        // popups added by other holders stay in place.
        if (detailView != null) {
            parent.removeView(detailView.getView());
        }
        // The menu button's context must be an Activity for this cast.
        detailView = new ActionListPopup((Activity) this_view.getContext(), actionData);
        parent.addView(detailView.getView());

    }


}
