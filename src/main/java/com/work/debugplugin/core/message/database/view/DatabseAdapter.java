/*
 * Feeds DatabaseData rows to the database list. BaseAdapter keeps the items and a common footer.
 * This class inflates each row container and hands the row to a DatabaseHolder, which builds the
 * cells.
 */
package com.work.debugplugin.core.message.database.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.work.debugplugin.R;
import com.work.debugplugin.base.BaseAdapter;

public class DatabseAdapter extends BaseAdapter<DatabaseData> {
    public DatabseAdapter(Context context) {
        super(context);
        addCommonFooter();
    }

    @Override
    public RecyclerView.ViewHolder createContentViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.debug_plugin_page_message_database_list_item, parent, false);
        return new DatabaseHolder(view, context);
    }

    @Override
    public void bindContentViewHolder(RecyclerView.ViewHolder holder, int pos) {
        DatabaseData data = items.get(pos);
        // The cast holds because createContentViewHolder only ever creates DatabaseHolder
        // instances.
        DatabaseHolder vh = (DatabaseHolder) holder;
        vh.bind(data);
    }
}
