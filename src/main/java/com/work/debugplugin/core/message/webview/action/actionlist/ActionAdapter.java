/*
 * Turns ActionData items into RecyclerView rows, one ActionViewHolder per row, and leaves all
 * per-row drawing and click handling to that holder.
 */
package com.work.debugplugin.core.message.webview.action.actionlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.work.debugplugin.R;
import com.work.debugplugin.base.BaseAdapter;

/**
 *
 * [ADAPTER] Action List
 */
public class ActionAdapter extends BaseAdapter<ActionData> {

    public ActionAdapter(Context context) {
        super(context);

        // The footer is set up through BaseAdapter once, at construction, before any items are
        // set.
        addCommonFooter();
    }

    @Override
    public RecyclerView.ViewHolder createContentViewHolder(ViewGroup parent) {
        // 创建 ViewHolder对象
        View view = LayoutInflater.from(context).inflate(R.layout.debug_plugin_page_message_web_action_list_item, parent, false);
        // The holder gets the context because it inflates parameter rows itself when a row is
        // expanded.
        return new ActionViewHolder(view, context, ActionAdapter.this);
    }


    @Override
    public void bindContentViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // 绑定数据

        ActionViewHolder viewHolder = (ActionViewHolder) holder;
        ActionData actionData = items.get(position);
        // Only the position is passed along; the holder reads every other piece of state,
        // including the expanded flag, from the ActionData.
        viewHolder.bind(actionData, position);
    }
}
