/*
 * Builds and posts one notification per call. It makes sure the "push" channel exists on Android 8
 * and later, builds a VIEW intent for the data's url limited to this app's package, and posts the
 * result under the given tag with id 0.
 */
package com.syronix.airclass.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import org.json.JSONObject;

/**
 * Shows a push message as a notification; tapping it opens the "url" of its data.
 */
public class NotificationHelper {

    static final String CHANNEL_ID = "push";

    private NotificationHelper() {
    }

    public static void showUrlNotification(Context context, String title, String content, JSONObject data,
                                           String extra, String tag) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists does not create a second one, so this can run
            // on every call.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Push", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // With no data, or no "url" key, optString gives empty text, so the intent carries an
        // empty Uri.
        String url = data == null ? "" : data.optString("url");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(context.getPackageName());
        // The tag's hashCode serves as the request code, so different tags keep separate
        // PendingIntents. A null tag uses 0. FLAG_IMMUTABLE is required for PendingIntents on
        // newer Android versions.
        PendingIntent pending = PendingIntent.getActivity(context, tag == null ? 0 : tag.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setContentIntent(pending);
        // Posting with the same tag and id 0 replaces the earlier notification with that tag. A
        // null tag makes each call replace the previous untagged one.
        manager.notify(tag, 0, builder.build());
    }
}
