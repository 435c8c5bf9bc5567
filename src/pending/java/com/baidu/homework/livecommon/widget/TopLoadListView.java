/*
 * Wraps a ListView that carries a loading header row. When the user scrolls to the top, it asks a
 * LoadListener for more items; when the caller reports the result, it restores the scroll position
 * so rows added at the front appear above what was on screen. Over the list it lays one of four
 * status layouts (loading, error, no network, empty), inflated on demand while the list is hidden.
 * Tapping the error, empty or no-network view starts a first load again. setAdapter records
 * adapter count changes through an observer and immediately calls loadData, so setUpdateListener
 * must be called before setAdapter, or the initial load does nothing.
 */
package com.baidu.homework.livecommon.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.baidu.homework.common.utils.NetworkUtils;
import com.baidu.homework_livecommon.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 支持头部刷新的自定义view.
 * 支持动态视图切换：loading、error、nonetwork,empty
 */
public class TopLoadListView extends FrameLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * onLoad(true) means a first load from loadData; onLoad(false) means a top-scroll request for
     * more.
     */
    public static interface LoadListener {
        public abstract void onLoad(boolean firstLoad);

    }

    /**
     * The constants 0 to 3 index both VIEW_LAYOUTS and views; VIEW_NORMAL (-1) means show the list
     * with no overlay.
     */
    private static final int VIEW_NORMAL = -1;
    private static final int VIEW_LOADING = 0;
    private static final int VIEW_ERROR = 1;
    private static final int VIEW_NO_NETWORK = 2;
    private static final int VIEW_EMPTY = 3;

    private Context mcontext;

    /**
     * The order must match the VIEW_* constants: loading, error, no network, empty.
     */
    private static int[] VIEW_LAYOUTS = new int[]{R.layout.live_common_layout_listview_loading, R.layout.live_common_layout_listview_error,
            R.layout.live_common_layout_listview_no_network, R.layout.live_common_layout_listview_empty};
    /**
     * Shared by all instances; -1 is MATCH_PARENT in both dimensions.
     */
    private static FrameLayout.LayoutParams params = new LayoutParams(-1, -1);

    private InternalListView listView;
    //loading、error、nonetwork、empty四种视图
    private View[] views = new View[4];

    public TopLoadListView(Context context) {
        super(context);
        mcontext = context;
        listView = new InternalListView(context);
        addView(listView, new LayoutParams(-1, -1));
    }

    public TopLoadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mcontext = context;
        listView = new InternalListView(context, attrs);
        // Gives the inner list the negated container id so the two ids differ. A container with no
        // id (-1) yields an inner id of 1.
        listView.setId(-getId());
        addView(listView, new LayoutParams(-1, -1));
    }

    public void onClick(View v) {
        // A tap only arrives from the error, empty or no-network views; loadData then shows the
        // loading view and requests a first load.
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8036, new Class[]{View.class}, Void.TYPE).isSupported) return;
        listView.loadData();
    }

    public ListView getListView() {
        return listView;
    }

    /**
     * 设置顶部刷新监听
     *
     * @param l
     */
    public void setUpdateListener(LoadListener l) {
        if (PatchProxy.proxy(new Object[]{l}, this, changeQuickRedirect, false, 8037, new Class[]{LoadListener.class}, Void.TYPE).isSupported) return;
        listView.setUpdateListener(l);
    }

    public void setMyOnScrollListener(AbsListView.OnScrollListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 8038, new Class[]{AbsListView.OnScrollListener.class}, Void.TYPE).isSupported) return;
        listView.setMyOnScrollListener(listener);
    }

    /**
     * 在加载成功、失败、无网后调用，使数据有回弹缓冲效果，刷新UI
     *
     * @param success  加载成功
     * @param isEmpty  无数据
     * @param hasMore  有几页数据还未加载
     */
    public void afterLoad(boolean success, boolean isEmpty, boolean hasMore) {
        if (PatchProxy.proxy(new Object[]{success ? (byte) 1 : (byte) 0, isEmpty ? (byte) 1 : (byte) 0, hasMore ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 8039, new Class[]{Boolean.TYPE, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported)
            return;
        listView.afterLoad(success, isEmpty, hasMore);
    }

    /**
     * 在加载成功、失败、无网后调用，不会回弹
     *
     * @param success 加载成功
     * @param isEmpty 无数据
     * @param hasMore 有几页数据还未加载
     */
    public void afterLoadNotScroll(boolean success, boolean isEmpty, boolean hasMore) {
        if (PatchProxy.proxy(new Object[]{success ? (byte) 1 : (byte) 0, isEmpty ? (byte) 1 : (byte) 0, hasMore ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 8040, new Class[]{Boolean.TYPE, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported)
            return;
        listView.afterLoadNotScroll(success, isEmpty, hasMore);
    }

    public void setHasMore(boolean hasMore) {
        // Unlike afterLoad, this neither hides the header progress when false nor goes through
        // PatchProxy.
        listView.hasMore = hasMore;

    }

    public void reloadHeaderProgressView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8041, new Class[0], Void.TYPE).isSupported) return;
        // Replaces the header with a freshly inflated one, which also brings back a progress
        // indicator hidden by an earlier afterLoad.
        listView.reLoadHeaderView(mcontext);
    }

    public void setAdapter(ListAdapter adapter) {
        if (PatchProxy.proxy(new Object[]{adapter}, this, changeQuickRedirect, false, 8042, new Class[]{ListAdapter.class}, Void.TYPE).isSupported) return;
        listView.setAdapter(adapter);
    }

    /**
     * 加载完成后，设置视图
     *
     * @param view
     */
    void setViewType(int view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 8043, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) return;

        // Removes every status view first, so switching types never stacks overlays.
        for (int i = 0; i < views.length; i++) {
            if (views[i] != null) {
                removeView(views[i]);
                views[i] = null;
            }
        }

        // Only -1 to 3 are valid; any other value indexes past VIEW_LAYOUTS.
        if (view != -1) {
            // Inflated with no parent, so the layout's root parameters are ignored and the shared
            // params are applied instead.
            View v = LayoutInflater.from(getContext()).inflate(VIEW_LAYOUTS[view], null);
            views[view] = v;
            addView(v, params);
            listView.setVisibility(GONE);

            //错误/空白/无网，点击重新加载
            if ((view == VIEW_ERROR) || (view == VIEW_EMPTY) || (view == VIEW_NO_NETWORK)) {
                // The loading view gets no listener, so tapping it cannot start a second load.
                v.setOnClickListener(this);
            }
        } else {
            listView.setVisibility(VISIBLE);
        }
    }

    public class InternalListView extends ListView {
        public static ChangeQuickRedirect changeQuickRedirect;

        TopLoadListView.LoadListener listener;
        /**
         * True while row 0, the header, is the first visible row; afterLoad uses it to choose how
         * to restore the position.
         */
        boolean isLoadingVisible;
        int lastFirstVisiblePos;
        int lastCount;
        /**
         * Change in adapter count since the previous notification; lastCount starts at 0, so the
         * first change counts every item.
         */
        int increment;
        int lastFirstVisibleTopOffset;
        View headerView;
        private View progress;
        AbsListView.OnScrollListener onScrollListener;
        boolean hasMore = true;

        /**
         * Guards against calling onLoad again while a request is in progress. It is set before
         * each onLoad and cleared by afterLoad.
         */
        boolean isLoading = false;

        public InternalListView(Context context) {
            super(context);
            init(context);
        }

        public InternalListView(Context context, AttributeSet attrs) {
            super(context, attrs);
            init(context);
        }

		public void reLoadHeaderView(Context context) {
			if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 8044, new Class[]{Context.class}, Void.TYPE).isSupported)
				return;
			if (context != null) {
				removeHeaderView(headerView);
				// The progress reference is replaced too, so later afterLoad calls hide the new
				// header's indicator.
				headerView = LayoutInflater.from(context).inflate(R.layout.live_common_chat_item_loading, null);
				addHeaderView(headerView);
				progress = (View) headerView.findViewById(R.id.chat_progress);
			}
		}

        private void init(Context context) {
            if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 8045, new Class[]{Context.class}, Void.TYPE).isSupported)
                return;
            headerView = LayoutInflater.from(context).inflate(R.layout.live_common_chat_item_loading, null);
            addHeaderView(headerView);
            progress = (View) headerView.findViewById(R.id.chat_progress);
        }

        public void setAdapter(final ListAdapter adapter) {
            if (PatchProxy.proxy(new Object[]{adapter}, this, changeQuickRedirect, false, 8046, new Class[]{ListAdapter.class}, Void.TYPE).isSupported)
                return;
            super.setAdapter(adapter);

            /**
             * 监听数据变化，记录加到排头的数量，记录当前位置
             */
            adapter.registerDataSetObserver(new DataSetObserver() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onChanged() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8051, new Class[0], Void.TYPE).isSupported)
                        return;
                    super.onChanged();
                    // For example, lastCount 20 and a new count of 30 give increment 10. Position
                    // and top offset are taken here, when the adapter notifies, and afterLoad uses
                    // them.
                    int currentCount = adapter.getCount();
                    increment = currentCount - lastCount;
                    lastFirstVisiblePos = getFirstVisiblePosition();
                    View firstVisibleView = getChildAt(0);
                    lastFirstVisibleTopOffset = (firstVisibleView != null ? firstVisibleView.getTop() : 0);
                    lastCount = currentCount;
                }
            });

            /**
             * 初始加载
             */
            loadData();

            // Replaces any scroll listener on the list; outside listeners must go through
            // setMyOnScrollListener to be forwarded.
            setOnScrollListener(new OnScrollListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    if (PatchProxy.proxy(new Object[]{view, scrollState}, this, changeQuickRedirect, false, 8052, new Class[]{AbsListView.class, Integer.TYPE}, Void.TYPE).isSupported)
                        return;
                    if (onScrollListener != null)
                        onScrollListener.onScrollStateChanged(view, scrollState);
                }

                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    if (PatchProxy.proxy(new Object[]{view, firstVisibleItem, visibleItemCount, totalItemCount}, this, changeQuickRedirect, false, 8053, new Class[]{AbsListView.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported)
                        return;
                    if (onScrollListener != null) {
                        onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                    }
                    isLoadingVisible = (firstVisibleItem == 0);

                    //滑到顶部且头部已基本露出时加载更多
                    if ((hasMore) && (!isLoading) && (firstVisibleItem == 0)) {
                        // totalItemCount includes the header, so more than 1 means at least one
                        // data row. With a 100px header, the check passes while scrollY is above
                        // -90.
                        if ((totalItemCount > 1) && (view.getScrollY() > -headerView.getHeight() * 0.9D) && (listener != null)) {
                            isLoading = true;
                            listener.onLoad(false);
                        }
                    }
                }
            });
        }

        public void setMyOnScrollListener(AbsListView.OnScrollListener listener) {
            onScrollListener = listener;
        }

        void loadData() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8047, new Class[0], Void.TYPE).isSupported)
                return;
            // Does nothing without a listener. Otherwise it shows the loading overlay (index 0)
            // and asks for a first load.
            if (listener != null) {
                isLoading = true;
                TopLoadListView.this.setViewType(0);
                listener.onLoad(true);
            }
        }

        /**
         * 在加载成功、失败、无网后调用，使数据有buffer效果
         *
         * @param success  加载成功
         * @param isEmpty  无数据
         * @param hasMore2 有几页数据还未加载
         */
        public void afterLoad(boolean success, boolean isEmpty, boolean hasMore2) {
            if (PatchProxy.proxy(new Object[]{success ? (byte) 1 : (byte) 0, isEmpty ? (byte) 1 : (byte) 0, hasMore2 ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 8048, new Class[]{Boolean.TYPE, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported)
                return;
            if (success) {
				if (!isEmpty) {
					TopLoadListView.this.setViewType(VIEW_NORMAL);
					if (isLoadingVisible) {
						// Rows were prepended while the header was showing. With 1 header and
						// increment 10, position 11 is the old first data row, and it is placed
						// below the header's height, the divider and the old offset, so it stays
						// on screen where it was.
						setSelectionFromTop(increment + getHeaderViewsCount(), headerView.getHeight() + getDividerHeight() + lastFirstVisibleTopOffset);
					} else {
						// The old first visible row moved down by increment; for example, position
						// 5 with increment 10 becomes 15, at the same top offset plus the divider.
						setSelectionFromTop(lastFirstVisiblePos + increment, lastFirstVisibleTopOffset + getDividerHeight());
					}
				} else {
					TopLoadListView.this.setViewType(VIEW_EMPTY);
				}
			} else {
				// On failure, network state only picks the overlay when there is no data. With
				// data, the list stays and row 1 is put at the top, 5px up, so the header is
				// scrolled out of view.
				if (NetworkUtils.isNetworkConnected()) {
					if (!isEmpty) {
						setSelectionFromTop(1, -5);
						TopLoadListView.this.setViewType(VIEW_NORMAL);
					} else {
						TopLoadListView.this.setViewType(VIEW_ERROR);
					}
				} else {
					if (!isEmpty) {
						TopLoadListView.this.setViewType(VIEW_NORMAL);
						setSelectionFromTop(1, -5);
					} else {
						TopLoadListView.this.setViewType(VIEW_NO_NETWORK);
					}
				}
            }
            hasMore = hasMore2;
            // Hides the header spinner once nothing more can load; the scroll trigger also stops
            // because hasMore is false.
            if (!hasMore) {
                progress.setVisibility(View.GONE);
            }
            // Cleared last, so a scroll can request the next page only after the result has been
            // applied.
            isLoading = false;
        }

        /**
         * Chooses the same overlays as afterLoad, but on success it leaves the scroll position
         * where the list put it.
         */
        public void afterLoadNotScroll(boolean success, boolean isEmpty, boolean hasMore2) {
            if (PatchProxy.proxy(new Object[]{success ? (byte) 1 : (byte) 0, isEmpty ? (byte) 1 : (byte) 0, hasMore2 ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 8049, new Class[]{Boolean.TYPE, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported)
                return;
            if (success) {
                if (!isEmpty) {
                    TopLoadListView.this.setViewType(VIEW_NORMAL);
                } else {
                    TopLoadListView.this.setViewType(VIEW_EMPTY);
                }
            } else {
                if (NetworkUtils.isNetworkConnected()) {
                    if (!isEmpty) {
                        setSelectionFromTop(1, -5);
                        TopLoadListView.this.setViewType(VIEW_NORMAL);
                    } else {
                        TopLoadListView.this.setViewType(VIEW_ERROR);
                    }
                } else {
                    if (!isEmpty) {
                        TopLoadListView.this.setViewType(VIEW_NORMAL);
                        setSelectionFromTop(1, -5);
                    } else {
                        TopLoadListView.this.setViewType(VIEW_NO_NETWORK);
                    }
                }
            }
            hasMore = hasMore2;
            if (!hasMore) {
                progress.setVisibility(View.GONE);
            }
            isLoading = false;
        }

        void setUpdateListener(TopLoadListView.LoadListener l) {
            listener = l;
        }
    }
}
