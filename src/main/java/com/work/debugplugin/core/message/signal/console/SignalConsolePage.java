/*
 * Shows the live signal stream held by SignalFilterStore in a vertical list. createView inflates
 * the layout and registers a listener on the store singleton that swaps in each new list and
 * reveals the new-message view. It then loads the store's current list and scrolls to the end.
 * Tapping that view hides it and jumps to the last row, and onDestroy clears the listener.
 */
package com.work.debugplugin.core.message.signal.console;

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

public class SignalConsolePage extends BasePage {
    private RecyclerView recyclerView;

    private TextView newMsgView;

    private SignalConsoleAdapter adapter;

    public SignalConsolePage(Activity activity) {
        super(activity);
    }

    @Override
    public void createView() {
        rootView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.debug_plugin_page_message_signal_console,null);
        recyclerView = rootView.findViewById(R.id.debug_plugin_message_signal_console);
        newMsgView = rootView.findViewById(R.id.debug_plugin_message_signal_console_new_msg);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SignalConsoleAdapter(activity);
        // The store outlives the page, so the listener is set here and cleared again in onDestroy.
        SignalFilterStore.getInstance().setListener(new DataSubscriber.NoOpListener<SignalData>() {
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
        // getHistory returns the store's own list rather than the filtered one, so the first draw
        // shows every stored signal even while a filter is set.
        adapter.setItems(SignalFilterStore.getInstance().getHistory());
        recyclerView.setAdapter(adapter);
        // With n items the target index is n - 1, the newest signal, because the store appends at
        // the end.
        layoutManager.scrollToPositionWithOffset(adapter.getItemCount() - 1, Integer.MIN_VALUE);
    }

    @Override
    public void onDestroy() {
        // The cast selects the DataListener overload of setListener for a null argument.
        SignalFilterStore.getInstance().setListener((DataSubscriber.DataListener) null);
    }
}
