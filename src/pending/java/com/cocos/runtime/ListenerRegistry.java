/*
 * Keeps Route listeners without duplicates, in insertion order; removal is synchronized on the
 * registry.
 */
package com.cocos.runtime;

import java.util.LinkedHashSet;
import java.util.Set;

public final class ListenerRegistry {

    public final Set<Route> listeners = new LinkedHashSet<>();

    public ListenerRegistry() {
    }

    public synchronized void removeListener(Route listener) {
        this.listeners.remove(listener);
    }
}
