/*
 * Stores pending tasks, each wrapped in a RunnableImpl, in a LinkedBlockingDeque used as a stack:
 * both adding and taking work at the tail, so the newest task runs first. Removing, checking and
 * looking up a task wrap it afresh and match by the wrapper's equality. Every method defers to an
 * installed patch through PatchProxy when the patch reports that it supports the call.
 */
package com.syronix.router.execute;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.executor.SerialTaskExecutor;
import com.syronix.executor.DelegatingTaskExecutor;

import java.util.concurrent.LinkedBlockingDeque;

/**
 * Keeps pending tasks as a stack: the most recently added task is taken first.
 */

public class StackExecuteDelegate<N extends PriorityRunnable<N, Result>, Result> extends CustomExecuteDelegate<N, Result> {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The deque is created without a capacity, so it is bounded only by Integer.MAX_VALUE entries.
     */
    private final LinkedBlockingDeque<RunnableImpl<N>> mTasks = new LinkedBlockingDeque<>();

    public StackExecuteDelegate(DelegatingTaskExecutor taskExecutor, SerialTaskExecutor serialTaskExecutor) {
        super(taskExecutor, serialTaskExecutor);
    }


    @Override
    public RunnableImpl<N> getAndRemoveItem() {
        PatchProxyResult proxyResult;
        proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect,
                false, 14931,
                new Class[]{},
                CustomExecuteDelegate.RunnableImpl.class);
        if (proxyResult.isSupported) {
            return (CustomExecuteDelegate.RunnableImpl) proxyResult.result;
        }
        // Taking from the tail gives last-in, first-out order, and the call returns null when the
        // deque is empty. Example: after adding A, B and C, three calls return C, B and A.
        return mTasks.pollLast();
    }

    @Override
    public void addItem(N item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect,
                false, 14932,
                new Class[]{PriorityRunnable.class},
                void.class).isSupported) {
            return;
        }
        // An equal entry is removed first so that a re-added task moves to the top instead of
        // being held twice. For example, with A and B queued, adding A again leaves B, A, and the
        // next take returns A.
        RunnableImpl<N> runnable = new RunnableImpl<>(item);
        mTasks.remove(runnable);
        mTasks.offerLast(runnable);
    }

    @Override
    public boolean removeItem(N item) {
        PatchProxyResult proxyResult;
        proxyResult = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect,
                false, 14933,
                new Class[]{PriorityRunnable.class},
                boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        RunnableImpl<N> runnable = new RunnableImpl<>(item);
        // Returns false when no equal entry is queued.
        return mTasks.remove(runnable);
    }

    @Override
    public boolean hasItem(N item) {
        PatchProxyResult proxyResult;
        proxyResult = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect,
                false, 14934,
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
                false, 14935,
                new Class[]{PriorityRunnable.class},
                PriorityRunnable.class);
        if (proxyResult.isSupported) {
            return (N) proxyResult.result;
        }
        RunnableImpl<N> equalRunnable = new RunnableImpl<>(item);
        // Walks from the oldest entry to the newest and returns the queued task equal to the
        // argument, which can be a different instance; returns null when none matches.
        for (RunnableImpl<N> runnable : mTasks) {
            if (runnable.equals(equalRunnable)) {
                return runnable.mRunnable;
            }
        }
        return null;
    }
}
