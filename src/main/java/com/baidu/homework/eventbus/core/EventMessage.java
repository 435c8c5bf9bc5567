/*
 * Immutable. EventBus matches its type against a subscriber's eventType. The one-argument
 * constructor leaves data null, so callers of getData must allow for null.
 */
package com.baidu.homework.eventbus.core;

/** An event identified by a numeric type, with an optional payload. */
public class EventMessage<T> {
    private final int type;
    private final T data;

    public EventMessage(int type) {
        this(type, null);
    }

    public EventMessage(int type, T data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public T getData() {
        return data;
    }
}
