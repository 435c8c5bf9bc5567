/*
 * Adapts a list of SchoolItem to one-line rows and reads the caller's list on every call rather
 * than keeping a copy.
 */
package com.baidu.homework.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.homework.common.net.model.v1.common.SchoolItem;

import java.util.List;

/**
 * The school choice list: one row per province, city, region or school of the current level, by
 * name. The list is the screen's own; it tells the adapter when it changed.
 */
public class SchoolListAdapter extends BaseAdapter {
    private final Context context;
    private final List<SchoolItem> items;

    public SchoolListAdapter(Context context, List<SchoolItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public SchoolItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item's own id serves as the row id, so a click listener receives the chosen item's
        // id directly.
        return items.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // simple_list_item_1 holds a single TextView, text1, which every row reuses to show
            // the name.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(getItem(position).name);
        return convertView;
    }
}
