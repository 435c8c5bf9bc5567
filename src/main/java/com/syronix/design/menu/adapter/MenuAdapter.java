/*
 * Backs a list widget with a list of MenuItem rows, inflating one row layout per item that shows
 * an optional icon and a text label. getCount, getMenuItem, getItem and getView first offer the
 * call to the Robust PatchProxy and return the patched result when it reports the call as
 * supported; otherwise they read the shared items list. getItem delegates to getMenuItem. Rows are
 * reused through a ViewHolder kept in each view's tag.
 */
package com.syronix.design.menu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.R;
import com.syronix.design.menu.api.MenuItem;

import java.util.List;

public class MenuAdapter<T extends MenuItem> extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private List<T> items;


    public MenuAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;

    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11433, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // A null list counts as empty, so the widget shows no rows instead of throwing.
        return items != null ? items.size() : 0;
    }

    public T getMenuItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false,
                11434, new Class[]{int.class}, MenuItem.class);
        if (result.isSupported) {
            return (T) result.result;
        }
        // Unlike getCount, this has no null check, and position must lie between 0 and getCount()
        // - 1.
        return items.get(position);
    }

    @Override
    public Object getItem(int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false,
                11436, new Class[]{int.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return getMenuItem(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the id, so an id stays tied to an item only while the list
        // order stays the same.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this,
                changeQuickRedirect, false, 11435, new Class[]{int.class, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.uxc_pull_down_menu_list_item_view, parent, false);
            ViewHolder holder = new ViewHolder();
            holder.icon = convertView.findViewById(R.id.menu_icon);
            holder.text = convertView.findViewById(R.id.menu_text);
            convertView.setTag(holder);
        } else {
            // A recycled row still attached to some parent is detached first, so the returned view
            // has no parent.
            if (convertView.getParent() != null) {
                ((ViewGroup) convertView.getParent()).removeView(convertView);
            }
        }

        // The tag is the ViewHolder set when this adapter inflated the row, so a convertView from
        // any other source would have no holder here.
        ViewHolder tag = (ViewHolder) convertView.getTag();
        MenuItem t = items.get(position);
        // An item id of 0 means no icon, and GONE lets the text take the freed space. Any other id
        // is passed to setImageResource as a drawable resource.
        if (t.getItemId() == 0) {
            tag.icon.setVisibility(View.GONE);
        } else {
            tag.icon.setVisibility(View.VISIBLE);
            tag.icon.setImageResource(t.getItemId());
        }
        tag.text.setText(t.getItemText());

        return convertView;
    }

    /**
     * Caches one row's icon and text views, so findViewById runs only when a row is first
     * inflated.
     */
    public class ViewHolder {
        ImageView icon;
        TextView text;

        private ViewHolder() {
        }
    }

}
