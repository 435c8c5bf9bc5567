/*
 * Lays out every item of an android.widget.Adapter as a child of a vertical LinearLayout, with a
 * coloured divider view between neighbouring items, and keeps those children in step with the
 * adapter's change notifications. setAdapter swaps the observed adapter and builds the children
 * through bindLinearLayout. After that, the AdapterDataObserver routes each change through
 * requestDataSetChanged, which either rebinds the kept views or rebuilds everything. As a
 * LifecycleObserver it drops its observer on pause and restores it on resume, so notifications are
 * handled only between those events. Clicks on item views go to the optional ItemClickListener.
 */
package com.baidu.homework.livecommon.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.Adapter;
import android.widget.LinearLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.baidu.homework_livecommon.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ListLinearlayout extends LinearLayout implements LifecycleObserver {
    /**
     * Read by every PatchProxy.proxy guard in this class; when a guard reports the call as
     * supported, the method returns before doing its own work.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Adapter mAdapter;
    /**
     * Set to a fresh observer whenever one is registered, and cleared by onPause after
     * unregistering; onResume treats null as the sign that it must register again.
     */
    private AdapterDataObserver mDataSetObserver;
    private ItemClickListener mOnItemClickListener;
    /**
     * Maps each item position to the view created for it, so a data change that keeps the count
     * can rebind into the same views without adding or removing children.
     */
    private SparseArray<View> mViewHolders;
    /**
     * Divider colour as an ARGB int; the default 0 is fully transparent.
     */
    private int divider = 0;
    /**
     * Divider thickness in pixels, 1 unless the itemDividerHeight attribute sets it.
     */
    private int dividerHeight = 1;
    /**
     * One LayoutParams instance shared by every divider view, built once in init from
     * dividerHeight.
     */
    private LinearLayout.LayoutParams layoutParams;

    /**
     * position is the item's index in the adapter, not its child index, which also counts
     * dividers.
     */
    public interface ItemClickListener {
        void onItemClick(View view, Object item, int position);
    }

    public ItemClickListener getOnItemClickListener() {
        return this.mOnItemClickListener;
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.mOnItemClickListener = itemClickListener;
    }

    public ListLinearlayout(Context context) {
        super(context);
        init(context, null);
    }

    public ListLinearlayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context, attributeSet);
    }

    public ListLinearlayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init(context, attributeSet);
    }

    /**
     * With a null attribute set, as from the one-argument constructor, both the colour and height
     * defaults apply.
     */
    private void init(Context context, AttributeSet attributeSet) {
        if (PatchProxy.proxy(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, 7854, new Class[]{Context.class, AttributeSet.class}, Void.TYPE).isSupported) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.ListLinearlayout);
        this.divider = typedArray.getColor(R.styleable.ListLinearlayout_itemDivider, 0);
        this.dividerHeight = typedArray.getDimensionPixelSize(R.styleable.ListLinearlayout_itemDividerHeight, 1);
        // Dividers span the whole width of the layout.
        this.layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, this.dividerHeight);
    }

    /**
     * Order matters: the old observer is detached first so the old adapter stops calling back into
     * this view, then children are built from the new adapter, then a new observer is attached.
     * Passing null leaves the old children in place, because bindLinearLayout returns early.
     * Register or unregister exceptions are printed and ignored.
     */
    public void setAdapter(Adapter adapter) {
        if (PatchProxy.proxy(new Object[]{adapter}, this, changeQuickRedirect, false, 7855, new Class[]{Adapter.class}, Void.TYPE).isSupported) {
            return;
        }
        Adapter oldAdapter = this.mAdapter;
        if (oldAdapter != null && this.mDataSetObserver != null) {
            try {
                oldAdapter.unregisterDataSetObserver(this.mDataSetObserver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.mAdapter = adapter;
        bindLinearLayout();
        if (this.mAdapter != null) {
            this.mDataSetObserver = new AdapterDataObserver();
            try {
                this.mAdapter.registerDataSetObserver(this.mDataSetObserver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rebuilds all children from scratch: n items give 2n-1 children, so 3 items become item,
     * divider, item, divider, item, and 0 items leave the layout empty. Each view is requested
     * with no convert view and no parent, so the adapter is asked for a new view every time.
     */
    private void bindLinearLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7856, new Class[0], Void.TYPE).isSupported || this.mAdapter == null) {
            return;
        }
        // Items stack from top to bottom.
        setOrientation(VERTICAL);
        int count = this.mAdapter.getCount();
        removeAllViews();
        // Sized to the new count; requestDataSetChanged compares its size with the adapter count
        // to choose between rebinding and rebuilding.
        this.mViewHolders = new SparseArray<>(count);
        for (int i = 0; i < count; i++) {
            final View view = this.mAdapter.getView(i, null, null);
            final Object item = this.mAdapter.getItem(i);
            // Captured so that a click reads from the adapter this view was built from.
            final Adapter adapter = this.mAdapter;
            this.mViewHolders.put(i, view);
            // Copied into a final local so each click handler keeps its own position; a click
            // reports the adapter's current item there, or the bound item if the list has shrunk
            // past it before the change was applied (for example while paused).
            final int position = i;
            view.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7860, new Class[]{View.class}, Void.TYPE).isSupported || ListLinearlayout.this.mOnItemClickListener == null) {
                        return;
                    }
                    ListLinearlayout.this.mOnItemClickListener.onItemClick(v, position < adapter.getCount() ? adapter.getItem(position) : item, position);
                }
            });
            addView(view);
            // Dividers go only between items, so the last item gets no trailing divider.
            if (i < count - 1) {
                View dividerView = new View(getContext());
                dividerView.setBackgroundColor(this.divider);
                addView(dividerView, this.layoutParams);
            }
        }
    }

    /**
     * Registers only when mDataSetObserver is null, so repeated resumes add no duplicate
     * observers. It does not rebind, so changes made while paused appear only with the adapter's
     * next notification.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7857, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.mAdapter != null && this.mDataSetObserver == null) {
            this.mDataSetObserver = new AdapterDataObserver();
            try {
                this.mAdapter.registerDataSetObserver(this.mDataSetObserver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Clearing the field afterwards is what lets onResume know to register again.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7858, new Class[0], Void.TYPE).isSupported && this.mAdapter != null && this.mDataSetObserver != null) {
            try {
                this.mAdapter.unregisterDataSetObserver(this.mDataSetObserver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.mDataSetObserver = null;
        }
    }

    /**
     * Rebinds each position into the view kept from the last full bind. If the count has changed,
     * rebuilds all children instead, so removed items go and added items show.
     */
    public void requestDataSetChanged() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7859, new Class[0], Void.TYPE).isSupported || this.mAdapter == null) {
            return;
        }
        int count = this.mAdapter.getCount();
        // Example: with 3 views held, a count of 3 rebinds in place, while a count of 2 or 4
        // rebuilds everything.
        if (count != this.mViewHolders.size()) {
            bindLinearLayout();
            return;
        }
        for (int i = 0; i < count; i++) {
            // The view returned by getView is ignored, so in-place rebinding relies on the adapter
            // filling the convert view it is given.
            this.mAdapter.getView(i, this.mViewHolders.get(i, null), null);
        }
        // Needed because rebinding can change item sizes even though no child was added or
        // removed.
        requestLayout();
    }

    /**
     * Forwards adapter change notifications to requestDataSetChanged.
     */
    public class AdapterDataObserver extends DataSetObserver {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Private, so only the enclosing layout creates observers.
         */
        private AdapterDataObserver() {
        }

        @Override
        public void onChanged() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7861, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            ListLinearlayout.this.requestDataSetChanged();
        }
    }
}
