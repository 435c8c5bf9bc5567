package com.dradenor.doraemon.tracker.listener;

import android.view.View;

/**
 * desc  : 视图 状态
 */
public interface IViewState {
    /**
     * 设置 window 发生变化通知
     * @param changedView
     * @param visibility
     */
    void onVisibilityChanged(View changedView, int visibility);
}
