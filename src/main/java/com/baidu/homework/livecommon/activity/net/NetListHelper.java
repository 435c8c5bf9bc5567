/*
 * Binds a list of menu items to a RecyclerView as a vertical list with one text row per item. The
 * three setupList overloads all end in the four-argument one. That overload uses the given layout
 * unless an item sets its own. It installs either the caller's click listener or a default that
 * launches the tapped item's target activity. Items carry a title, an optional target activity
 * class and an onClick hook that callers override.
 */
package com.baidu.homework.livecommon.activity.net;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework_livecommon.R;

import java.util.List;

import ws.dyt.adapter.adapter.SuperAdapter;
import ws.dyt.adapter.adapter.core.base.HeaderFooterAdapter;
import ws.dyt.adapter.viewholder.BaseViewHolder;

public class NetListHelper {
    /**
     * Uses the given row layout and leaves click handling to the default launcher.
     */
    public static void setupList(RecyclerView recyclerView, List<NetMenuItem> itemList, int layoutId) {
        setupList(recyclerView, itemList, null, layoutId);
    }

    public static void setupList(RecyclerView recyclerView, List<NetMenuItem> itemList, HeaderFooterAdapter.OnItemClickListener listener) {
        setupList(recyclerView, itemList, listener, R.layout.live_common_item_net_main);
    }

    public static void setupList(RecyclerView recyclerView, List<NetMenuItem> itemList, HeaderFooterAdapter.OnItemClickListener listener, int layoutId) {
        Context context = recyclerView.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        SuperAdapter<NetMenuItem> adapter = new SuperAdapter<NetMenuItem>(context, itemList, layoutId) {
            @Override
            public int getItemViewLayout(int position) {
                NetMenuItem item = getItem(position);
                // A positive layoutType wins for this row; zero or a negative value falls back to
                // the layout given to the adapter.
                if (item.layoutType > 0) {
                    return item.layoutType;
                }
                return super.getItemViewLayout(position);
            }

            @Override
            public void convert(BaseViewHolder holder, int position) {
                NetMenuItem item = getItem(position);
                // Writes the title into the view with id tv, so any row layout used here must
                // contain one.
                holder.setText(R.id.tv, item.title);
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(listener == null ? new HeaderFooterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                launchItem(v.getContext(), adapter.getItem(position));
            }
        } : listener);
    }

    public static void launchItem(Context context, NetMenuItem item) {
        // Items with no target do nothing on a tap. A start that throws an Exception is printed
        // and not rethrown, so the failure does not propagate out of the click handler.
        if (item.target != null) {
            try {
                context.startActivity(new Intent(context, item.target));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public static class NetMenuItem<T extends Activity> {
        public int code;
        public String title;
        public Class<T> target;
        // Item layout override; 0 keeps the adapter's default layout.
        int layoutType;

        public NetMenuItem(int code, String title, Class<T> target) {
            this.code = code;
            this.title = title;
            this.target = target;
        }

        public NetMenuItem(String title, Class<T> target) {
            this(0, title, target);
        }

        /**
         * Does nothing by default. It runs only when a listener calls it, such as the one
         * MainNetFragment installs; launchItem does not call it.
         */
        public void onClick() {

        }
    }
}
