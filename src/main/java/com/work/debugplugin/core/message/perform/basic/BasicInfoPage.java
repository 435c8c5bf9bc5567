/*
 * Shows the memory snapshot as a list and keeps it current. createView inflates the layout, fills
 * a PerformanceAdapter with freshly built items and starts refresh. refresh rebuilds the items and
 * reposts itself on the main-thread handler every 3 seconds. onDestroy removes every pending
 * callback, which ends the loop.
 */
package com.work.debugplugin.core.message.perform.basic;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.work.debugplugin.R;
import com.work.debugplugin.base.BasePage;
import com.work.debugplugin.base.Pair;

import java.util.ArrayList;

public class BasicInfoPage extends BasePage {

    private RecyclerView recyclerView;
    private PerformanceAdapter adapter;
    /**
     * Bound to the main looper so refresh and the adapter updates run on the UI thread.
     */
    private Handler handler  = new Handler(Looper.getMainLooper());

    public BasicInfoPage(Activity activity) {
        super(activity);
    }

    @Override
    public void createView() {
        rootView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.debug_plugin_page_message_basicinfo_item, null);

        recyclerView = rootView.findViewById(R.id.debug_plugin_message_basicinfo_list);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new PerformanceAdapter(activity);

        adapter.setItems(buildItems());
        recyclerView.setAdapter(adapter);

        refresh();
    }

    /**
     * Copies each collected pair into a PerformanceData at once, which is needed because the
     * collector's list is cleared on the next call. A fixed notice row is placed first.
     */
    private ArrayList<PerformanceData> buildItems() {
        ArrayList<Pair<String, String>> list = BasicInfoCollector.collect(activity);
        ArrayList<PerformanceData> items = new ArrayList<>();

        items.add(new PerformanceData("提示","数据已更新"));
        for (Pair<String, String> data: list) {
            items.add(new PerformanceData(data.getFirst(), data.getSecond(), 1));
        }
        return items;
    }

    // Re-collects the memory info every 3 seconds until the page is destroyed
    private void refresh() {
        adapter.setItems(buildItems());
        // Each run schedules the next, so at most one refresh is pending unless refresh is called
        // again from outside the loop.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        }, 3000L);
    }

    @Override
    public void onDestroy() {
        // Passing null removes every callback and message on this handler, including the next
        // pending refresh.
        handler.removeCallbacksAndMessages(null);
    }
}
