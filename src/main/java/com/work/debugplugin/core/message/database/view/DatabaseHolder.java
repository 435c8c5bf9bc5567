/*
 * Draws one table row as a run of text cells inside itemContainer, one cell per string in the
 * DatabaseData. bind reuses the cells already in the container when their count equals the row's
 * column count. Otherwise it rebuilds them through fillItems, so a recycled holder adapts to rows
 * of any width.
 */
package com.work.debugplugin.core.message.database.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.work.debugplugin.R;

import java.util.List;

public class DatabaseHolder extends RecyclerView.ViewHolder {
    private Context context;
    public ViewGroup itemContainer;

    public DatabaseHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;

        itemContainer = itemView.findViewById(R.id.debug_plugin_message_database_list_item_parent);
    }

    public void bind(DatabaseData data) {
        int childCount = itemContainer.getChildCount();
        int num  = data.getData().size();
        // Example: a holder last used for a 3-column row, now bound to a 5-column row, has its 3
        // cells removed and 5 new ones inflated.
        if (childCount != num) {
            fillItems(itemContainer, data);
        } else {
            // same column count: reuse the existing cells
            for (int i = 0; i < childCount; i++) {
                View item = itemContainer.getChildAt(i);
                TextView tvStatus = (TextView) item;
                tvStatus.setText(data.getData().get(i));
            }
        }

    }

    private void fillItems(ViewGroup itemContainer, DatabaseData data) {
        // Old cells are removed first so cells from the previous row never stay beside the new
        // ones.
        itemContainer.removeAllViews();

        List<String> clock = data.getData();
        for (int i = 0; i < clock.size(); i++) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.debug_plugin_page_message_database_list_item_child, itemContainer, false);
            TextView textView = itemView.findViewById(R.id.debug_plugin_message_database_list_item1);
            // Concatenating with an empty string turns a null value into the text null instead of
            // passing null to setText.
            textView.setText(data.getData().get(i)+"");
            itemContainer.addView(itemView);
        }

    }
}
