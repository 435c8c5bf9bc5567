/*
 * Builds the database tabs. It reads the table names and logs each table's column names. It then
 * adds a header tab, followed by one DatabasePage tab per table.
 */
package com.work.debugplugin.core.message.database;

import android.app.Activity;
import android.util.Log;
import android.widget.TextView;

import com.work.debugplugin.base.TabPage;
import com.work.debugplugin.core.message.database.helper.DatabaseReader;
import com.work.debugplugin.core.message.database.page.DatabasePage;

import java.util.List;

public class DatabaseProvider extends TabPage {
    public DatabaseProvider(Activity activity) {
        super(activity);
    }

    @Override
    public void setTabs(List<TabItem> list) {
        DatabaseReader helper = new DatabaseReader();
        List<String> tableNames = helper.getTableNames(activity);
        // This pass only logs the tables. The column names read here are not used to build any
        // tab.
        for (String name : tableNames) {
            Log.e("debug_plugin_database", "表名： " + name);

            List<String> columnNames = helper.getColumnNames(activity, name);
            StringBuilder builder = new StringBuilder();
            for (String columnName : columnNames) {
                // Each column is followed by a comma, so columns a and b log as "a, b, ".
                builder.append(columnName + ", ");
            }
            Log.e("debug_plugin_database", "表结构： " + builder.toString());
            Log.e("debug_plugin_database", "===========  ");
        }

        // The header tab is always added first, even when there are no tables, and uses an empty
        // TextView and a BlankPage.
        TabItem item1 = new TabItem("表名|数据", new TextView(activity), new BlankPage(activity), 60);
        list.add(item1);


        // Adds one tab per table, titled with the table name, in the order getTableNames returned.
        for (String name : tableNames) {
            DatabasePage databasePage = new DatabasePage(activity);
            databasePage.setDatabaseName(name);
            TabItem item = new TabItem(name, databasePage.init(), 60);
            list.add(item);
        }
    }
}
