/*
 * Shows the WebView console log list. On creation it subscribes to the console log manager, seeds
 * the adapter with the stored logs and scrolls to the newest one. Later pushes replace the items
 * and reveal a "new messages" bar that scrolls to the bottom when tapped and then hides.
 * Destroying the page removes the listener.
 */
package com.work.debugplugin.core.message.webview.console;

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

public class ConsolePage extends BasePage {

    private RecyclerView recyclerView;
    private ConsoleAdapter adapter;

    private TextView newMsgView;

    public ConsolePage(Activity activity) {
        super(activity);
    }

    @Override
    public void createView() {
        rootView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.debug_plugin_page_message_web_console, null);
        recyclerView = rootView.findViewById(R.id.debug_plugin_message_web_console);
        newMsgView = rootView.findViewById(R.id.debug_plugin_message_web_console_new_msg);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ConsoleAdapter(activity);

        // isReady follows page visibility, which gates the manager's clear, filter and
        // clear-filter handling.
        ConsoleLogManager.getInstance().setListener(new DataSubscriber.NoOpListener<CommonLogData>() {

            @Override
            public void onData(ArrayList<CommonLogData> data) {
                // The pushed list may be the full log list or the filtered one, depending on the
                // manager's current filter.
                adapter.setItems(data);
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
                // Integer.MIN_VALUE is LinearLayoutManager's invalid-offset value, so this simply
                // brings the last item into view.
                layoutManager.scrollToPositionWithOffset(adapter.getItemCount() - 1, Integer.MIN_VALUE);
            }
        });

        // Seeding before attaching the adapter shows existing logs as soon as the page opens.
        adapter.setItems(ConsoleLogManager.getInstance().getLogs());
        recyclerView.setAdapter(adapter);

        layoutManager.scrollToPositionWithOffset(adapter.getItemCount() - 1, Integer.MIN_VALUE);
    }

    @Override
    public void onDestroy() {
        // Detaches the page so the singleton manager stops pushing into views that no longer
        // exist.
        ConsoleLogManager.getInstance().setListener(null);
    }

}
