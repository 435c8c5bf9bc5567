/*
 * Stand-in for AndPermission's Setting (not served): what runs when the user comes back from the
 * app's system settings page.
 */
package com.yanzhenjie.permission;

public interface Setting {
    interface Action {
        void onAction();
    }
}
