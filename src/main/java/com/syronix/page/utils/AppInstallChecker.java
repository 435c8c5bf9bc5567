/*
 * Asks the PackageManager whether any activity resolves a VIEW intent for the URL.
 */
package com.syronix.page.utils;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Whether an app on this device opens a given URL, e.g. "weixin://".
 */
public class AppInstallChecker {
    public static boolean isInstalled(String url, PackageManager packageManager) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Any match counts, so an http URL is answered by an installed browser.
        return !packageManager.queryIntentActivities(intent, 0).isEmpty();
    }
}
