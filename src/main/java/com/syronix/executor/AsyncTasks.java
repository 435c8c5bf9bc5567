package com.syronix.executor;

import android.os.Handler;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.Executor;

public class AsyncTasks {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Results are always delivered on the main thread, whatever thread execute was called from.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Shared pool of up to 6 threads named "camera"; every AsyncTask runs its background work
     * here.
     */
    private static final DelegatingTaskExecutor cameraPool = ThreadPools.createPool("camera",
            6);

    /**
     * Wraps the pool in a plain Executor, the only type runOn accepts.
     */
    private static final java.util.concurrent.Executor cameraExecutor = new java.util.concurrent.Executor() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void execute(Runnable command) {
            if (PatchProxy.proxy(new Object[]{command}, this, changeQuickRedirect, false, 14956, new Class[]{Runnable.class}, Void.TYPE).isSupported) {
                return;
            }
            cameraPool.execute(command);
        }
    };

    public static void execute(AsyncTask<?> task) {
        if (PatchProxy.proxy(new Object[]{task}, null, changeQuickRedirect, true, 14955, new Class[]{AsyncTask.class}, Void.TYPE).isSupported) {
            return;
        }
        task.runOn(cameraExecutor, mainHandler);
    }

    /**
     * Task that computes a result on the camera pool and delivers it on the main thread.
     */
    public abstract static class AsyncTask<Result> {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Runs doInBackground on the executor, then posts onResult to the handler. An exception
         * thrown in doInBackground means onResult is never posted.
         */
        final void runOn(final java.util.concurrent.Executor executor, final Handler handler) {
            if (PatchProxy.proxy(new Object[]{executor, handler}, this, changeQuickRedirect, false, 14958, new Class[]{java.util.concurrent.Executor.class, Handler.class}, Void.TYPE).isSupported) {
                return;
            }
            executor.execute(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14959, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // The result is captured as final so that the posted Runnable can reach it on
                    // the handler's thread.
                    final Result result = doInBackground();

                    handler.post(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14960, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            onResult(result);
                        }
                    });
                }
            });
        }

        /**
         * Runs on the handler's thread with the value returned by {@link #doInBackground}.
         *
         * @param result The result computed by {@link #doInBackground}.
         */
        public abstract void onResult(Result result);

        /**
         * Runs on the executor's thread.
         *
         * @return A result, defined by the subclass of this task.
         */
        public abstract Result doInBackground();
    }
}
