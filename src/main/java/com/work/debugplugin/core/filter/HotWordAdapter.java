/*
 * ListView adapter that shows each item of a LinkedList as text in a recycled row. Every row's
 * TextView forwards its clicks to one shared TagClickListener. The type parameter is generic, but
 * rows cast each item to String, so the list must hold Strings. A null list yields zero rows.
 */
package com.work.debugplugin.core.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.work.debugplugin.R;

import java.util.LinkedList;

public class HotWordAdapter<T> extends BaseAdapter {

    private LinkedList<T> items;
    private Context context;
    TagClickListener clickListener;

    public HotWordAdapter(Context context, LinkedList<T> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // The Integer fallback is returned only for a null list, where getCount is 0 and the
        // ListView asks for no items.
        return items == null ? Integer.valueOf(0) : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        View view;
        // A row is inflated once and its holder is stored in the view tag, so a recycled row
        // reuses the lookup.
        if (convertView == null) {
            vh = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.debug_plugin_filter_tag_list_popwindow_item, null);
            vh.textView = view.findViewById(R.id.hotword_tv);
            view.setTag(vh);
        } else {
            view = convertView;
            vh = (ViewHolder) view.getTag();
        }

        // A fresh listener is attached on every bind and reads clickListener at click time, so
        // calling setClickListener after binding still takes effect.
        vh.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(v);
                }
            }
        });

        if (items != null && vh.textView != null) {
            // Items are cast to String here; each lookup walks the LinkedList up to the given
            // position.
            vh.textView.setText((String) items.get(position));
        }

        return view;
    }

    public static class ViewHolder {
        TextView textView;
    }

    public void setClickListener(TagClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface TagClickListener {
        void onItemClick(View view);
    }
}
