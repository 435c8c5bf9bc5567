/*
 * Stand-in for AndPermission's PermissionActivity (not served): the app asks permissions in its
 * own activity and tells this listener when the request has finished.
 */
package com.yanzhenjie.permission;

import android.app.Activity;

public class PermissionActivity extends Activity {
    public interface RequestListener {
        void onRequestCallback();
    }
}
