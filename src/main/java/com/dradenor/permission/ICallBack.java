/*
 * Callback that carries no result.
 */
package com.dradenor.permission;

/**
 * 无参数的回调
 */
public interface ICallBack {
    void call();
}
