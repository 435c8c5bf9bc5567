/*
 * Shows the rows of one database as a scrolling table. createView builds a vertical list, and
 * loadData asks DatabaseReader for the column names and every row of databaseName. The adapter
 * then gets the combined list with the header row first, and the list starts scrolled to its last
 * entry. setDatabaseName has to be called before createView, because loadData reads the name while
 * the view is being created.
 */
package com.work.debugplugin.core.message.database.page;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.work.debugplugin.R;
import com.work.debugplugin.base.BasePage;
import com.work.debugplugin.core.message.database.helper.DatabaseReader;
import com.work.debugplugin.core.message.database.view.DatabaseData;
import com.work.debugplugin.core.message.database.view.DatabseAdapter;

import java.util.ArrayList;
import java.util.List;

public class DatabasePage extends BasePage {
    private String databaseName;
    /**
     * Entry 0 is the header row built from columnNames. Each later entry is one query result row,
     * in the order queryTable returned them.
     */
    private ArrayList<DatabaseData> dataList = new ArrayList<>();
    private List<String> columnNames = new ArrayList<>();
    private DatabaseReader dataSource = new DatabaseReader();
    private RecyclerView recyclerView;
    private DatabseAdapter adapter;
    private TextView newMsgView;

    public DatabasePage(Activity activity) {
        super(activity);
    }

    @Override
    public void createView() {
        rootView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.debug_plugin_page_message_database_container_item, null);
        recyclerView = rootView.findViewById(R.id.debug_plugin_message_database_list);
        newMsgView = rootView.findViewById(R.id.debug_plugin_message_database_list_new_msg);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new DatabseAdapter(activity);
        loadData();

        adapter.setItems(dataList);
        recyclerView.setAdapter(adapter);
        // Integer.MIN_VALUE is LinearLayoutManager's invalid-offset value, so this brings the last
        // item into view rather than placing it at a fixed pixel offset.
        layoutManager.scrollToPositionWithOffset(adapter.getItemCount() - 1, Integer.MIN_VALUE);
    }

    public void setDatabaseName(String databaseName) {
        this.databaseName = databaseName;
    }

    private void loadData() {
        columnNames = dataSource.getColumnNames(activity, databaseName);

        // the first row holds the column names
        DatabaseData titleData = new DatabaseData();
        titleData.setData(columnNames);
        // Clearing first keeps a repeated load from adding a second header and a second copy of
        // every row. Example: a table with 2 columns and 3 rows gives exactly 4 entries on every
        // load.
        if (dataList.size() > 0) {
            dataList.clear();
        }

        dataList.add(titleData);
        List<List<String>> queryResults = dataSource.queryTable(activity, databaseName);
        for (List<String> queryResult : queryResults) {
            DatabaseData data = new DatabaseData();
            data.setData(queryResult);
            dataList.add(data);
        }
    }

    @Override
    protected void onDestroy() {

    }

}
