/*
 * Holds only the OnUpdateListener callback, which a list host implements to reload or to page
 * further.
 */
package com.baidu.homework.common.ui.list;

/**
 * The pull-to-refresh list's contract with the screens that feed it (ListViewLayout and its
 * hosts): they are asked for the first page or the next one.
 */
public class ListPullView {

    public interface OnUpdateListener {
        /** Load data: the next page when isLoadMore, else the first page again. */
        void onUpdate(boolean isLoadMore);
    }
}
