/*
 * A one-shot fan-out of an event to registered listeners. Whichever of notifyEnter or notifyExit
 * runs first sets the dispatched flag and hands its event to every listener added so far, and all
 * later notify calls do nothing. The flag is guarded by the instance monitor and the list by its
 * own monitor, and listeners run outside both locks on a snapshot.
 */
package com.bytedance.apm.agent.instrumentation.dispatch;

import java.util.ArrayList;
import java.util.List;

public final class EventDispatcher {
    private boolean dispatched = false;
    private ArrayList<DispatchListener> listeners = new ArrayList<>();

    EventDispatcher() {
    }

    public final boolean getDispatched() {
        boolean value;
        synchronized (this) {
            value = this.dispatched;
        }
        return value;
    }

    public final void addListener(DispatchListener listener) {
        synchronized (this.listeners) {
            this.listeners.add(listener);
        }
    }

    public final void notifyEnter(DispatchEvent event) {
        // This returns false only for the first caller, so enter and exit share one dispatch: once
        // enter has fired, exit notifies no one.
        if (!tryMarkDispatched()) {
            for (DispatchListener listener : drainListeners()) {
                listener.onEnter(event);
            }
        }
    }

    public final void notifyExit(DispatchEvent event) {
        if (!tryMarkDispatched()) {
            for (DispatchListener listener : drainListeners()) {
                listener.onExit(event);
            }
        }
    }

    // Returns whether a dispatch already happened; otherwise marks it as done.
    private boolean tryMarkDispatched() {
        synchronized (this) {
            boolean wasDispatched = getDispatched();
            if (!wasDispatched) {
                this.dispatched = true;
            }
            return wasDispatched;
        }
    }

    private List<DispatchListener> drainListeners() {
        synchronized (this.listeners) {
            // The list is copied and then cleared, so each listener is called at most once.
            ArrayList snapshot = new ArrayList(this.listeners);
            this.listeners.clear();
            return snapshot;
        }
    }
}
