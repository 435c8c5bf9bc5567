/*
 * Shows the signals saved from the console, held by SignalHistoryStore, using the same layout and
 * SignalConsoleAdapter as the live console. createView registers a listener on the store singleton
 * that swaps in each new list and reveals the new-message view. It then fills the adapter from the
 * store's current list and scrolls to the newest entry. Tapping the view hides it and scrolls
 * there again, and onDestroy clears the listener.
 */
package com.work.debugplugin.core.message.signal.history;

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
import com.work.debugplugin.core.message.signal.console.SignalConsoleAdapter;
import com.work.debugplugin.core.message.signal.console.SignalData;

import java.util.ArrayList;

public class SignalHistoryPage extends BasePage {
    private RecyclerView recyclerView;

    private TextView newMsgView;

    private SignalConsoleAdapter adapter;

    public SignalHistoryPage(Activity activity) {
        super(activity);
    }

    @Override
    public void createView() {
        // The console layout and its view ids are reused, so a change to that layout affects both
        // pages.
        rootView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.debug_plugin_page_message_signal_console, null);
        recyclerView = rootView.findViewById(R.id.debug_plugin_message_signal_console);
        newMsgView = rootView.findViewById(R.id.debug_plugin_message_signal_console_new_msg);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SignalConsoleAdapter(activity);
        // Rows here have showDel set by the store, so each row shows a delete button that sends
        // code 13 back to the store.
        SignalHistoryStore.getInstance().setListener(new DataSubscriber.NoOpListener<SignalData>() {
            @Override
            public void onData(ArrayList<SignalData> list) {
                adapter.setItems(list);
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
        // The store seeded this list from CacheStore when it was created, so cached entries appear
        // on first open.
        adapter.setItems(SignalHistoryStore.getInstance().getHistory());
        recyclerView.setAdapter(adapter);
        layoutManager.scrollToPositionWithOffset(adapter.getItemCount() - 1, Integer.MIN_VALUE);
    }

    @Override
    public void onDestroy() {
        // The cast selects the DataListener overload of setListener for a null argument.
        SignalHistoryStore.getInstance().setListener((DataSubscriber.DataListener) null);
    }
}
