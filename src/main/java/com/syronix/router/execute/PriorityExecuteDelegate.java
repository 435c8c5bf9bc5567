/*
 * Stores pending tasks, each wrapped in a RunnableImpl, in a PriorityBlockingQueue and hands them
 * out by that wrapper's natural ordering. Adding, removing, checking and looking up a task each
 * build a fresh wrapper around it and rely on the wrapper's equality to find the queued entry.
 * Every method first asks PatchProxy whether an installed patch handles the call and, if so,
 * returns the patch's result instead of running its own body.
 */
package com.syronix.router.execute;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.executor.SerialTaskExecutor;
import com.syronix.executor.DelegatingTaskExecutor;

import java.util.concurrent.PriorityBlockingQueue;

/**
 * Keeps pending tasks in a priority queue; re-adding a task replaces its earlier entry.
 */

public class PriorityExecuteDelegate<N extends PriorityRunnable<N, Result>, Result> extends CustomExecuteDelegate<N, Result> {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * No comparator is given, so the head is the least entry under RunnableImpl's own compareTo.
     */
    private final PriorityBlockingQueue<RunnableImpl<N>> mTasks = new PriorityBlockingQueue<>();

    public PriorityExecuteDelegate(DelegatingTaskExecutor taskExecutor, SerialTaskExecutor serialTaskExecutor) {
        super(taskExecutor, serialTaskExecutor);
    }


    @Override
    public RunnableImpl<N> getAndRemoveItem() {
        PatchProxyResult proxyResult;
        proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect,
                false, 14926,
                new Class[]{},
                CustomExecuteDelegate.RunnableImpl.class);
        if (proxyResult.isSupported) {
            return (CustomExecuteDelegate.RunnableImpl) proxyResult.result;
        }
        // poll does not block: it returns null when the queue is empty.
        return mTasks.poll();
    }

    @Override
    public void addItem(N item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect,
                false, 14927,
                new Class[]{PriorityRunnable.class},
                void.class).isSupported) {
            return;
        }
        // An equal entry is removed before the new wrapper is offered, so a re-added task is
        // placed afresh by the current ordering instead of being queued twice.
        RunnableImpl<N> runnable = new RunnableImpl<>(item);
        mTasks.remove(runnable);
        mTasks.offer(runnable);
    }

    @Override
    public boolean removeItem(N item) {
        PatchProxyResult proxyResult;
        proxyResult = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect,
                false, 14928,
                new Class[]{PriorityRunnable.class},
                boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        RunnableImpl<N> runnable = new RunnableImpl<>(item);
        // Returns false when no equal entry is queued, and removes only one entry when there is a
        // match.
        return mTasks.remove(runnable);
    }

    @Override
    public boolean hasItem(N item) {
        PatchProxyResult proxyResult;
        proxyResult = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect,
                false, 14929,
                new Class[]{PriorityRunnable.class},
                boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        RunnableImpl<N> runnable = new RunnableImpl<>(item);
        return mTasks.contains(runnable);
    }

    @Override
    public N getItem(N item) {
        PatchProxyResult proxyResult;
        proxyResult = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect,
                false, 14930,
                new Class[]{PriorityRunnable.class},
                PriorityRunnable.class);
        if (proxyResult.isSupported) {
            return (N) proxyResult.result;
        }
        RunnableImpl<N> equalsRunnable = new RunnableImpl<>(item);
        // The iterator walks the heap in no priority order. The method returns the stored task,
        // which may be a different instance that merely equals the argument, and returns null when
        // nothing matches.
        for (RunnableImpl<N> runnable : mTasks) {
            if (runnable.equals(equalsRunnable)) {
                return runnable.mRunnable;
            }
        }
        return null;
    }
}
