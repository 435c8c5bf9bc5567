/*
 * Base RecyclerView adapter that builds one list from optional header markers, the caller's
 * content items and optional footer markers. When there is no content, the list gets a single
 * placeholder row instead. Each row's view type is the type of its BaseData entry: 1 content, 2
 * footer, 3 header, 4 empty. Only content rows reach the subclass's createContentViewHolder and
 * bindContentViewHolder. Register header and footer layouts before setItems, because the markers
 * are copied into the list only there.
 */
package com.work.debugplugin.base;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.work.debugplugin.R;
import com.work.debugplugin.config.DebugInfo;

import java.util.ArrayList;

public abstract class BaseAdapter<T extends BaseData> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds markers and content together, so index 0 is the header when one is set. The markers
     * are plain BaseData objects despite the T cast, so code reading this list should check
     * getType before using an entry as T.
     */
    public ArrayList<T> items;
    public Context context;
    private ArrayList<T> footers = new ArrayList<>();
    private ArrayList<T> headers = new ArrayList<>();

    /**
     * Both stay -1 until the first set call, and onCreateViewHolder treats any non-positive id as
     * unset.
     */
    private int headerLayoutId = -1;
    private int footerLayoutId = -1;

    public BaseAdapter(Context context) {
        this.context = context;
    }

    public void setItems(ArrayList<T> items) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        } else {
            this.items.clear();
        }

        // Example: one header, items [a, b] and the common footer give [header, a, b, footer]. An
        // empty or null argument gives [empty, footer], with no header.
        if (items != null && items.size() > 0) {
            if (headers.size() > 0) {
                this.items.addAll(0, headers);
            }
            this.items.addAll(items);
        } else {
            this.items.add((T) new BaseData(4));
        }

        if (footers.size() > 0) {
            this.items.addAll(footers);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Returns zero until setItems has run, so getItemViewType is not called on a null list.
        return items != null && items.size() > 0 ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // A position past the end or a null entry falls back to the empty-row type.
        if (position < items.size()) {
            T data = items.get(position);
            if (data != null) {
                return data.getType();
            }
        }
        return 4;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case 3: {
                // Without a header layout, control falls through into the empty-row case and
                // inflates that layout instead.
                if (headerLayoutId > 0) {
                    view = LayoutInflater.from(context).inflate(headerLayoutId, parent, false);
                    return new HeaderViewHolder(view);
                } else {
                    Log.e("debug_plugin", "HEADER_TYPE is null");
                }
            }
            case 4: {
                view = LayoutInflater.from(context).inflate(R.layout.debug_plugin_page_message_empty_list_item, parent, false);
                return new EmptyViewHolder(view);
            }
            case 2: {
                // Likewise, a missing footer layout falls through to the content holder.
                if (footerLayoutId > 0) {
                    view = LayoutInflater.from(context).inflate(footerLayoutId, parent, false);
                    return new FooterViewHolder(view);
                } else {
                    Log.e("debug_plugin", "FOOTER_TYPE is null");
                }
            }
            case 1:
                return createContentViewHolder(parent);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The position passed on counts header rows, so it indexes items directly, not the
        // caller's original list.
        if (holder instanceof HeaderViewHolder || holder instanceof FooterViewHolder || holder instanceof EmptyViewHolder) {
            return;
        }

        bindContentViewHolder(holder, position);
    }

    public abstract RecyclerView.ViewHolder createContentViewHolder(ViewGroup parent);

    public abstract void bindContentViewHolder(RecyclerView.ViewHolder holder, int position);

    public void setHeaderLayout(int headerLayoutId) {
        // Only the first call takes effect; later ids are ignored and no second header marker is
        // added.
        if (this.headerLayoutId < 0) {
            this.headerLayoutId = headerLayoutId;

            headers.add(0, (T) new BaseData(3));
        }
    }

    private void setFooterLayout(int footerLayoutId) {
        if (this.footerLayoutId < 0) {
            this.footerLayoutId = footerLayoutId;

            footers.add((T) new BaseData(2));
        }
    }

    /**
     * Repeated calls add at most one footer, because setFooterLayout keeps only the first id.
     */
    public void addCommonFooter() {
        setFooterLayout(R.layout.debug_plugin_page_message_common_foot);
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View headeNullView) {
            super(headeNullView);

        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View footView) {
            super(footView);
            // The footer layout must contain this text view; it shows the tool title from
            // DebugInfo.
            TextView title = footView.findViewById(R.id.debug_plugin_page_message_tips);
            title.setText(DebugInfo.getToolTitle());
        }
    }


    public static class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View emptyView) {
            super(emptyView);
        }
    }

}
