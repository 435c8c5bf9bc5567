/*
 * Reads the app-level notification switch through NotificationManagerCompat and opens the matching
 * system settings screen, picking the intent by the running SDK level and starting it from the
 * given activity.
 */
package com.baidu.homework.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

/** Whether the app may show notifications, and the system page where the user turns them on. */
public class PushSettingHelper {

    public static boolean isPushEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** The app's notification settings from Android 8 on, its details page before. */
    public static void openSystemPushSettings(Activity activity) {
        Intent intent;
        // Build.VERSION_CODES.O is API 26, where the per-app notification settings action first
        // exists; it needs the package name passed as EXTRA_APP_PACKAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            // Older releases get the app details page, addressed by a URI of the form
            // package:<package name>.
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null));
        }
        activity.startActivity(intent);
    }
}
