/*
 * Builds tabs with a title, a hidden type image and an icon that appears under the selected title.
 * createTabView inflates each tab, stores it in tabViews and sizes it by tab count. onTabSelected
 * fetches that stored view, swaps text size, color, boldness and icon, and calls layoutFiveTabs.
 * The container field is shared between those calls: onTabSelected reassigns it to the tab at the
 * given position and layoutFiveTabs resizes whatever it holds, so that assignment must come first.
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
 * 选中时在文字下方显示图标的TabAdapter
 */
public class ImageTextTabAdapter extends TabPageIndicatorV2.TabAdapter<TabItem> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private android.content.Context context;
    private int selectedPosition;
    private List<TabItem> tabs;
    private TabItem selectedItem;

    /**
     * Holds the last tab view handled. createTabView and onTabSelected both overwrite it, and
     * layoutFiveTabs reads it.
     */
    private View container;
    private SparseArray<View> tabViews = new SparseArray<View>();
    private TextView titleView;
    private ImageView typeImage;
    private ImageView selectedIcon; // 选中时显示的图标
    private int selectedIconRes; // 选中图标的资源id
    private int margin;
    /**
     * Screen width minus margin; layoutFiveTabs divides this room among five tabs.
     */
    private int contentWidth;

    public ImageTextTabAdapter(android.content.Context context, int selectedIconRes, int margin) {
        this.context = context;
        this.selectedIconRes = selectedIconRes;
        this.margin = margin;

        // Computed once here from the screen width at construction, e.g. 1080 - 40 = 1040 px.
        contentWidth = DensityUtils.getScreenWidth() - this.margin;
    }

    @Override
    public void setTabs(int selectedPosition, List<TabItem> tabs) {
        if (PatchProxy.proxy(new Object[]{new Integer(selectedPosition), tabs}, this, changeQuickRedirect, false, 11817, new Class[]{int.class, List.class}, void.class).isSupported) {
            return;
        }
        // Replacing null with an empty list means the size checks below need no null test of their
        // own.
        if (tabs == null) {
            tabs = new ArrayList<TabItem>();
        }
        this.tabs = tabs;
        // An out-of-range position leaves selectedItem unchanged, possibly null.
        if (selectedPosition < tabs.size()) {
            this.selectedItem = this.tabs.get(selectedPosition);
        }
    }

    @Override
    public View createTabView(LayoutInflater inflater, int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, new Integer(position)}, this, changeQuickRedirect, false, 11818, new Class[]{LayoutInflater.class, int.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        container = inflater.inflate(R.layout.uxc_tab_bar_pager_indicator_item, null);
        tabViews.put(position, container);
        titleView = container.findViewById(R.id.view_pager_indicator_name);
        typeImage = container.findViewById(R.id.type_pic);
        selectedIcon = container.findViewById(R.id.selected_icon);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Every tab shows the text of the item at its own position.
        titleView.setText(TextFilter.filter(tabs.get(position).getText()));
        // Fewer than five tabs each get an equal share of the screen width, e.g. 1080 px over 4
        // tabs gives 270 px. Five or more tabs wrap their content and get 16dp side padding.
        if (tabs.size() < 5) {
            if (tabs.size() > 0) {
                layoutParams.width = DensityUtils.getScreenWidth() / tabs.size();
            }
        }
        if (tabs.size() < 5) {
            if (tabs.size() > 0) {
                layoutParams.width = DensityUtils.getScreenWidth() / tabs.size();
            }
        } else {
            titleView.setPadding(DensityUtils.dp2px(16f), 0, DensityUtils.dp2px(16f), 0);
        }

        container.setLayoutParams(layoutParams);

        return container;
    }

    @Override
    public void onTabSelected(int position, boolean selected) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), new Byte(selected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11819, new Class[]{int.class, boolean.class}, void.class).isSupported) {
            return;
        }
        selectedPosition = position;
        // tabViews must hold a view for this position, put there by createTabView, before this
        // runs.
        container = tabViews.get(position);
        titleView = container.findViewById(R.id.view_pager_indicator_name);
        typeImage = container.findViewById(R.id.type_pic);
        selectedIcon = container.findViewById(R.id.selected_icon);
        // Whatever the selection state, the title is shown and the type image hidden.
        titleView.setVisibility(View.VISIBLE);
        typeImage.setVisibility(View.GONE);
        TextPaint textPaint = titleView.getPaint();
        // Selected tabs show the configured icon with 16sp bold text. Unselected tabs hide the
        // icon and drop to 14sp regular text.
        if (selected) {
            selectedIcon.setVisibility(View.VISIBLE);
            selectedIcon.setImageResource(selectedIconRes);
            layoutFiveTabs(selected);
            titleView.setTextColor(ContextCompat.getColor(context, R.color.c1_2));
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            textPaint.setFakeBoldText(true);
        } else {
            layoutFiveTabs(selected);
            selectedIcon.setVisibility(View.GONE);
            titleView.setTextColor(ContextCompat.getColor(context, R.color.c1_4));
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            textPaint.setFakeBoldText(false);
        }

    }

    // 恰好5个Tab时，按剩余宽度平分，选中的Tab加左边距
    private void layoutFiveTabs(boolean isSelect) {
        if (PatchProxy.proxy(new Object[]{new Byte(isSelect ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11820, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        // Only a count of exactly five tabs is resized here. Other counts keep the widths set in
        // createTabView.
        if (tabs.size() == 5) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Each of the five tabs gets contentWidth / 5, e.g. 1040 / 5 = 208 px. Only the
            // selected tab also gets the left margin, so it takes 208 + 40 px in the row.
            if (isSelect) {
                layoutParams.width = contentWidth / 5;
                layoutParams.setMargins(margin, 0, 0, 0);
            } else {
                layoutParams.setMargins(0, 0, 0, 0);
                layoutParams.width = contentWidth / 5;
            }
            // This replaces the params set in createTabView, on the container of the tab
            // passed to onTabSelected.
            container.setLayoutParams(layoutParams);
        }
    }
}
