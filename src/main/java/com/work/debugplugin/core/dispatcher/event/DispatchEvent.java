/*
 * Immutable pair of a payload and an integer code; MessageDispatcher uses the code to choose which
 * listeners receive the event.
 */
package com.work.debugplugin.core.dispatcher.event;

public class DispatchEvent<T> {
    private T data;
    private int code = 0;

    public DispatchEvent(T data, int code) {
        this.data = data;
        this.code = code;
    }

    public T getData() {
        return data;
    }

    public int getCode() {
        return code;
    }
}
