/*
 * Builds tabs drawn as filled tags whose fill and text color follow the selection state.
 * createTabView inflates each tab, stores its TagTextView in tagViews and sizes it by tab count.
 * onTabSelected fetches that stored view and rebinds its fill. setTabs has to run first, since
 * createTabView reads the item at its position.
 */
package com.syronix.design.tabbar.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.baidu.homework.common.ui.util.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.R;
import com.syronix.design.tabbar.indicators.TabItem;
import com.syronix.design.tabbar.indicators.TabPageIndicatorV2;
import com.syronix.design.tag.TagTextView;
import com.syronix.design.tabbar.text.TextFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * 以圆角标签样式显示的TabAdapter
 */
public class TagTabAdapter extends TabPageIndicatorV2.TabAdapter<TabItem> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private android.content.Context context;
    private int selectedPosition;
    private List<TabItem> tabs;
    private TabItem selectedItem;

    private TagTextView tagView;
    /**
     * Keyed by position. Only the TagTextView is stored, not the whole inflated item.
     */
    private SparseArray<TagTextView> tagViews = new SparseArray<TagTextView>();
    /**
     * Records the state from the most recent onTabSelected call, whichever tab it was for.
     */
    private boolean selected;

    public TagTabAdapter(android.content.Context context) {
        this.context = context;
    }

    @Override
    public void setTabs(int selectedPosition, List<TabItem> tabs) {
        // If PatchProxy reports the call as supported, the patched path replaces the body and the
        // method returns at once.
        if (PatchProxy.proxy(new Object[]{new Integer(selectedPosition), tabs}, this, changeQuickRedirect, false, 11828, new Class[]{int.class, List.class}, void.class).isSupported) {
            return;
        }
        if (tabs == null) {
            tabs = new ArrayList<TabItem>();
        }
        this.tabs = tabs;

        // A position at or past the end keeps the earlier selectedItem.
        if (selectedPosition < tabs.size()) {
            selectedItem = this.tabs.get(selectedPosition);
        }
    }

    @Override
    public View createTabView(LayoutInflater inflater, int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, new Integer(position)}, this, changeQuickRedirect, false, 11829, new Class[]{LayoutInflater.class, int.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        View indicator = inflater.inflate(R.layout.uxc_tab_bar_third_level_item, null);
        tagView = indicator.findViewById(R.id.view_pager_indicator_name);
        // The tag is stored before its text and size are set. The map holds the same object, so
        // those later changes are visible through it.
        tagViews.put(position, tagView);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Each tab shows the text of its own item.
        tagView.setText(TextFilter.filter(tabs.get(position).getText()));

        // Fewer than five tabs share the screen width equally, e.g. 1080 / 3 = 360 px each. Five
        // or more tabs wrap their text and get 16dp side padding.
        if (tabs.size() < 5) {
            layoutParams.width = DensityUtils.getScreenWidth() / tabs.size();
        } else {
            tagView.setPadding(DensityUtils.dp2px(16f), 0, DensityUtils.dp2px(16f), 0);
        }


        indicator.setLayoutParams(layoutParams);

        return indicator;
    }

    @Override
    public void onTabSelected(int position, boolean selected) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), new Byte(selected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11830, new Class[]{int.class, boolean.class}, void.class).isSupported) {
            return;
        }
        selectedPosition = position;
        TagTextView tagView = tagViews.get(position);
        // When no view is stored for this position, the call changes nothing.
        if (tagView == null) {
            return;
        }
        tagView.setVisibility(View.VISIBLE);
        TextPaint textPaint = tagView.getPaint();
        if (selected) {
            this.selected = true;
            // Both states pass the same dp2px(12f) value to bindSolidView and differ only in fill
            // and text color.
            tagView.bindSolidView(ContextCompat.getColor(context, R.color.uxc_tab_third_level_indicator_bg), DensityUtils.dp2px(12f));
            tagView.setTextColor(ContextCompat.getColor(context, R.color.c7_1));
        } else {
            this.selected = false;
            tagView.bindSolidView(ContextCompat.getColor(context, R.color.c1_8), DensityUtils.dp2px(12f));
            tagView.setTextColor(ContextCompat.getColor(context, R.color.c1_4));
        }
    }

}
