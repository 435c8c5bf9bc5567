/*
 * Concrete debug panel that supplies the tabs, the filter overlay and the settings overlay for
 * DebugPanelPage. createTabs builds each provider page, calls init on it and wraps it in a
 * PageItem with a title and a type number. The signal tab is added only when the plugin config has
 * a signal listener. The settings page reports position and size choices through a listener that
 * moves and resizes the content container. onDestroy lets the base class release tabs and views
 * before destroying the filter popup.
 */
package com.work.debugplugin.page.tools;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.homework.common.ui.util.DensityUtils;
import com.work.debugplugin.DebugPlugin;
import com.work.debugplugin.base.PageItem;
import com.work.debugplugin.base.ViewPagerTabPage;
import com.work.debugplugin.core.panel.setting.SettingPage;
import com.work.debugplugin.core.filter.FilterPopup;
import com.work.debugplugin.core.message.basicinfo.BasicInfoProvider;
import com.work.debugplugin.core.message.database.DatabaseProvider;
import com.work.debugplugin.core.message.debug.DebugProvider;
import com.work.debugplugin.core.message.log.LogPage;
import com.work.debugplugin.core.message.network.NetworkMessagePage;
import com.work.debugplugin.core.message.perform.PerformanceMessagePage;
import com.work.debugplugin.core.message.signal.SignalPageProvider;
import com.work.debugplugin.core.message.webview.WebViewPage;
import com.work.debugplugin.core.message.business.BusinessProvider;
import com.work.debugplugin.page.DebugPanelPage;

import java.util.ArrayList;
import java.util.List;

/**
 * 调试面板，提供各Tab页、过滤页和设置页
 */
public class DebugToolsPage extends DebugPanelPage {
    /**
     * Kept so onDestroy can release the popup built in createFilterView.
     */
    private FilterPopup filterPopup;

    public DebugToolsPage(Activity context) {
        super(context);
    }

    @Override
    public List<PageItem> createTabs() {
        List<PageItem> list = new ArrayList<>();
        ViewPagerTabPage debugPage = new DebugProvider(activity);
        ViewPagerTabPage logPage = new LogPage(activity);
        ViewPagerTabPage basicInfoPage = new BasicInfoProvider(activity);
        PerformanceMessagePage performPage = new PerformanceMessagePage(activity);
        ViewPagerTabPage netPage = new NetworkMessagePage(activity);
        ViewPagerTabPage signalPage = new SignalPageProvider(activity);
        ViewPagerTabPage webviewPage = new WebViewPage(activity);
        DatabaseProvider settingPage = new DatabaseProvider(activity);
        ViewPagerTabPage businessPage = new BusinessProvider(activity);
        // List order, not construction order, sets the tab order. The third number is the type
        // published to StateManager when the tab is selected; basicInfo and business share type 2.
        list.add(new PageItem("debug", debugPage.init(), 5));
        list.add(new PageItem("basicInfo", basicInfoPage.init(), 2));
        list.add(new PageItem("web", webviewPage.init(), 20));
        list.add(new PageItem("log", logPage.init(), 1));
        list.add(new PageItem("network", netPage.init(), 3));
        list.add(new PageItem("memory", performPage.init(), 4));
        list.add(new PageItem("business", businessPage.init(), 2));
        list.add(new PageItem("database",settingPage.init(), 60));
        // The signal tab is appended last, and only when a signal listener is configured.
        if(DebugPlugin.getInstance().getConfig().getSignalListener() != null){
            list.add(new PageItem("signal", signalPage.init(), 40));
        }
        return list;
    }

    /*
     * 过滤界面
     * */
    @Override
    public View createFilterView() {
        // The returned view goes into the base class's filter container.
        filterPopup = new FilterPopup(activity);
        return filterPopup.getView();
    }

    @Override
    public void onDestroy() {
        // Base teardown runs first, destroying the tab owners and detaching the panel; the popup
        // is released afterwards.
        super.onDestroy();
        if(filterPopup != null){
            filterPopup.onDestroy();
            filterPopup = null;
        }
    }

    @Override
    public View createSettingView() {
        SettingPage settingPage = new SettingPage(activity);
        settingPage.setListener(new SettingPage.SettingListener() {
            @Override
            public void onTagPositionChanged(int postion) {
                // The cast assumes contentContainer sits in a FrameLayout. Margin and padding are
                // reset first, so moving away from the top position drops its 15dp padding.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentContainer.getLayoutParams();
                params.topMargin = 0;
                contentContainer.setPadding(0,0,0,0);
                // 1 is left, 2 is right, 3 is top with 15dp top padding, and 4 is bottom. Any
                // other value keeps the previous gravity with margin and padding cleared.
                switch (postion) {
                    case 1:
                        params.gravity = Gravity.LEFT;
                        break;
                    case 2:
                        params.gravity = Gravity.RIGHT;
                        break;
                    case 3:
                        params.gravity = Gravity.TOP;
                        contentContainer.setPadding(0, DensityUtils.dp2px(15),0,0);
                        break;
                    case 4:
                        params.gravity = Gravity.BOTTOM;
                        break;
                }
                contentContainer.requestLayout();

            }

            @Override
            public void onSizeChanged(int value) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentContainer.getLayoutParams();
                boolean isLandScape = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
                // 1 restores the default size that createView computes. 2 fills the width (minus
                // 15dp in landscape) and the height minus 20dp. Other values leave the size
                // unchanged. Only the content container is resized, not the filter or setting
                // overlays.
                switch (value) {
                    case 1:
                        int height;
                        int width;
                        if (isLandScape) {
                            height = DensityUtils.getScreenHeight() - DensityUtils.dp2px(20);
                            width = DensityUtils.getScreenWidth() / 2 + DensityUtils.dp2px(80);
                        } else {
                            height = DensityUtils.getScreenHeight() * 2 / 3;
                            width = DensityUtils.getScreenWidth();
                        }
                        params.width = width;
                        params.height = height;
                        break;
                    case 2:
                        if(isLandScape){
                            params.width = DensityUtils.getScreenWidth() - DensityUtils.dp2px(15);
                            params.height = DensityUtils.getScreenHeight() - DensityUtils.dp2px(20);
                        }else{
                            params.width = DensityUtils.getScreenWidth();
                            params.height = DensityUtils.getScreenHeight() - DensityUtils.dp2px(20);
                        }
                        break;
                }
                contentContainer.requestLayout();
            }
        });
        // The settings page's view is placed in the base class's setting container, which is 60 px
        // shorter than the content container.
        return settingPage.getView();
    }
}
