/*
 * Wraps another RecyclerView adapter and adds an entrance animation each time an item is bound.
 * Data, counts, view types, ids, observers and view lifecycle calls all pass straight to
 * wrappedAdapter, so the RecyclerView sees the wrapped list unchanged. On each bind, the wrapped
 * adapter fills the holder and the callback cancels on the item view. animateItem then asks the
 * subclass for animators through getAnimators, adds a fade from alpha 0 to 1 and hands the set to
 * the callback. wrappedAdapter, callback and recyclerView must be non-null before the RecyclerView
 * starts calling in.
 */
package com.syronix.ui.recycleview.adapter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.ui.recycleview.adapter.anim.AnimationCallback;
import com.syronix.ui.recycleview.adapter.anim.AnimatorMerger;

/**
 * 加载动画
 */
public abstract class AnimatorAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {

    /**
     * Robust redirect hook shared by every method of this class: each one first calls
     * PatchProxy.proxy and, when the result is isSupported, returns the patch's result without
     * running its own body. Void methods simply return.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    // 回调
    private AnimationCallback callback;
    // 包装器
    private RecyclerView.Adapter<T> wrappedAdapter;

    /**
     * Protected so that subclasses can measure the list when they build animators; it must be set
     * before the first bind.
     */
    protected RecyclerView recyclerView;

    /**
     * 获取动画组
     */
    public abstract Animator[] getAnimators(View view);

    /**
     * 开始动画
     */
    private void animateItem(View view, int position) {

        if (PatchProxy.proxy(new Object[]{view, new Integer(position)}, this, changeQuickRedirect, false, 15059, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // An assert only runs when assertions are enabled, which is off by default. In a normal
        // run, a null callback fails with NullPointerException instead, first at cancelAnimation
        // in onBindViewHolder.
        assert (callback != null);
        assert (recyclerView != null);

        // Called fresh on every bind, so each animation gets new animators that target this view.
        // An empty array, as AlphaAnimatorAdapter returns, leaves only the fade.
        Animator[] animators = getAnimators(view);

        // 叠加淡入动画
        Animator[] UItoUpAnimators = AnimatorMerger.merge(animators, ObjectAnimator.ofFloat(view, "alpha", 0f, 1f));

        // The callback receives the position along with the animators. This class applies no
        // first-appearance check, so a rebind after notifyItemChanged animates the item again.
        callback.animateView(position, view, UItoUpAnimators);
    }

    @Override
    public T onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 15062, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (proxyResult.isSupported) {
            return (T) proxyResult.result;
        }
        // Holders are created by the wrapped adapter, so every T passed back in is one of its own
        // view holders.
        return this.wrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(T holder, int position) {

        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 15063, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Runs before the animation so the animation starts on a view that already shows its new
        // content. cancelAnimation is called on the same itemView first, because RecyclerView
        // reuses item views across positions.
        this.wrappedAdapter.onBindViewHolder(holder, position);
        this.callback.cancelAnimation(holder.itemView);
        this.animateItem(holder.itemView, position);

    }

    @Override
    public int getItemCount() {
        // Count, view type and id all come from the wrapped adapter, so positions here match
        // positions there one to one.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15064, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        return this.wrappedAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 15065, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        return this.wrappedAdapter.getItemViewType(position);
    }

    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {

        if (PatchProxy.proxy(new Object[]{observer}, this, changeQuickRedirect, false, 15066, new Class[]{RecyclerView.AdapterDataObserver.class}, Void.TYPE).isSupported) {
            return;
        }

        // The observer is registered on both adapters, so a notify call made on either one reaches
        // the RecyclerView.
        super.registerAdapterDataObserver(observer);
        this.wrappedAdapter.registerAdapterDataObserver(observer);
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {

        if (PatchProxy.proxy(new Object[]{observer}, this, changeQuickRedirect, false, 15067, new Class[]{RecyclerView.AdapterDataObserver.class}, Void.TYPE).isSupported) {
            return;
        }

        // Mirrors the registration, so after detaching, the wrapped adapter no longer notifies
        // this observer.
        super.unregisterAdapterDataObserver(observer);
        this.wrappedAdapter.unregisterAdapterDataObserver(observer);
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {

        // The boolean is boxed as a Byte, 1 or 0, only for the patch call; the wrapped adapter
        // gets the original value.
        if (PatchProxy.proxy(new Object[]{new Byte(hasStableIds ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15068, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        this.wrappedAdapter.setHasStableIds(hasStableIds);
    }

    @Override
    public long getItemId(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 15069, new Class[]{Integer.TYPE}, Long.TYPE);
        if (proxyResult.isSupported) {
            return (long) proxyResult.result;
        }
        return this.wrappedAdapter.getItemId(position);
    }

    @Override
    public void onViewRecycled(T holder) {

        if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 15070, new Class[]{RecyclerView.ViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }

        // Recycling and attach or detach calls are forwarded, so the wrapped adapter receives the
        // same lifecycle events it would get if it were attached directly.
        this.wrappedAdapter.onViewRecycled(holder);
    }

    @Override
    public boolean onFailedToRecycleView(T holder) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 15071, new Class[]{RecyclerView.ViewHolder.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // The wrapped adapter's answer decides whether RecyclerView recycles a holder whose view
        // still reports transient state.
        return this.wrappedAdapter.onFailedToRecycleView(holder);
    }

    @Override
    public void onViewAttachedToWindow(T holder) {

        if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 15072, new Class[]{RecyclerView.ViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }

        this.wrappedAdapter.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(T holder) {

        if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 15073, new Class[]{RecyclerView.ViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }

        this.wrappedAdapter.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {

        if (PatchProxy.proxy(new Object[]{recyclerView}, this, changeQuickRedirect, false, 15074, new Class[]{RecyclerView.class}, Void.TYPE).isSupported) {
            return;
        }

        this.wrappedAdapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {

        if (PatchProxy.proxy(new Object[]{recyclerView}, this, changeQuickRedirect, false, 15075, new Class[]{RecyclerView.class}, Void.TYPE).isSupported) {
            return;
        }

        this.wrappedAdapter.onDetachedFromRecyclerView(recyclerView);
    }
}
