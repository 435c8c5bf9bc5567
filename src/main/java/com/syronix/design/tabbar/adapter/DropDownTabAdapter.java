/*
 * Builds and styles the tabs of a TabPageIndicatorV2 strip where each tab has a title and a
 * drop-down arrow. setTabs stores the item list, createTabView inflates one view per position and
 * records it in tabViews, and onTabSelected looks that view up again to switch the arrow icon,
 * text color and size. A single expanded flag is kept for all tabs, so repeated selection calls
 * toggle the highlighted look. setTabs must run before createTabView, which reads tabs by
 * position.
 */
package com.syronix.design.tabbar.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.baidu.homework.common.ui.util.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.R;
import com.syronix.design.tabbar.indicators.TabItem;
import com.syronix.design.tabbar.indicators.TabPageIndicatorV2;
import com.syronix.design.tabbar.text.TextFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * 带下拉箭头的TabAdapter
 */
public class DropDownTabAdapter extends TabPageIndicatorV2.TabAdapter<TabItem> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private android.content.Context context;
    private int selectedPosition;
    private List<TabItem> tabs;
    private TabItem selectedItem;

    private TextView titleView;
    private ImageView arrowIcon;
    /**
     * Shared by every tab: it is set only when a select call arrives while it is false, and any
     * other call clears it.
     */
    private boolean expanded;
    /**
     * Inflated tab views keyed by position, so onTabSelected can restyle the right tab later.
     */
    private SparseArray<View> tabViews = new SparseArray<View>();

    public DropDownTabAdapter(android.content.Context context) {
        this.context = context;
    }

    @Override
    public void setTabs(int selectedPosition, List<TabItem> tabs) {
        // When PatchProxy reports the call as supported, the method returns without running its
        // own body.
        if (PatchProxy.proxy(new Object[]{new Integer(selectedPosition), tabs}, this, changeQuickRedirect, false, 11812, new Class[]{int.class, List.class}, void.class).isSupported) {
            return;
        }
        // A null list becomes empty, so the later size checks need no null test of their own.
        if (tabs == null) {
            tabs = new ArrayList<TabItem>();
        }
        this.tabs = tabs;

        if (selectedPosition < tabs.size()) {
            selectedItem = this.tabs.get(selectedPosition);
        }
    }

    @Override
    public View createTabView(LayoutInflater inflater, int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, new Integer(position)}, this, changeQuickRedirect, false, 11813, new Class[]{LayoutInflater.class, int.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        View indicator = inflater.inflate(R.layout.uxc_tab_bar_pager_drop_down_item, null);
        // These fields hold the most recently created tab's views; onTabSelected points them at
        // the tab of the given position.
        titleView = indicator.findViewById(R.id.view_pager_indicator_name);
        arrowIcon = indicator.findViewById(R.id.drop_down_icon);
        tabViews.put(position, indicator);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Each tab shows the text of the item at its own position.
        titleView.setText(TextFilter.filter(tabs.get(position).getText()));

        // Up to four tabs split the screen width evenly, e.g. 1080 px over 3 tabs gives 360 px
        // each. Five or more tabs keep WRAP_CONTENT width and get 16dp side padding instead.
        if (tabs.size() <= 4) {
            if (tabs.size() > 0) {
                layoutParams.width = DensityUtils.getScreenWidth() / tabs.size();
            }
        } else {
            titleView.setPadding(DensityUtils.dp2px(16f), 0, DensityUtils.dp2px(16f), 0);
        }
        indicator.setLayoutParams(layoutParams);
        return indicator;
    }

    @Override
    public void onTabSelected(int position, boolean selected) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), new Byte(selected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11814, new Class[]{int.class, boolean.class}, void.class).isSupported) {
            return;
        }
        selectedPosition = position;
        // Without a stored view for this position, the styling below applies to whatever views the
        // fields last held.
        View tabView = tabViews.get(position);
        if (tabView != null) {
            titleView = tabView.findViewById(R.id.view_pager_indicator_name);
            arrowIcon = tabView.findViewById(R.id.drop_down_icon);
        }
        TextPaint textPaint = titleView.getPaint();
        // A select call with expanded false shows the highlighted arrow and sets expanded. A
        // second select call then finds expanded true, falls to the plain style and clears it.
        if (selected && !expanded) {
            expanded = true;
            arrowIcon.setVisibility(View.VISIBLE);
            arrowIcon.setImageResource(R.drawable.icon_jiantou_s);
            titleView.setTextColor(ContextCompat.getColor(context, R.color.c7_1));
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        } else {
            expanded = false;
            arrowIcon.setVisibility(View.VISIBLE);
            arrowIcon.setImageResource(R.drawable.icon_jiantou);
            titleView.setTextColor(ContextCompat.getColor(context, R.color.c1_2));
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        }

    }

}
