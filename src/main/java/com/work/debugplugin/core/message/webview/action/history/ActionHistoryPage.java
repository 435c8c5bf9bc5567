/*
 * Shows the stored API call history in a vertical list. On creation it subscribes to the history
 * manager, seeds the adapter with the manager's current list and scrolls to the newest entry.
 * Later data pushes replace the adapter's items and show a "new messages" bar; tapping the bar
 * hides it and scrolls to the bottom. Destroying the page removes the listener.
 */
package com.work.debugplugin.core.message.webview.action.history;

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
import com.work.debugplugin.core.message.webview.action.actionlist.ActionAdapter;
import com.work.debugplugin.core.message.webview.action.actionlist.ActionData;

import java.util.ArrayList;

public class ActionHistoryPage extends BasePage {

    private RecyclerView recyclerView;
    private ActionAdapter adapter;

    private TextView newMsgView;

    public ActionHistoryPage(Activity activity) {
        super(activity);
    }

    @Override
    public void createView() {
        rootView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.debug_plugin_page_message_web_history_action, null);
        recyclerView = rootView.findViewById(R.id.debug_plugin_message_web_history_action);
        newMsgView = rootView.findViewById(R.id.debug_plugin_message_web_action_history_new_msg);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ActionAdapter(activity);

        // The listener reports ready only while this page is visible, which gates the manager's
        // clear handling.
        ActionHistoryManager.getInstance().setListener(new DataSubscriber.NoOpListener<ActionData>() {

            @Override
            public void onData(ArrayList<ActionData> data) {
                // The manager passes its own list, so the adapter shows the live history rather
                // than a snapshot.
                adapter.setItems(data);
                // The view is not scrolled automatically; the bar lets the user jump to the newest
                // entry.
                newMsgView.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean isReady() {
                return isVisible();
            }
        });

        newMsgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newMsgView.setVisibility(View.GONE);
                // Integer.MIN_VALUE is LinearLayoutManager's invalid-offset value, so this just
                // brings the last item into view without a fixed offset.
                layoutManager.scrollToPositionWithOffset(adapter.getItemCount() - 1, Integer.MIN_VALUE);
            }
        });

        // Items are set before the listener's first push so the page shows existing history right
        // away.
        adapter.setItems(ActionHistoryManager.getInstance().getActions());
        recyclerView.setAdapter(adapter);
        layoutManager.scrollToPositionWithOffset(adapter.getItemCount() - 1, Integer.MIN_VALUE);
    }

    @Override
    public void onDestroy() {
        // Without this the singleton manager would keep pushing data to a destroyed page's views.
        ActionHistoryManager.getInstance().setListener(null);
    }

}
