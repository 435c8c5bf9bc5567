/*
 * Wraps a ListView with five overlay containers (loading, empty, error, network error, not logged
 * in) and shows one of the six views at a time. init inflates the container layout, fills each
 * overlay from its own layout and starts in the loading state. Callers report a load result
 * through refresh or call a show method directly. Tapping the empty, error or network-error
 * overlay switches back to loading and asks the registered OnUpdateListener to reload.
 */
package com.baidu.homework.common.ui.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.baidu.homework.common.utils.NetworkUtils;
import com.syronix.airclass.R;

/**
 * 封装ListView 主要处理 listview-error 【loading】 empty等各种状态
 */
public class ListViewLayout extends FrameLayout {

    protected static final String tag = "CommonListViewLayout";

    private ListView listView;
    private FrameLayout loadingView;
    private FrameLayout emptyView;
    private FrameLayout errorView;
    private FrameLayout noLoginView;
    private FrameLayout netErrorView;
    /**
     * Set through setOnUpdateListener; while it is null, overlay taps do nothing at all.
     */
    private ListPullView.OnUpdateListener onUpdateListener;

    public ListViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ListViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ListViewLayout(Context context) {
        super(context);
        init();
    }

    private void init() {

        // Inflates into this FrameLayout itself, so the ids looked up next must exist in
        // common_list_view_layout.
        LayoutInflater.from(getContext()).inflate(R.layout.common_list_view_layout, this);

        listView = findViewById(R.id.common_list_view_id);

        loadingView = findViewById(R.id.foot_info_list_view_loading_id);
        emptyView = findViewById(R.id.foot_info_list_view_empty_id);
        errorView = findViewById(R.id.foot_info_list_view_error_id);
        noLoginView = findViewById(R.id.foot_info_list_view_no_login_id);
        netErrorView = findViewById(R.id.foot_info_list_view_net_error_id);

        // The onClickListener field initializer runs before any constructor body, so it is already
        // set here. Only these three overlays get it; taps on the loading and not-logged-in
        // overlays trigger no reload.
        emptyView.setOnClickListener(onClickListener);
        errorView.setOnClickListener(onClickListener);
        netErrorView.setOnClickListener(onClickListener);

        // Each overlay's content comes from its own layout inflated into its container, so an
        // overlay's look can change without touching common_list_view_layout.
        LayoutInflater.from(getContext()).inflate(com.dradenor.api.R.layout.common_layout_listview_loading, loadingView);
        LayoutInflater.from(getContext()).inflate(com.dradenor.api.R.layout.common_layout_listview_error, errorView);
        LayoutInflater.from(getContext()).inflate(com.dradenor.api.R.layout.common_layout_listview_empty, emptyView);
        LayoutInflater.from(getContext()).inflate(com.dradenor.api.R.layout.common_layout_listview_no_network, netErrorView);
        LayoutInflater.from(getContext()).inflate(com.dradenor.api.R.layout.common_layout_listview_no_login, noLoginView);

        // A new layout stays in the loading state until refresh or a show method is called.
        showLoading();
    }

    /**
     * 显示列表的数据
     */
    public void showList() {
        // Each show method sets exactly one of the six views VISIBLE and the other five GONE, so
        // the states never overlap.
        loadingView.setVisibility(GONE);
        emptyView.setVisibility(GONE);
        errorView.setVisibility(GONE);
        listView.setVisibility(VISIBLE);

        netErrorView.setVisibility(GONE);
        noLoginView.setVisibility(GONE);
    }

    /**
     * 显示加载loading提示
     */
    public void showLoading() {
        listView.setVisibility(GONE);
        loadingView.setVisibility(VISIBLE);
        emptyView.setVisibility(GONE);
        errorView.setVisibility(GONE);
        netErrorView.setVisibility(GONE);
        noLoginView.setVisibility(GONE);
    }

    /**
     * 显示数据加载错误
     */
    public void showError() {
        listView.setVisibility(GONE);
        loadingView.setVisibility(GONE);
        emptyView.setVisibility(GONE);
        errorView.setVisibility(VISIBLE);

        netErrorView.setVisibility(GONE);
        noLoginView.setVisibility(GONE);
    }

    /**
     * 显示数据空提示
     */
    public void showEmpty() {
        listView.setVisibility(GONE);
        loadingView.setVisibility(GONE);
        emptyView.setVisibility(VISIBLE);
        errorView.setVisibility(GONE);

        netErrorView.setVisibility(GONE);
        noLoginView.setVisibility(GONE);
    }

    /**
     * 显示网络未连接 需要重试
     */
    public void showNetError() {
        listView.setVisibility(GONE);
        loadingView.setVisibility(GONE);
        emptyView.setVisibility(GONE);
        errorView.setVisibility(GONE);

        netErrorView.setVisibility(VISIBLE);
        noLoginView.setVisibility(GONE);
    }

    public void showNoLogin() {
        listView.setVisibility(GONE);
        loadingView.setVisibility(GONE);
        emptyView.setVisibility(GONE);
        errorView.setVisibility(GONE);
        netErrorView.setVisibility(GONE);

        noLoginView.setVisibility(VISIBLE);
    }

    /**
     * Error wins over empty: refresh(true, true) shows the error or network overlay, never the
     * empty one. With error set, connectivity at the moment of the call picks the overlay, so
     * being offline gives showNetError. Only refresh(false, false) shows the list.
     */
    public void refresh(boolean empty, boolean error) {
        if (error) {
            if (NetworkUtils.isNetworkConnected()) {
                showError();
            } else {
                showNetError();
            }
        } else if (empty) {
            showEmpty();
        } else {
            showList();
        }
    }

    private OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onUpdateListener != null) {
                // Switching to loading first hides the tapped overlay before the reload starts;
                // false is passed to the listener unchanged.
                showLoading();
                onUpdateListener.onUpdate(false);
            }
        }
    };

    public void setOnUpdateListener(ListPullView.OnUpdateListener lis) {
        onUpdateListener = lis;
    }

    /**
     * Gives direct access to the inner ListView; its visibility is still driven by the show
     * methods, so a direct change is undone by the next show or refresh call.
     */
    public ListView getListView() {
        return listView;
    }
}
