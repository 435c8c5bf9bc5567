/*
 * Stateless, in three checks. An empty or web link is rejected at once, the rest become an
 * ACTION_VIEW intent, and the package manager decides whether any activity can take it.
 */
package com.baidu.homework.livecommon.helper;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.homework.livecommon.LiveCommonManager;

/**
 * Turns an app scheme link into an intent; http(s) links and schemes that no app handles give
 * null, so the caller opens them in a web page instead.
 */
public class SchemeIntentHelper {

    public static Intent parseIntent(String url) {
        if (TextUtils.isEmpty(url) || url.startsWith("http://") || url.startsWith("https://")) {
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets the intent be started from the application context as well as from an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(LiveCommonManager.getApplication().getPackageManager()) == null) {
            return null;
        }
        return intent;
    }
}
