/*
 * Shows the recorded actions in a vertical list fed by the ActionListManager singleton. The page
 * registers a listener there that replaces the adapter's items on each update and reveals a
 * new-message label. Tapping that label hides it and scrolls to the end. The current actions are
 * loaded once at creation, and the listener is removed in onDestroy.
 */
package com.work.debugplugin.core.message.webview.action.actionlist;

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

/**
 *
 * [列表] Action List
 */
public class ActionListView extends BasePage {

    private RecyclerView recyclerView;
    private TextView newMsgText;
    private ActionAdapter adapter;

    public ActionListView(Activity activity) {
        super(activity);
    }

    @Override
    public void createView() {
        rootView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.debug_plugin_page_message_web_action, null);
        recyclerView = rootView.findViewById(R.id.debug_plugin_message_web_action);
        newMsgText = rootView.findViewById(R.id.debug_plugin_message_web_action_new_msg);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new ActionAdapter(activity);

        // The listener captures this page's adapter and views; onDestroy sets it back to null.
        ActionListManager.getInstance().setListener(new DataSubscriber.NoOpListener<ActionData>() {

            @Override
            public void onData(ArrayList<ActionData> data) {
                adapter.setItems(data);
                newMsgText.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean isReady() {
                // Readiness is tied to whether this page is visible.
                return ActionListView.this.isVisible();
            }
        });

        newMsgText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                newMsgText.setVisibility(View.GONE);
                // Targets the last adapter item, the same scroll that runs once 3 seconds after
                // creation.
                layoutManager.scrollToPositionWithOffset(adapter.getItemCount() - 1, Integer.MIN_VALUE);
            }
        });
        // Loaded before the adapter is attached, so the list first shows whatever the manager
        // already holds.
        adapter.setItems(ActionListManager.getInstance().getActions());
        recyclerView.setAdapter(adapter);

        // Runs once, 3000 ms after creation, to bring the list to its last item.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                layoutManager.scrollToPositionWithOffset(adapter.getItemCount() - 1, Integer.MIN_VALUE);
            }
        }, 3000);
    }

    @Override
    public void onDestroy() {
        ActionListManager.getInstance().setListener(null);
    }
}
