/*
 * setAdapter must come first: it stores the adapter and selection, gives the tab list to the
 * adapter, then rebuilds one child view per tab, each click calling setCurrentItem. setCurrentItem
 * clears the old tab, marks the new one and scrolls it to the centre. The same position indexes
 * the list, the child views and the adapter calls.
 */
package com.syronix.design.tabbar.indicators;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.List;

/**
 * A scrolling row of tabs whose views an adapter makes; a click selects the tab and the adapter
 * restyles the tabs for the new selection. A click on the selected tab tells the adapter again.
 */
public class TabPageIndicatorV2 extends HorizontalScrollView {
    private final LinearLayout tabLayout;
    /**
     * Null until setAdapter, and setCurrentItem does nothing before then.
     */
    private TabAdapter<?> adapter;
    /**
     * Not range-checked; a position with no tab just finds no child to scroll to.
     */
    private int selectedPosition;

    /** Makes the view of each tab and styles it as selected or not. */
    public abstract static class TabAdapter<T> {
        public abstract void setTabs(int selectedPosition, List<T> tabs);

        public abstract View createTabView(LayoutInflater inflater, int position);

        public abstract void onTabSelected(int position, boolean selected);
    }

    public TabPageIndicatorV2(Context context) {
        this(context, null);
    }

    public TabPageIndicatorV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabLayout = new LinearLayout(context);
        // A HorizontalScrollView holds a single child, so all tabs go into this one row.
        addView(tabLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public <T> void setAdapter(TabAdapter<T> adapter, List<T> tabs, int selectedPosition) {
        this.adapter = adapter;
        this.selectedPosition = selectedPosition;
        // setTabs runs before any view is made, so the adapter already has the list when
        // createTabView asks by position.
        adapter.setTabs(selectedPosition, tabs);
        // Old tabs are removed first, so calling setAdapter again rebuilds the row rather than
        // appending.
        tabLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // A null list gives an empty row, though setTabs has already been handed the null.
        int count = tabs == null ? 0 : tabs.size();
        for (int i = 0; i < count; i++) {
            final int position = i;
            View tab = adapter.createTabView(inflater, position);
            tab.setOnClickListener(v -> setCurrentItem(position));
            tabLayout.addView(tab);
            // Each tab is styled as it is added; only the one at selectedPosition gets true.
            adapter.onTabSelected(position, position == selectedPosition);
        }
    }

    public void setCurrentItem(int position) {
        if (adapter == null) {
            return;
        }
        // Skipped for the same tab, so a repeat click only repeats onTabSelected(position, true).
        if (position != selectedPosition) {
            adapter.onTabSelected(selectedPosition, false);
        }
        selectedPosition = position;
        adapter.onTabSelected(position, true);
        View tab = tabLayout.getChildAt(position);
        if (tab != null) {
            // Centres the tab: a 100 px tab at left 500 in a 400 px wide view scrolls to 500 -
            // (400 - 100) / 2 = 350; the scroll view keeps the target within its range.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    public int getCurrentItem() {
        return selectedPosition;
    }
}
