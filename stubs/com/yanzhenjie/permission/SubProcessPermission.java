/*
 * Stand-in for the permission-library fork's hook for permission checks asked from other
 * processes (not served): the app sets the check (its ISubProcessPermissionCheckCallback) that
 * such a request runs; the library keeps it.
 */
package com.yanzhenjie.permission;

public class SubProcessPermission {
    private static volatile Object checkCallback;

    public static void setCheckCallback(Object callback) {
        checkCallback = callback;
    }
}
