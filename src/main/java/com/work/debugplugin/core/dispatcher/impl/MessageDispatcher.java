/*
 * Routes each DispatchEvent to the listeners registered under its code. Events travel from
 * dispatch through the base class queue to handle on the worker thread, which casts each item and
 * calls dispatchEvent. Per-code listener lists live in a SparseArray guarded by listenersLock,
 * which addListener, removeListener and the snapshot in dispatchEvent all share. enableAll and
 * disableAll subscribe or unsubscribe the same eight stores and managers in the same order.
 */
package com.work.debugplugin.core.dispatcher.impl;

import android.util.Log;
import android.util.SparseArray;

import com.work.debugplugin.core.dispatcher.base.BaseDispatcher;
import com.work.debugplugin.core.dispatcher.event.DispatchEvent;
import com.work.debugplugin.core.message.log.normal.LogManager;
import com.work.debugplugin.core.message.network.net.NetDataStore;
import com.work.debugplugin.core.message.signal.history.SignalHistoryStore;
import com.work.debugplugin.core.message.signal.console.SignalFilterStore;
import com.work.debugplugin.core.message.webview.action.debug.ActionStore;
import com.work.debugplugin.core.message.webview.action.actionlist.ActionListManager;
import com.work.debugplugin.core.message.webview.action.history.ActionHistoryManager;
import com.work.debugplugin.core.message.webview.console.ConsoleLogManager;

import java.util.Iterator;
import java.util.LinkedList;

public class MessageDispatcher extends BaseDispatcher {
    /**
     * Keyed by event code; each list keeps registration order and can hold the same listener more
     * than once.
     */
    SparseArray<LinkedList<Listener>> listeners = new SparseArray<>();
    private final Object listenersLock = new Object();

    @Override
    protected void handle(Object o) {
        // A queued item that is not a DispatchEvent throws ClassCastException here, which ends the
        // current Worker loop.
        dispatchEvent((DispatchEvent) o);
    }

    /**
     * Calls subscribe on each of the eight singletons in turn; disableAll undoes them with
     * unsubscribe in the same order.
     */
    public void enableAll() {
        LogManager.getInstance().subscribe();
        SignalFilterStore.getInstance().subscribe();
        NetDataStore.getInstance().subscribe();
        ConsoleLogManager.getInstance().subscribe();
        ActionListManager.getInstance().subscribe();
        ActionHistoryManager.getInstance().subscribe();
        SignalHistoryStore.getInstance().subscribe();
        ActionStore.getInstance().subscribe();
    }

    public void disableAll() {
        LogManager.getInstance().unsubscribe();
        SignalFilterStore.getInstance().unsubscribe();
        NetDataStore.getInstance().unsubscribe();
        ConsoleLogManager.getInstance().unsubscribe();
        ActionListManager.getInstance().unsubscribe();
        ActionHistoryManager.getInstance().unsubscribe();
        SignalHistoryStore.getInstance().unsubscribe();
        ActionStore.getInstance().unsubscribe();
    }

    /**
     * Listeners run in registration order on the worker thread. The loop runs over a copy of the
     * list taken under the lock, so listeners added or removed meanwhile apply to later events.
     */
    protected void dispatchEvent(DispatchEvent event) {
        LinkedList<Listener> linkedList;
        synchronized (listenersLock) {
            LinkedList<Listener> current = listeners.get(event.getCode());
            linkedList = current == null ? null : new LinkedList<>(current);
        }
        if (linkedList != null && !linkedList.isEmpty()) {
            for (Listener listener : linkedList) {
                // An exception from a listener skips the remaining listeners for this event and
                // ends the worker loop.
                listener.onEvent(event);
            }
        }
    }

    /**
     * Creates the list for a code on first use. There is no duplicate check, so adding a listener
     * twice delivers each event to it twice.
     */
    public void addListener(int code, Listener listener) {
        synchronized (listenersLock) {
        LinkedList list = listeners.get(code);
        if (list == null) {
            list = new LinkedList();
            listeners.put(code, list);
        }
        Log.e("debug_dispatcher", "Register listener " + listener + " code "+ code);
        list.add(listener);
        }
    }

    public void removeListener(int code, Listener listener) {
        if (listeners == null) {
            return;
        }
        synchronized (listenersLock) {
        LinkedList linkedList = listeners.get(code);
        // An absent or empty list for the code makes the call do nothing.
        if (linkedList == null || linkedList.size() <= 0) {
            return;
        }
        Iterator iterator = linkedList.iterator();
        while (iterator.hasNext()) {
            // The loop finds the first entry identical to the listener. remove(listener) then
            // deletes the first element equal to it under equals, so one entry is removed per
            // call.
            if (iterator.next() == listener) {
                Log.e("debug_dispatcher", "unRegister listener " + listener + " code "+ code);
                linkedList.remove(listener);
                break;
            }
        }
        }
    }

    /**
     * onEvent runs on the dispatcher's worker thread, not on the thread that called dispatch.
     */
    public interface Listener {
        void onEvent(DispatchEvent event);
    }
}
