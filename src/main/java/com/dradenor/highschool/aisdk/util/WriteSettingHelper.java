/*
 * Handles the runtime grant for changing system settings: openPage sends the user to the system
 * screen for this app, canWrite reports the current grant, and onActivityResult turns the
 * returning result into 1 or 0. Callers open the page from an activity and pass that activity's
 * result callback here along with the request code; below API 23 no page opens and the access
 * counts as granted.
 */
package com.dradenor.highschool.aisdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class WriteSettingHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Tags the settings-screen launch, and onActivityResult checks the grant only for this code.
     */
    public static final int REQUEST_CODE_WRITE_SETTINGS = 10001;

    public static void openPage(Activity mActivity) {
        if (PatchProxy.proxy(new Object[]{mActivity}, null, changeQuickRedirect, true, 16263, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The package: URI points the screen at this app; a null activity throws here.
            Uri packageURI = Uri.parse("package:" + mActivity.getPackageName());
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, packageURI);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mActivity.startActivityForResult(intent, REQUEST_CODE_WRITE_SETTINGS);
        }
    }

    public static boolean canWrite(Context mActivity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mActivity}, null, changeQuickRedirect, true, 16264, new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.System.canWrite(mActivity);
        }
        // Below API 23 there is no runtime query here, so access is reported as granted.
        return true;
    }

    public static int onActivityResult(Activity mActivity, int requestCode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mActivity, new Integer(requestCode)}, null, changeQuickRedirect, true, 16265, new Class[]{Activity.class, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and above, any other request code returns 0 without checking, so 0 can
            // mean a denied grant or a result meant for some other request.
            if (requestCode == REQUEST_CODE_WRITE_SETTINGS) {
                if (WriteSettingHelper.canWrite(mActivity)) {
                    return 1;
                } else {
                    return 0;
                }
            }
        } else {
            return 1;
        }
        return 0;
    }
}
