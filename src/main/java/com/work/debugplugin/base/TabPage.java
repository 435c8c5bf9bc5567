/*
 * Page that shows a set of tab views and one content area. createView inflates the container, lets
 * the subclass fill the tab list through setTabs, then calls renderTabs. renderTabs styles each
 * tab view, wires Button tabs to selectTab and shows the first tab that has a content view.
 * Selecting a tab swaps the single child of the content area and moves the highlight from the
 * previous tab view to the new one. onDestroy destroys each tab's owner page and drops the list.
 */
package com.work.debugplugin.base;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.common.ui.util.DensityUtils;
import com.work.debugplugin.R;

import java.util.LinkedList;
import java.util.List;

public abstract class TabPage extends BasePage {
    private LinearLayout keyContainer;
    private FrameLayout contentContainer;
    /**
     * Tab view currently highlighted; the next selectTab restyles it as unselected.
     */
    private TextView selectedTab;
    private List<TabItem> tabs = new LinkedList<>();

    public TabPage(Activity activity) {
        super(activity);
    }

    @Override
    public void createView() {
        rootView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.debug_plugin_page_base_list_container_layout, null);
        keyContainer = rootView.findViewById(R.id.debug_plugin_message_business_list_key);
        contentContainer = rootView.findViewById(R.id.debug_plugin_message_business_list_content);

        // setTabs must add to the passed list, which is this page's own tabs field, before
        // rendering starts.
        setTabs(tabs);
        renderTabs();
    }

    private void renderTabs() {
        keyContainer.removeAllViews();
        contentContainer.removeAllViews();
        View lastView = null;
        //初始化button
        for (int i = 0; i < tabs.size(); i++) {
            final TabItem tab = tabs.get(i);
            TextView view = tab.getTabView();
            view.setAllCaps(false);
            view.setBackground(activity.getResources().getDrawable(R.drawable.debug_plugin_item_bg_select));
            view.setGravity(Gravity.CENTER);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            view.setTextColor(0xff626262);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            view.setLayoutParams(params);
            view.setMinHeight(DensityUtils.dp(40));
            // The cast holds because the params just set are FrameLayout params, which extend
            // MarginLayoutParams.
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
            view.setPadding(DensityUtils.dp(1), DensityUtils.dp(1), DensityUtils.dp(1), DensityUtils.dp(1));
            marginParams.bottomMargin = DensityUtils.dp(8);
            marginParams.leftMargin = DensityUtils.dp(2);
            marginParams.rightMargin = DensityUtils.dp(2);
            view.setText(tab.getTitle());
            // Only Button tabs get a click listener. Other TextViews get none and instead use 14sp
            // text with 10dp top and bottom margins.
            if (view instanceof Button) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectTab(tab);
                    }
                });
            } else {
                marginParams.topMargin = DensityUtils.dp(10);
                marginParams.bottomMargin = DensityUtils.dp(10);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            }
            // The first tab with a content view becomes the initial selection. Later tabs do not
            // replace it, and a tab without a view is skipped.
            if (tab.getView() != null && lastView == null) {
                lastView = tab.getView();
                selectedTab = tab.getTabView();
                styleTab(true,selectedTab);
            }
            keyContainer.addView(view);
        }
        if (tabs.size() > 0) {
            contentContainer.addView(lastView);
        }
    }

    private void styleTab(boolean select, TextView tab) {
        if (select) {
            tab.setTextColor(0xffff872b);
            tab.setSelected(true);
        } else {
            tab.setTextColor(0xff626262);
            tab.setSelected(false);
        }
    }

    //选中的tab
    private void selectTab(TabItem tab) {
        if (selectedTab != null) {
            styleTab(false,selectedTab);
        }
        // The content area holds only the selected tab's view.
        contentContainer.removeAllViews();
        contentContainer.addView(tab.getView());
        selectedTab = tab.getTabView();
        styleTab(true, selectedTab);
    }

    //默认选中
    public void selectTabById(int defaultId) {
        TabItem defaultTabItem = null;
        for (int i = 0; i < tabs.size(); i++) {
            final TabItem tab = tabs.get(i);
            if (tab.getType() == defaultId) {
                defaultTabItem = tab;
                break;
            }
        }

        if (defaultTabItem != null) {
            selectTab(defaultTabItem);
        }
    }

    @Override
    protected void onDestroy() {
        // The list is set to null after clearing, so a repeated call does nothing.
        if (tabs != null) {
            for (PageItem item : tabs) {
                item.getOwner().destroy();
            }
            tabs.clear();
            tabs = null;
        }
    }

    public static class TabItem extends PageItem {
        private TextView view;

        /**
         * Uses the given TextView as the tab; renderTabs wires a click listener only if it is a
         * Button.
         */
        public TabItem(String title, TextView view, BasePage owner, int type) {
            super(title, owner, type);
            this.view = view;
        }

        /**
         * Creates a Button from the owner's activity, so this tab gets a click listener when
         * rendered.
         */
        public TabItem(String title, BasePage owner, int type) {
            super(title, owner, type);
            this.view = new Button(owner.activity);
        }

        public TextView getTabView() {
            return view;
        }
    }


    /**
     * Page with no view of its own; createView leaves rootView null.
     */
    public static class BlankPage extends BasePage {
        public BlankPage(Activity activity) {
            super(activity);
        }

        @Override
        public void createView() {

        }

        @Override
        protected void onDestroy() {

        }
    }

    /**
     * Called from createView with the still-empty tab list for the subclass to fill.
     */
    public abstract void setTabs(List<TabItem> tabs);
}
