/*
 * Builds a vertical list page of the key/value info items held in the DebugPlugin config.
 * createView inflates the page layout, gives the list a vertical LinearLayoutManager and a
 * BasicInfoAdapter, and fills the adapter from loadBasicData.
 */
package com.work.debugplugin.core.message.basicinfo.basic;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.work.debugplugin.DebugPlugin;
import com.work.debugplugin.R;
import com.work.debugplugin.base.BasePage;
import com.work.debugplugin.base.Pair;

import java.util.ArrayList;

public class BasicInfoPage extends BasePage {
    private RecyclerView listView;
    private BasicInfoAdapter adapter;
    private Activity activity2;

    public BasicInfoPage(Activity activity) {
        super(activity);
        activity2 = activity;
    }

    @Override
    public void createView() {
        rootView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.debug_plugin_page_message_basicinfo_item, null);
        listView = rootView.findViewById(R.id.debug_plugin_message_basicinfo_list);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(linearLayoutManager);
        adapter = new BasicInfoAdapter(activity);
        // The rows are handed to the adapter before it is attached, so the list's first layout
        // already contains them.
        adapter.setItems(loadBasicData());
        listView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Keeps the config's order, turning each Pair into one BasicData with the first element as key
     * and the second as value. An empty config list gives an empty page.
     */
    private ArrayList<BasicData> loadBasicData() {
        ArrayList<Pair<String, String>> items = DebugPlugin.getInstance().getConfig().getInfoItems();
        ArrayList<BasicData> result = new ArrayList<>();
        BasicData data = null;
        for (Pair<String, String> pair : items) {
            data = new BasicData(pair.getFirst(), pair.getSecond(), 1);
            result.add(data);
        }
        return result;
    }
}
