/*
 * Process-wide registry that holds one dispatcher per class and creates a MessageDispatcher when
 * it is built. get looks a dispatcher up by class and casts it to whatever type the caller assigns
 * it to.
 */
package com.work.debugplugin.core.dispatcher;

import com.work.debugplugin.core.dispatcher.base.BaseDispatcher;
import com.work.debugplugin.core.dispatcher.impl.MessageDispatcher;

import java.util.HashMap;

public class DispatcherRegistry {

    private HashMap<String, BaseDispatcher> dispatchers = new HashMap<>();

    private DispatcherRegistry() {
        register(new MessageDispatcher());
    }

    private void register(BaseDispatcher dispatcher) {
        String key = keyOf(dispatcher.getClass());
        // A later dispatcher with the same key is ignored and the first registered instance stays.
        if (!dispatchers.containsKey(key)) {
            dispatchers.put(key, dispatcher);
        }
    }

    /**
     * Keys are simple class names, so two dispatcher classes with the same simple name in
     * different packages share one key.
     */
    private String keyOf(Class clazz) {
        return clazz.getSimpleName();
    }

    public static DispatcherRegistry getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Throws RuntimeException for a class that was never registered; a wrong target type fails
     * with ClassCastException where the result is assigned.
     */
    public <T extends BaseDispatcher> T get(Class clazz) {
        BaseDispatcher result = dispatchers.get(keyOf(clazz));
        if (result == null) {
            throw new RuntimeException("are you already register dispatcher ?");
        }
        return (T) result;
    }

    /**
     * Holder is initialized on the first getInstance call, so the JVM creates the singleton once
     * and only when it is first needed.
     */
    public static class Holder {
        static DispatcherRegistry INSTANCE = new DispatcherRegistry();
    }
}
