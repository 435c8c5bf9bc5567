/*
 * Backs a ListView with a private copy of the rows. setData replaces the copy and redraws, so
 * later changes to the caller's list are not seen. Two view types keep entry views and divider
 * views apart when the list recycles them, so getView can reuse convertView without checking its
 * layout. Dividers report themselves disabled, so they take no clicks.
 */
package com.baidu.homework;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syronix.airclass.R;

import java.util.ArrayList;

/**
 * The user center's list: entry rows with icon, name and hint, and the gaps between groups.
 */
public class UserListAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<UserCenterItem> data = new ArrayList<>();

    public UserListAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null list empties the adapter instead of failing.
     */
    public void setData(ArrayList<UserCenterItem> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    public UserCenterItem getItemData(int position) {
        return data.get(position);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemData(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // This count must cover every value of type, currently 0 and 1. The list recycles views
        // per type, so adding a third type means raising this count.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).type;
    }

    @Override
    public boolean isEnabled(int position) {
        return getItemViewType(position) == UserCenterItem.TYPE_ITEM;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserCenterItem item = data.get(position);
        if (item.type == UserCenterItem.TYPE_DIVIDER) {
            // A recycled divider view shows no data, so it is returned as it is.
            return convertView != null ? convertView
                    : LayoutInflater.from(context).inflate(R.layout.user_center_list_divider, parent, false);
        }
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.user_center_list_item, parent, false);
        ((ImageView) view.findViewById(R.id.user_center_item_icon)).setImageResource(item.iconRes);
        ((TextView) view.findViewById(R.id.user_center_item_name)).setText(item.name);
        TextView desc = view.findViewById(R.id.user_center_item_desc);
        desc.setText(item.desc);
        // Example: an entry with desc "" hides the hint, so the name stands alone. A recycled view
        // that was showing a hint has it hidden again.
        desc.setVisibility(TextUtils.isEmpty(item.desc) ? View.GONE : View.VISIBLE);
        return view;
    }
}
