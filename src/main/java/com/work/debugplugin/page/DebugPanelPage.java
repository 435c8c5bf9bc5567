/*
 * Abstract base for a tabbed debug panel laid over the activity's content view. createView
 * inflates the panel detached and hidden. It fills a ViewPager and a matching tab strip from
 * createTabs, and places the subclass's filter and setting views in overlay containers sized by
 * screen orientation. Tab clicks and page swipes keep one tab highlighted and publish the page's
 * type to StateManager. togglePanel attaches or detaches the panel, and onDestroy destroys each
 * tab owner and tears the view down.
 */
package com.work.debugplugin.page;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.ui.util.DensityUtils;
import com.work.debugplugin.DebugPlugin;
import com.work.debugplugin.R;
import com.work.debugplugin.base.BasePage;
import com.work.debugplugin.base.BaseVPAdapter;
import com.work.debugplugin.base.PageItem;
import com.work.debugplugin.core.dispatcher.DispatcherRegistry;
import com.work.debugplugin.core.dispatcher.event.DispatchEvent;
import com.work.debugplugin.core.dispatcher.impl.MessageDispatcher;
import com.work.debugplugin.util.StateManager;

import java.util.List;

public abstract class DebugPanelPage extends BasePage implements View.OnClickListener {
    protected ViewGroup contentContainer;
    private ViewGroup rootParent;
    private LinearLayout tabLayout;
    private HorizontalScrollView tabScroll;
    private View selectedTab;
    private ViewPager viewPager;
    private BaseVPAdapter pagerAdapter;
    private TextView hideButton;
    private TextView clearButton;
    private TextView settingButton;
    private FrameLayout settingContainer;
    private View cancelButton;
    private TextView filterButton;
    private FrameLayout filterContainer;
    private ResultCallback callback;
    /**
     * Looked up once when the page is constructed and may be null, so the clear button checks it
     * before dispatching.
     */
    private MessageDispatcher dataHandler = DispatcherRegistry.getInstance().get(MessageDispatcher.class);

    /**
     * Index i here is page i of the ViewPager and child i of tabLayout; the page listener and the
     * tab tags rely on that match.
     */
    private List<PageItem> tabs = null;

    public DebugPanelPage(Activity context) {
        super(context);
        this.activity = context;
    }

    /*
     * 获取Tab页
     * */
    public abstract List<PageItem> createTabs();

    /*
     * 获取Filter页 如果返回null则不显示
     * */
    public abstract View createFilterView();

    /*
     * 获取设置页 如果返回null则不显示
     * */
    public abstract View createSettingView();

    /*
     * 创建view
     * */
    @Override
    public void createView() {
        rootParent = activity.findViewById(android.R.id.content);
        // Not attached here: togglePanel adds rootView to rootParent when the panel is shown and
        // removes it when the panel is hidden.
        rootView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.debug_plugin_function_layout, rootParent, false);

        tabLayout = rootView.findViewById(R.id.debug_plugin_content_tab);
        tabScroll = rootView.findViewById(R.id.debug_plugin_content_lear);
        viewPager = rootView.findViewById(R.id.debug_plugin_content_vp);
        contentContainer = rootView.findViewById(R.id.debug_plugin_content);
        filterContainer = rootView.findViewById(R.id.debug_plugin_content_filter);
        settingContainer = rootView.findViewById(R.id.debug_plugin_content_setting);
        cancelButton = rootView.findViewById(R.id.debug_plugin_cancel);
        clearButton = rootView.findViewById(R.id.debug_plugin_content_bt_clear);
        settingButton = rootView.findViewById(R.id.debug_plugin_content_bt_setting);
        filterButton = rootView.findViewById(R.id.debug_plugin_content_bt_filter);
        hideButton = rootView.findViewById(R.id.debug_plugin_content_bt_hide);


        // Tabs must exist before the adapter and initTabs are set up, because both index into this
        // list.
        tabs = createTabs();
        pagerAdapter = new BaseVPAdapter(tabs);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (selectedTab != null) {
                    selectedTab.setSelected(false);
                }
                // initTabs added the children in list order, so the page position picks the
                // matching tab.
                View tab = tabLayout.getChildAt(position);
                if (tab != null) {
                    tab.setSelected(true);
                    selectedTab = tab;
                    // Scrolls the tab strip to the tab's x offset so the newly selected tab comes
                    // into view.
                    tabScroll.scrollTo((int) selectedTab.getX(), (int) selectedTab.getY());
                }
                // Publishes the selected page's type; with DebugToolsPage, moving to page 3
                // ("log") sets state 1.
                StateManager.getInstance().setState(tabs.get(position).getType());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        initTabs();

        // Starts hidden so the first togglePanel call takes the show branch.
        rootView.setVisibility(View.GONE);

        View filterView = createFilterView();
        // A null filter view leaves the container with whatever the layout inflated into it.
        if (filterView != null) {
            filterContainer.removeAllViews();
            filterContainer.addView(filterView);
        }

        View settingView = createSettingView();
        // The state is set to 1 here regardless of which tab comes first; onPageSelected
        // overwrites it on page changes.
        StateManager.getInstance().setState(1);
        if (settingView != null) {
            settingContainer.removeAllViews();
            settingContainer.addView(settingView);
        }


