/*
 * Shows the live log list and keeps it in step with LogManager. createView registers a listener on
 * the shared LogManager. On each push it replaces the adapter items and reveals a new-message
 * badge; tapping the badge hides it and jumps to the newest entry. The listener's isReady reports
 * whether this page is visible, and onDestroy detaches the listener.
 */
package com.work.debugplugin.core.message.log.normal;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.work.debugplugin.R;
import com.work.debugplugin.base.BasePage;
import com.work.debugplugin.base.CommonLogData;
import com.work.debugplugin.base.DataSubscriber;

import java.util.ArrayList;

public class NormalLogPage extends BasePage {
    private RecyclerView recyclerView;
    private LogAdapter adapter;
    private TextView newMsgView;

    public NormalLogPage(Activity activity) {
        super(activity);
    }

    @Override
    public void createView() {
        rootView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.debug_plugin_page_message_log_item, null);
        recyclerView = rootView.findViewById(R.id.debug_plugin_message_log_list);
        newMsgView = rootView.findViewById(R.id.debug_plugin_message_log_list_new_msg);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new LogAdapter(activity);
        LogManager.getInstance().setListener(new DataSubscriber.NoOpListener<CommonLogData>() {
            @Override
            public void onData(ArrayList<CommonLogData> dataList) {
                adapter.setItems(dataList);
                // The badge appears on every push, even when the list is already at the bottom,
                // and only a tap hides it.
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
                layoutManager.scrollToPositionWithOffset(adapter.getItemCount() - 1, Integer.MIN_VALUE);
            }
        });

        // Starts from the history LogManager already holds, so entries logged before the page
        // opened are shown.
        adapter.setItems(LogManager.getInstance().getLogs());
        recyclerView.setAdapter(adapter);
        // Scrolls to the newest entry 3000 ms after setup rather than right away.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                layoutManager.scrollToPositionWithOffset(adapter.getItemCount() - 1, Integer.MIN_VALUE);
            }
        }, 3000);
    }

    @Override
    public void onDestroy() {
        // Clearing the listener stops the static singleton from pushing lists into this page's
        // adapter after the page is gone.
        LogManager.getInstance().setListener(null);
    }
}
