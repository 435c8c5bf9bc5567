/*
 * Host hook told of each permission answer; a single grantResult int covers the whole permissions
 * array.
 */
package com.syronix.export;

import android.app.Activity;

/**
 * Hears the answer to a permission request that a page made.
 */
public interface PermissionResultService {
    void onPermissionResult(Activity activity, String[] permissions, int requestCode, int grantResult);
}
