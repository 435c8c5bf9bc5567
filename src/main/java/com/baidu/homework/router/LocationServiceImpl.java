/*
 * Reports whether coarse location may be used, and asks the system for that permission when it is
 * missing.
 */
package com.baidu.homework.router;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.airclass.services.in.location.ILocationService;

public class LocationServiceImpl implements ILocationService {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String[] requiredPermissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION};

    @Override
    public void init(Context context) {
    }

    /**
     * Success means the app may read the location; without the permission it is asked for, and
     * the page hears of the failure.
     */
    @Override
    public void requestLocation(Activity activity, String reason, LocationCallback callback) {
        if (ContextCompat.checkSelfPermission(activity, requiredPermissions[0]) == PackageManager.PERMISSION_GRANTED) {
            callback.onLocationSuccess();
        } else {
            // Uses request code 0 and fires the failure callback at once, before the user answers
            // the dialog, so a grant made in the dialog is seen only by a later requestLocation
            // call.
            ActivityCompat.requestPermissions(activity, requiredPermissions, 0);
            callback.onLocationFail();
        }
    }
}
