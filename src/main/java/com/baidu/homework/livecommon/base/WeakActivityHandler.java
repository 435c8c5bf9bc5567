/*
 * Delivers messages on the main thread to a LiveBaseActivity while holding it only weakly, so
 * queued messages do not keep a closed activity in memory. handleMessage looks the activity up
 * through getActivity and forwards the message to the activity's own handleMessage, dropping it
 * once the activity is gone or finishing.
 */
package com.baidu.homework.livecommon.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.ref.WeakReference;

public class WeakActivityHandler<T extends LiveBaseActivity> extends Handler {
    public static ChangeQuickRedirect changeQuickRedirect;
    private WeakReference<LiveBaseActivity> activityRef;

    public WeakActivityHandler(T activity) {
        super(Looper.getMainLooper());
        this.activityRef = new WeakReference<>(activity);
    }

    public T getActivity() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6573, new Class[0], LiveBaseActivity.class);
        if (result.isSupported) {
            return (T) result.result;
        }
        T activity = (T) this.activityRef.get();
        // A collected or finishing activity yields null, which makes handleMessage drop the
        // message.
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        return activity;
    }

    @Override
    public void handleMessage(Message message) {
        T activity;
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 6574, new Class[]{Message.class}, Void.TYPE).isSupported || (activity = getActivity()) == null) {
            return;
        }
        activity.handleMessage(message);
    }
}
