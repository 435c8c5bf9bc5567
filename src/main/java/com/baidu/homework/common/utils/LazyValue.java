/*
 * Double-checked locking: the volatile field lets later gets skip the lock, and the second check
 * inside the lock keeps two racing threads from both running the factory.
 */
package com.baidu.homework.common.utils;

/**
 * A value made by its factory on the first get, then kept.
 */
public class LazyValue<T> {
    public interface LazyFactory<T> {
        T create();
    }

    private final LazyFactory<T> factory;
    private volatile T value;

    public LazyValue(LazyFactory<T> factory) {
        this.factory = factory;
    }

    public T get() {
        T v = value;
        // A null result is never kept, so a factory that returns null runs again on every get.
        if (v == null) {
            synchronized (this) {
                v = value;
                if (v == null) {
                    v = factory.create();
                    value = v;
                }
            }
        }
        return v;
    }
}
