/*
 * Shows the network call list. createView inflates the layout, fills the adapter from the store's
 * current entries and scrolls to the end. It then registers itself as the store's only listener,
 * so each new entry batch replaces the adapter's items and reveals a "new message" marker. Tapping
 * the marker hides it and jumps to the last row. onDestroy drops the listener so the store stops
 * calling into this page.
 */
package com.work.debugplugin.core.message.network.net;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.work.debugplugin.R;
import com.work.debugplugin.base.BasePage;
import com.work.debugplugin.base.DataSubscriber;

import java.util.ArrayList;

public class NetPage extends BasePage {

    private NetWorkAdapter adapter;
    private RecyclerView recyclerView;
    private TextView newMsgView;

    public NetPage(Activity activity) {
        super(activity);
    }

    @Override
    public void createView() {
        rootView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.debug_plugin_page_message_net_item, null);

        recyclerView = rootView.findViewById(R.id.debug_plugin_message_net_list);
        newMsgView = rootView.findViewById(R.id.debug_plugin_message_net_list_new_msg);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new NetWorkAdapter(activity);

        // setListener holds one listener, so creating a second NetPage replaces this one's
        // subscription.
        NetDataStore.getInstance().setListener(new DataSubscriber.NoOpListener<NetWorkData>() {
            @Override
            public void onData(ArrayList<NetWorkData> data) {
                adapter.setItems(data);
                newMsgView.setVisibility(View.VISIBLE);
            }

            // Readiness follows page visibility, so the store can tell whether this page is
            // showing when it has data.
            @Override public boolean isReady() {
                return isVisible();
            }
        });

        newMsgView.setOnClickListener(view -> {
            newMsgView.setVisibility(View.GONE);
            // Integer.MIN_VALUE as offset pushes the target row as far toward the bottom edge as
            // the layout allows, so the last item ends up fully in view.
            layoutManager.scrollToPositionWithOffset(adapter.getItemCount() - 1, Integer.MIN_VALUE);
        });

        adapter.setItems(NetDataStore.getInstance().getEntries());
        recyclerView.setAdapter(adapter);
        layoutManager.scrollToPositionWithOffset(adapter.getItemCount() - 1, Integer.MIN_VALUE);
    }

    @Override
    public void onDestroy() {
        // Clearing the listener stops later store updates from touching this page's views after
        // destruction.
        NetDataStore.getInstance().setListener((DataSubscriber.DataListener)null);
    }
}
