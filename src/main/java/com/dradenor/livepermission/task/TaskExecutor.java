/*
 * Base for jobs that compute a T in the background and hand it to onFinish once done. execute()
 * runs the task on one static single-thread executor, so tasks of every subclass run one after
 * another in submission order. AsyncTask calls onPostExecute on the main thread, which forwards
 * the result unless PatchProxy handles the call.
 */
package com.dradenor.livepermission.task;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public abstract class TaskExecutor<T> extends AsyncTask<Void, Void, T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Being static and single-threaded, a slow task delays every task queued after it.
     */
    private static Executor sExecutor = Executors.newSingleThreadExecutor();

    private Dialog mDialog;

    public TaskExecutor(Context context) {
    }

    @Override
    public final void onPreExecute() {

    }

    @Override
    public final void onPostExecute(T t) {
        if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 16623, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        onFinish(t);
    }

    public abstract void onFinish(T result);

    /**
     * Takes no parameters, unlike AsyncTask.execute(Params...). As with any AsyncTask, calling it
     * twice on one instance throws IllegalStateException.
     */
    public final void execute() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16624, new Class[0], Void.TYPE).isSupported) {
            return;        }
        executeOnExecutor(sExecutor);
    }
}
