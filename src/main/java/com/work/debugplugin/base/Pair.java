/*
 * Holds two final values, possibly null; without an equals override, two pairs are equal only when
 * they are the same object.
 */
package com.work.debugplugin.base;

/**
 * 不可变的二元组
 */
public class Pair<F, S> {
    private final F first;
    private final S second;

    public Pair(F first, S second) {
        this.first = first;
        this.second = second;
    }

    public F getFirst() {
        return first;
    }

    public S getSecond() {
        return second;
    }
}
