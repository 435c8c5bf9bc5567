/*
 * Starts the store's details page for a package through a market URI, and tells the caller through
 * the return value whether any app handled it.
 */
package com.baidu.homework.livecommon.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the app's page in an installed app store.
 */
public class AppStoreUtils {

    /**
     * Returns false, after a toast, when no app store is installed.
     */
    public static boolean openAppStore(Activity activity, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast("未找到应用市场");
            return false;
        }
    }
}
