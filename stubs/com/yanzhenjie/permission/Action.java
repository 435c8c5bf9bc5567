/*
 * Stand-in for AndPermission's Action (not served): what runs with the permissions that were
 * granted or denied.
 */
package com.yanzhenjie.permission;

public interface Action<T> {
    void onAction(T data);
}
