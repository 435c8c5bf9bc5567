/*
 * Opens a settings screen where the user can change this app's permissions, and checks whether a
 * set of permissions is already granted. openManufacturerSettings picks a vendor entry from
 * ManufacturerSettings and starts its activities one by one until one launches, falling back to
 * openAppDetails, which in turn falls back to the general settings page. Launch failures are
 * caught, so callers get no result back.
 */
package com.baidu.homework.privacypermissions;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class PermissionNavigator {
    public static ChangeQuickRedirect changeQuickRedirect;

    // Tries the vendor permission pages in order; falls back to the app details page.
    public static void openManufacturerSettings(Context context) {
        ManufacturerSettings.ManufacturerEntry.ActivityTarget activityTarget;
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 8419, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        List<ManufacturerSettings.ManufacturerEntry.ActivityTarget> targets = null;
        // There is no break: every entry is checked, so the last match wins, e.g. "Sony"
        // lowercased matches both sony entries and the second one's targets are kept.
        for (ManufacturerSettings.ManufacturerEntry manufacturerEntry : ManufacturerSettings.getEntries()) {
            if (Build.MANUFACTURER.toLowerCase().contains(manufacturerEntry.manufacturer)) {
                targets = manufacturerEntry.targets;
            }
        }
        // Makers with no matching entry, and entries with no targets, go straight to the app
        // details page.
        if (targets == null || targets.isEmpty()) {
            openAppDetails(context);
            return;
        }
        int i = 0;
        while (true) {
            if (i >= targets.size()) {
                break;
            }
            activityTarget = targets.get(i);
            Intent intent = new Intent();
            // A new task is needed when context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The caller's package name is added to every target's intent alongside that target's
            // own extras.
            intent.putExtra("packageName", context.getPackageName());
            ComponentName componentName = new ComponentName(activityTarget.packageName, activityTarget.activityName);
            if (activityTarget.extras != null && !activityTarget.extras.isEmpty()) {
                for (String key : activityTarget.extras.keySet()) {
                    intent.putExtra(key, activityTarget.extras.get(key));
                }
            }
            intent.setComponent(componentName);
            try {
                // Stops at the first target that starts. Any exception, such as
                // ActivityNotFoundException for an absent component, moves on to the next target.
                context.startActivity(intent);
                break;
            } catch (Exception e) {
                e.printStackTrace();
                // Only the last failure triggers the fallback. With two targets that both throw,
                // i=0 advances to 1, then i=1 equals size-1, openAppDetails runs, and i=2 ends the
                // loop.
                if (i == targets.size() - 1) {
                    openAppDetails(context);
                }
                i++;
            }
        }
    }

    private static void openAppDetails(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 8420, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // If the app details page cannot start, the general settings page is tried, and a
            // failure there is ignored.
            try {
                context.startActivity(new Intent("android.settings.SETTINGS"));
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Returns true only if every permission is granted; it returns false at the first denied one,
     * and an empty array yields true.
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, permissions}, null, changeQuickRedirect, true, 8421, new Class[]{Context.class, String[].class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
