/*
 * Delivers a single result of type T to the caller through onResult.
 */
package com.baidu.device;

/**
 * 使用泛型的回调
 */
public interface Callback<T> {
    void onResult(T object);
}
