/*
 * Keeps one shared list of DownListener objects and broadcasts each error or log event to all of
 * them, in the order they were registered. Only registration holds the instance lock; the notify
 * methods iterate the list directly.
 */
package com.syronix.down.control.base;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.down.control.task.TaskRunnable;

import java.util.ArrayList;

public class ListenerRegistry {

    public static ChangeQuickRedirect changeQuickRedirect;
    private ArrayList<DownListener> listeners;

    private ListenerRegistry() {
        listeners = new ArrayList<>();
    }

    public static ListenerRegistry getInstance() {
        return Holder.instance;
    }

    /**
     * Null listeners are dropped, and there is no duplicate check, so a listener added twice
     * receives each event twice.
     */
    public synchronized void addListener(DownListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 12824, new Class[]{DownListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        if (listener == null) {
            return;
        }
        listeners.add(listener);
    }

    public void notifyError(TaskRunnable task, Exception e) {
        if (PatchProxy.proxy(new Object[]{task, e}, this, changeQuickRedirect, false, 12832, new Class[]{TaskRunnable.class, Exception.class}, Void.TYPE).isSupported) {
            return;
        }
        if (listeners != null && listeners.size() != 0) {
            // A listener that throws stops delivery to the listeners after it, and the exception
            // reaches whoever called notifyError.
            for (DownListener iListener : listeners) {
                iListener.onError(task, e);
            }
        }
    }

    public void notifyLog(String tag, String msg) {
        if (PatchProxy.proxy(new Object[]{tag, msg}, this, changeQuickRedirect, false, 12836, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (listeners != null && listeners.size() != 0) {

            // As in notifyError, an exception from one listener ends the loop and propagates to
            // the caller.
            for (DownListener iListener : listeners) {
                iListener.onLog(tag, msg);
            }
        }
    }

    public static class Holder {
        static ListenerRegistry instance = new ListenerRegistry();
    }
}
