/*
 * Used by AndLivePermission to deliver the granted or denied permission names.
 */
package com.dradenor.livepermission;

/**
 * Single-method callback taking one argument of type T and returning nothing.
 */
public interface PermissionAction<T> {
    void onAction(T t);
}
