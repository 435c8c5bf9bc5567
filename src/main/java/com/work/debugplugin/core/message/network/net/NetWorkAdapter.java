/*
 * Feeds NetWorkData rows to a RecyclerView through BaseAdapter, which supplies the header and
 * common footer configured in the constructor. Each content row is a NetViewHolder that does its
 * own binding.
 */
package com.work.debugplugin.core.message.network.net;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.work.debugplugin.R;
import com.work.debugplugin.base.BaseAdapter;

public class NetWorkAdapter extends BaseAdapter<NetWorkData> {

    public NetWorkAdapter(Context context) {
        super(context);
        addCommonFooter();
        // The network header layout is set here, so it shows above the content rows.
        setHeaderLayout(R.layout.debug_plugin_page_message_network_header_item);
    }

    @Override
    public RecyclerView.ViewHolder createContentViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(context).inflate(
                R.layout.debug_plugin_page_message_network_list_item, parent, false);
        return new NetViewHolder(itemView, context);
    }

    @Override
    public void bindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The position passed in indexes the items list directly, so BaseAdapter must already have
        // mapped it past any header.
        NetWorkData data = items.get(position);
        NetViewHolder viewHolder = (NetViewHolder) holder;
        viewHolder.bind(data);
    }

}
