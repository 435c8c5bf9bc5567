/*
 * Inflates one layout holding the layer, title, OK button and a RecyclerView, and fills the list
 * through a private adapter over the items field. Items are only appended, and each MenuItem
 * carries its own selection. A click changes the selection, redraws the whole list, then reports
 * to the bind callback and the menu callback in that order. Subclasses change the column count and
 * choice mode through the protected setters, and react to OK by overriding onOkClick.
 */
package com.syronix.design.menu.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syronix.design.R;
import com.syronix.design.menu.api.ItemClickListener;
import com.syronix.design.menu.api.MenuCallback;
import com.syronix.design.menu.api.MenuItem;
import com.syronix.design.menu.decoration.GridSpacingItemDecoration;
import com.baidu.homework.common.ui.dimen.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The body of a drop-down menu: a dimmed layer under a panel with an optional title, the items in
 * a grid of the given columns and an optional OK button. A click on an item selects it (a single
 * choice menu unselects the others, a multiple choice menu toggles it) and reports it to the
 * callbacks; selected items show in the accent colour, with a check mark where checkboxes show.
 */
public class MenuView extends FrameLayout {
    protected final View layerLayout;
    protected final RecyclerView menuList;
    protected final TextView titleView;
    protected final TextView okView;
    private final boolean showCheckbox;
    private boolean singleChoice;
    /**
     * The adapter indexes this list directly, so list positions and adapter positions always
     * match.
     */
    private final List<MenuItem> items = new ArrayList<>();
    private MenuCallback menuCallback;
    private ItemClickListener bindViewCallBack;
    private RecyclerView.ItemDecoration spacing;

    public MenuView(Context context, int columns, boolean showCheckbox, boolean singleChoice) {
        super(context);
        this.showCheckbox = showCheckbox;
        this.singleChoice = singleChoice;
        inflate(context, R.layout.uxc_menu_view, this);
        layerLayout = findViewById(R.id.uxc_menu_layer);
        titleView = findViewById(R.id.uxc_menu_title);
        okView = findViewById(R.id.uxc_menu_ok);
        menuList = findViewById(R.id.menu_list);
        // The grid starts with one span; setColumns right after sets the real count.
        menuList.setLayoutManager(new GridLayoutManager(context, 1));
        setColumns(columns);
        menuList.setAdapter(new ItemAdapter());
        okView.setOnClickListener(v -> onOkClick());
    }

    public void setIMenuCallBack(MenuCallback menuCallback) {
        this.menuCallback = menuCallback;
    }

    public void setBindViewCallBack(ItemClickListener bindViewCallBack) {
        this.bindViewCallBack = bindViewCallBack;
    }

    public void addItems(List<? extends MenuItem> newItems) {
        if (newItems != null) {
            items.addAll(newItems);
        }
        // The list is redrawn even when newItems is null.
        menuList.getAdapter().notifyDataSetChanged();
    }

    protected void setSingleChoice(boolean singleChoice) {
        this.singleChoice = singleChoice;
    }

    protected void setColumns(int columns) {
        // Zero or negative column counts become 1, so the grid always has at least one span.
        int span = Math.max(1, columns);
        ((GridLayoutManager) menuList.getLayoutManager()).setSpanCount(span);
        // The old spacing is removed first; otherwise each call would add another decoration and
        // the gaps would stack.
        if (spacing != null) {
            menuList.removeItemDecoration(spacing);
        }
        // Gaps of 8 dp for a grid of span columns.
        spacing = new GridSpacingItemDecoration(span, DensityUtils.dp2px(8.0F), false);
        menuList.addItemDecoration(spacing);
    }

    /** The dimmed layer around the panel; the menus close on a click on it. */
    public View getLayerLayout() {
        return layerLayout;
    }

    /** An empty text hides the OK button. */
    public void setOkBtn(String text) {
        okView.setText(text);
        okView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    protected void setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
    }

    /** Told when the OK button is clicked. */
    protected void onOkClick() {
    }

    private void onItemClick(View view, int position) {
        // A click from a row that no longer has an adapter position is ignored.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        MenuItem item = items.get(position);
        if (singleChoice) {
            // Single choice selects the clicked item and clears all others, even when the clicked
            // item was already selected, so one item stays selected.
            for (MenuItem other : items) {
                other.setItemSelected(other == item);
            }
        } else {
            // Multiple choice flips only this item, so a second click on it unselects it.
            item.setItemSelected(!item.getItemSelected());
        }
        // The whole list is redrawn, since a single choice click can change the colours of any
        // row.
        menuList.getAdapter().notifyDataSetChanged();
        // The bind callback gets the item itself and the menu callback only its id; both see the
        // selection already changed.
        if (bindViewCallBack != null) {
            bindViewCallBack.onItemClick(view, item, position);
        }
        if (menuCallback != null) {
            menuCallback.onMenuClick(view, item.getItemId(), position);
        }
    }

    private class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.uxc_menu_item_view, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MenuItem item = items.get(position);
            boolean selected = item.getItemSelected();
            TextView text = holder.itemView.findViewById(R.id.uxc_menu_item_text);
            text.setText(item.getItemText());
            // A selected item shows c7_1 text on a c7_2 background; any other shows c1_2 on c1_8.
            text.setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.c7_1 : R.color.c1_2));
            holder.itemView.setBackgroundColor(ContextCompat.getColor(getContext(), selected ? R.color.c7_2 : R.color.c1_8));
            // The check mark shows only when checkboxes are on and the item is selected.
            holder.itemView.findViewById(R.id.uxc_menu_item_check).setVisibility(showCheckbox && selected ? VISIBLE : GONE);
            // The position is read at click time rather than bind time, so a moved row reports
            // where it is now.
            holder.itemView.setOnClickListener(v -> onItemClick(v, holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
