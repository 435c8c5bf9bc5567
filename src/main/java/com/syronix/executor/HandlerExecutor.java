/*
 * Runs commands by posting them to a Handler, so they execute later on that handler's looper
 * thread. It also reports whether the caller is already on that thread.
 */
package com.syronix.executor;

import android.os.Handler;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class HandlerExecutor implements PostExecutor {

    public static ChangeQuickRedirect changeQuickRedirect;
    final private Handler handler;

    public HandlerExecutor(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable command) {
        if (PatchProxy.proxy(new Object[]{command}, this, changeQuickRedirect, false, 14991, new Class[]{Runnable.class}, Void.TYPE).isSupported) {
            return;
        }
        handler.post(command);
    }

    @Override
    public boolean isExecuting() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14992, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            // Looper.myLooper is null on a thread without a looper, so such callers get false.
            return handler.getLooper() == Looper.myLooper();
        }
    }
}