        // In portrait the panel takes two thirds of the height and the full width, so a 1080x2400
        // px screen gives 1080x1600. In landscape it takes the height minus 20dp and half the
        // width plus 80dp.
        boolean isLandScape = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        int height;
        int width;
        if (isLandScape) {
            height = DensityUtils.getScreenHeight() - DensityUtils.dp2px(20);
            width = DensityUtils.getScreenWidth() / 2 + DensityUtils.dp2px(80);
        } else {
            height = DensityUtils.getScreenHeight() * 2 / 3;
            width = DensityUtils.getScreenWidth();
        }

        ViewGroup.LayoutParams params = contentContainer.getLayoutParams();
        params.height = height;
        params.width = width;
        contentContainer.requestLayout();

        params = filterContainer.getLayoutParams();
        params.height = height;
        params.width = width;
        filterContainer.requestLayout();

        params = settingContainer.getLayoutParams();
        // The setting overlay is 60 raw pixels, not dp, shorter than the other two containers.
        params.height = height - 60;
        params.width = width;
        settingContainer.requestLayout();

        cancelButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        hideButton.setOnClickListener(this);
        settingButton.setOnClickListener(this);
        filterButton.setOnClickListener(this);
    }

    /**
     * Each tab's tag stores its index for the click handler. At least one tab is required, because
     * the first child is selected unconditionally.
     */
    private void initTabs() {
        for (int i = 0; i < tabs.size(); i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            View tab = View.inflate(activity, R.layout.debug_plugin_function_tab_item, null);
            TextView textView = tab.findViewById(R.id.debug_plugin_tab_item_text);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectedTab != null) {
                        selectedTab.setSelected(false);
                    }
                    v.setSelected(true);
                    selectedTab = v;
                    int index = (int) v.getTag();
                    // Jumps without animation. If the page changes, onPageSelected runs and
                    // updates StateManager; reselecting the current page does not fire it.
                    viewPager.setCurrentItem(index, false);
                }
            });
            tab.setTag(i);
            textView.setText(tabs.get(i).getTitle());
            tabLayout.addView(tab, params);
        }
        selectedTab = tabLayout.getChildAt(0);
        selectedTab.setSelected(true);
    }

    /**
     * The callback receives a null result whenever the cancel or hide button closes the panel.
     */
    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // Cancel and hide do the same thing. They notify the callback first and then toggle, which
        // hides the panel because these buttons sit inside the shown rootView.
        if (v.getId() == R.id.debug_plugin_cancel) {
            if (callback != null) {
                callback.callback(null);
            }
            togglePanel();
        } else if (v.getId() == R.id.debug_plugin_content_bt_clear) {
            if (dataHandler != null) {
                // Sends a DispatchEvent of type 12 with a new empty Object as its payload.
                dataHandler.dispatch(new DispatchEvent(new Object(), 12));
            }
        } else if (v.getId() == R.id.debug_plugin_content_bt_filter) {
            // The filter and setting overlays each toggle independently; togglePanel hides both
            // again.
            if (filterContainer.getVisibility() == View.VISIBLE) {
                filterContainer.setVisibility(View.GONE);
            } else {
                filterContainer.setVisibility(View.VISIBLE);
            }
        } else if (v.getId() == R.id.debug_plugin_content_bt_hide) {
            if (callback != null) {
                callback.callback(null);
            }
            togglePanel();
        } else if (v.getId() == R.id.debug_plugin_content_bt_setting) {
            if (settingContainer.getVisibility() == View.VISIBLE) {
                settingContainer.setVisibility(View.GONE);
            } else {
                settingContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Returns true when the panel ends up shown and false when it ends up hidden. Both overlays
     * are closed first so a reopened panel starts on its tabs. The plugin config is refreshed on
     * either path.
     */
    public boolean togglePanel(){
        filterContainer.setVisibility(View.GONE);
        settingContainer.setVisibility(View.GONE);
        if (rootView.getVisibility() == View.VISIBLE) {
            if (rootView.getParent() != null) {
                ((ViewGroup) (rootView.getParent())).removeView(rootView);
            }
            rootView.setVisibility(View.GONE);
            DebugPlugin.getInstance().getConfig().refresh();
            return false;
        }
        DebugPlugin.getInstance().getConfig().refresh();
        if (rootView == null) {
            createView();
        }
        // Detaching first keeps addView from failing on a view that already has a parent.
        if (rootView.getParent() != null) {
            ((ViewGroup) (rootView.getParent())).removeView(rootView);
        }
        rootParent.addView(rootView);
        rootView.setVisibility(View.VISIBLE);
        return true;
    }

    @Override
    public void onDestroy() {
        // Each tab's owner is destroyed before the list is dropped; tabs becomes null so a second
        // call skips this block.
        if (tabs != null) {
            if (tabs.size() > 0) {
                for (PageItem tab : tabs) {
                    Log.e("debug_base_page","release view");
                    tab.getOwner().destroy();
                }
            }
            tabs.clear();
            tabs = null;
        }

        // Removing rootView from its parent and emptying it releases the panel's view tree;
        // rootView is nulled afterwards.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            rootView.removeAllViews();
            rootView = null;
        }
    }
}
