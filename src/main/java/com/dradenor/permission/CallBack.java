/*
 * Generic one-argument callback used for permission results.
 */
package com.dradenor.permission;

/**
 * 带一个结果的回调
 */
public interface CallBack<T> {
    void call(T t);
}
