/*
 * A ScheduledThreadPoolExecutor that makes failures of selected tasks visible instead of leaving
 * them inside their futures. When a task is queued, decorateTask checks whether its runnable
 * implements Immediate and reports true. Such tasks are wrapped in DecoratedFuture, and every
 * other task is queued as the pool built it. After each run on a worker thread, afterExecute picks
 * out the wrappers, reads their outcome through get, and rethrows a task failure as a
 * RuntimeException. DecoratedFuture forwards everything to the wrapped future, so its type serves
 * as the mark afterExecute looks for.
 */
package com.syronix.executor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Delayed;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.RunnableScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class ScheduledPool extends ScheduledThreadPoolExecutor {

    public static ChangeQuickRedirect changeQuickRedirect;

    public ScheduledPool(int corePoolSize, ThreadFactory threadFactory) {
        super(corePoolSize, threadFactory);
    }

    @Override
    public <V> RunnableScheduledFuture<V> decorateTask(Runnable runnable, RunnableScheduledFuture<V> task) {
        // When PatchProxy.proxy reports the call as supported, its result is returned and the body
        // below is skipped; the same check opens every method in this file.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{runnable, task}, this, changeQuickRedirect, false, 14979, new Class[]{Runnable.class, RunnableScheduledFuture.class}, RunnableScheduledFuture.class);
        if (result.isSupported) {
            return (RunnableScheduledFuture<V>) result.result;
        }
        // Plain runnables are never wrapped, and an Immediate whose isImmediate returns false is
        // also left as the original task.
        if (runnable instanceof Immediate) {
            boolean immediate = ((Immediate) runnable).isImmediate();
            if (immediate) {
                // The returned object is what the pool queues and runs, so it is also the Runnable
                // later handed to afterExecute.
                return new DecoratedFuture<V>(task);
            }
        }
        return task;
    }

    @Override
    public void afterExecute(Runnable r, Throwable t) {
        if (PatchProxy.proxy(new Object[]{r, t}, this, changeQuickRedirect, false, 14980, new Class[]{Runnable.class, Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        super.afterExecute(r, t);
        // For a one-shot task, run has finished before this hook, so get returns at once with the
        // result or throws what the task threw.
        if (r instanceof DecoratedFuture) {
            // Cancellation and interruption are swallowed, so a cancelled immediate task ends
            // silently.
            try {
                ((DecoratedFuture<?>) r).get();
            } catch (CancellationException ce) {
            } catch (ExecutionException ee) {
                // Only a failure with a cause is rethrown. For example, a task throwing
                // IllegalStateException surfaces as RuntimeException(IllegalStateException), which
                // escapes the worker loop and ends that worker thread with it as the uncaught
                // exception, after which the pool starts a replacement worker.
                if (ee.getCause() != null) {
                    throw new RuntimeException(ee.getCause());
                }
            } catch (InterruptedException ie) {
            }
        }
    }

    /**
     * Forwards every call to the pool-built future, so timing, ordering, cancellation and results
     * are the delegate's; only its type differs.
     */
    public static class DecoratedFuture<V> implements RunnableScheduledFuture<V> {

        public static ChangeQuickRedirect changeQuickRedirect;
        private final RunnableScheduledFuture<V> delegate;

        /**
         * Private, so instances come only from decorateTask.
         */
        private DecoratedFuture(RunnableScheduledFuture<V> delegate) {
            this.delegate = delegate;
        }

        @Override
        public boolean isPeriodic() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14981, new Class[0], Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            return delegate.isPeriodic();
        }

        @Override
        public long getDelay(TimeUnit unit) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{unit}, this, changeQuickRedirect, false, 14982, new Class[]{TimeUnit.class}, Long.TYPE);
            if (result.isSupported) {
                return (Long) result.result;
            }
            return delegate.getDelay(unit);
        }

        /**
         * Ordering in the delay queue follows the delegate, so wrapping does not change when the
         * task runs.
         */
        @Override
        public int compareTo(Delayed o) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 14983, new Class[]{Delayed.class}, Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            return delegate.compareTo(o);
        }

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14984, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Running the delegate is what completes it, so get and isDone on this wrapper see the
            // same run.
            delegate.run();
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(mayInterruptIfRunning ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14985, new Class[]{Boolean.TYPE}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            return delegate.cancel(mayInterruptIfRunning);
        }

        @Override
        public boolean isCancelled() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14986, new Class[0], Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            return delegate.isCancelled();
        }

        @Override
        public boolean isDone() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14987, new Class[0], Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            return delegate.isDone();
        }

        @Override
        public V get() throws ExecutionException, InterruptedException {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14988, new Class[0], Object.class);
            if (result.isSupported) {
                return (V) result.result;
            }
            return delegate.get();
        }

        @Override
        public V get(long timeout, TimeUnit unit) throws ExecutionException, InterruptedException, TimeoutException {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(timeout), unit}, this, changeQuickRedirect, false, 14989, new Class[]{Long.TYPE, TimeUnit.class}, Object.class);
            if (result.isSupported) {
                return (V) result.result;
            }
            return delegate.get(timeout, unit);
        }
    }
}
