/*
 * Extends RecyclerView with ListView-style header and footer views and with item click and
 * long-click callbacks. Adding a header or footer wraps the current adapter in a
 * HeaderRecyclerViewAdapter. From then on that wrapper stays in mAdapter, is what the view
 * displays, and receives any later setAdapter call, so headers and adapters can be added in either
 * order. Clicks come from one RecyclerViewItemClickListener registered as an item touch listener;
 * it feeds touch events to a GestureDetector and maps the touch point to the child view under it.
 * Each method first asks PatchProxy whether a replacement is supported and, if so, returns without
 * running its body.
 */
package com.baidu.homework.common.ui.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class CustomRecyclerView extends RecyclerView {
    /**
     * Handed to each PatchProxy.proxy call in this class, together with the method's arguments.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Either the caller's adapter or, once a header or footer is added, the
     * HeaderRecyclerViewAdapter wrapping it; null until one of these happens.
     */
    private Adapter mAdapter;

    /**
     * Created on the first setOnItemClickListener call and reused afterwards, so this class
     * registers only one touch listener.
     */
    private RecyclerViewItemClickListener mItemClickListenerWrapper;

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerView(Context context) {
        super(context);
    }

    /**
     * 添加一个Footer
     */
    public void addFooterView(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4013, new Class[]{View.class},
                Void.TYPE).isSupported) {
            return;
        }
        // Wraps only once: an existing wrapper is reused, otherwise the current adapter, or none
        // when null, goes inside a new wrapper.
        if (!(mAdapter instanceof HeaderRecyclerViewAdapter)) {
            if (mAdapter == null) {
                mAdapter = new HeaderRecyclerViewAdapter();
            } else {
                mAdapter = new HeaderRecyclerViewAdapter(mAdapter);
            }
        }
        ((HeaderRecyclerViewAdapter) mAdapter).addFooter(v);
        // Sets the wrapper on RecyclerView so the added footer is shown; the wrapper, not the
        // caller's adapter, is then the displayed one.
        super.setAdapter(mAdapter);
    }

    /**
     * 添加一个Header
     */
    public void addHeaderView(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4014, new Class[]{View.class},
                Void.TYPE).isSupported) {
            return;
        }
        // Same wrapping rule as addFooterView, so headers and footers share one wrapper.
        if (!(mAdapter instanceof HeaderRecyclerViewAdapter)) {
            if (mAdapter == null) {
                mAdapter = new HeaderRecyclerViewAdapter();
            } else {
                mAdapter = new HeaderRecyclerViewAdapter(mAdapter);
            }
        }
        ((HeaderRecyclerViewAdapter) mAdapter).addHeader(v);
        super.setAdapter(mAdapter);

    }

    /**
     * 移除头部
     */
    public void removeHeaderView(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4015, new Class[]{View.class},
                Void.TYPE).isSupported) {
            return;
        }
        // Without a wrapper no header was ever added, so there is nothing to remove.
        if (mAdapter != null && mAdapter instanceof HeaderRecyclerViewAdapter) {
            ((HeaderRecyclerViewAdapter) mAdapter).removeHeader(v);
        }
        // Re-sets mAdapter even when nothing was removed, so RecyclerView rebinds from the current
        // adapter.
        super.setAdapter(mAdapter);
    }

    /**
     * 移除footer
     */
    public void removeFooterView(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4016, new Class[]{View.class},
                Void.TYPE).isSupported) {
            return;
        }
        if (mAdapter != null && mAdapter instanceof HeaderRecyclerViewAdapter) {
            ((HeaderRecyclerViewAdapter) mAdapter).removeFooter(v);
        }
        super.setAdapter(mAdapter);
    }

    /**
     * Without a wrapper the adapter is stored as given and replaces any previous one. With a
     * wrapper, the adapter goes into the wrapper.
     */
    @Override
    public void setAdapter(Adapter adapter) {
        if (PatchProxy.proxy(new Object[]{adapter}, this, changeQuickRedirect, false, 4017,
                new Class[]{Adapter.class}, Void.TYPE).isSupported) {
            return;
        }
        // Once a wrapper exists, the new adapter goes inside it and super.setAdapter is skipped,
        // because RecyclerView already displays the wrapper.
        if (!(mAdapter instanceof HeaderRecyclerViewAdapter)) {
            this.mAdapter = adapter;
            super.setAdapter(adapter);
        } else if (mAdapter instanceof HeaderRecyclerViewAdapter) {
            ((HeaderRecyclerViewAdapter) mAdapter).setAdapter(adapter);
        }
    }

    @Override
    public Adapter getAdapter() {
        // After any header or footer is added this returns the wrapper, not the adapter passed to
        // setAdapter.
        return mAdapter;
    }

    /**
     * 返回头部view数量
     */
    public int getHeaderViewsCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4018, new Class[0],
                Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        // Zero when no header or footer was ever added, since only the wrapper holds them.
        if (mAdapter instanceof HeaderRecyclerViewAdapter) {
            return ((HeaderRecyclerViewAdapter) mAdapter).getHeaderCount();
        }
        return 0;
    }

    /**
     * 返回底部view数量
     */
    public int getFooterViewsCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4019, new Class[0],
                Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        if (mAdapter instanceof HeaderRecyclerViewAdapter) {
            return ((HeaderRecyclerViewAdapter) mAdapter).getFooterCount();
        }
        return 0;
    }

    /**
     * 兼容item click 事件
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        if (!PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 4020, new Class[]{OnItemClickListener.class}, Void.TYPE).isSupported) {
            // The first call builds the wrapper and registers it; removing it first keeps it from
            // being added twice. Later calls only swap the listener, so passing null leaves the
            // touch listener registered, but taps then return false.
            if (null == mItemClickListenerWrapper) {
                mItemClickListenerWrapper = new RecyclerViewItemClickListener(getContext(), listener);
                removeOnItemTouchListener(mItemClickListenerWrapper);
                addOnItemTouchListener(mItemClickListenerWrapper);
            } else {
                mItemClickListenerWrapper.setItemClickListener(listener);
            }
        }
    }

    /**
     * 兼容item点击
     */
    public static class RecyclerViewItemClickListener extends RecyclerView.SimpleOnItemTouchListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        private GestureDetector gestureDetector;
        /**
         * Set from each intercepted event so the gesture callbacks know which RecyclerView to
         * hit-test.
         */
        RecyclerView recyclerView;
        OnItemClickListener itemClickListener;


        /**
         * 单击点击,长按点击
         */
        public RecyclerViewItemClickListener(Context context, OnItemClickListener listener) {
            setItemClickListener(listener);
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 4022, new Class[]{MotionEvent.class},
                            Boolean.TYPE);
                    if (proxyResult.isSupported) {
                        return (boolean) proxyResult.result;
                    }
                    // Finds the child under the tap; a tap on empty space, or with no listener,
                    // returns false so the event is not claimed.
                    View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (null != childView && itemClickListener != null) {
                        // This is the layout position in the adapter RecyclerView displays, which
                        // is the wrapper once headers or footers exist.
                        itemClickListener.onItemClick(childView, recyclerView.getChildLayoutPosition(childView));
                        // Returning true makes onInterceptTouchEvent return true, so RecyclerView
                        // intercepts this up event instead of passing it to the child.
                        return true;
                    }
                    return false;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 4023, new Class[]{MotionEvent.class},
                            Void.TYPE).isSupported) {
                        return;
                    }
                    View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (null != childView && itemClickListener != null) {
                        itemClickListener.onItemLongClick(childView, recyclerView.getChildLayoutPosition(childView));
                    }

                }
            });
        }

        public void setItemClickListener(OnItemClickListener listener) {
            this.itemClickListener = listener;
        }


        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rv, e}, this, changeQuickRedirect, false, 4021, new Class[]{RecyclerView.class, MotionEvent.class},
                    Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
            // Stored before the detector runs, because onSingleTapUp and onLongPress read it; a
            // long press fires later, after an earlier event of the same gesture has already set
            // it.
            recyclerView = rv;
            // Every event of the gesture passes through the detector here; only a single tap that
            // reached a listener returns true and intercepts.
            return gestureDetector.onTouchEvent(e);
        }
    }

    public interface OnItemClickListener {

        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);

    }
}
