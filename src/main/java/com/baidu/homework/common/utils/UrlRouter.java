/*
 * Turns a URL string into an Intent for the screen it should open, and builds Intents for the web
 * page screen with different display options. openUrl calls getUrlIntent, which calls
 * resolveUrlIntent. When the URL parses but no specific screen matches, the result is the home
 * screen Intent, not null.
 */
package com.baidu.homework.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.activity.live.web.LiveCacheHybridActivity;
import com.baidu.homework.routernative.LivePageJumpHelper;

import java.util.Objects;

/**
 * Url路由器
 */
public class UrlRouter {

    /**
     * Returns false and starts nothing when no Intent is resolved, which happens for a null
     * context, an empty URL or a URL that cannot be parsed.
     */
    public static boolean openUrl(Activity context, String url) {
        Intent intent = getUrlIntent(context, url);
        if (intent != null) {
            context.startActivity(intent);
            return true;
        }
        return false;
    }

    public static Intent getUrlIntent(Context context, String url) {
        return resolveUrlIntent(context, url, "");
    }

    public static Intent resolveUrlIntent(Context context, String url, String ext) {
        Intent intent = null;
        if (context == null || TextUtils.isEmpty(url)) {
            return null;
        }
        if (url.startsWith("homework://")) {
            url = url.replaceFirst("homework", "lemoncoffee");
        }
        Uri uri = null;
        try {
            uri = Uri.parse(url);
        } catch (Exception e) {
            // A parse failure leaves uri null, so the method returns null.
            e.printStackTrace();
        }
        if (uri != null) {
            String scheme = uri.getScheme();
            if (TextUtils.equals(scheme, "app")) {
                String module = uri.getHost();
                String router = uri.getPath();
                if (TextUtils.equals(module, "lemoncoffee")) {
                    // 路径为空时抛出异常
                    Objects.requireNonNull(router);
                }
            } else if (TextUtils.equals(scheme, "http")
                    || TextUtils.equals(scheme, "https")
                    || TextUtils.equals(scheme, "zyb")) {
                // Only the http, https and zyb schemes reach the hybrid web helper.
                intent = LivePageJumpHelper.buildCacheHybridIntent(url);
            }
            if (intent == null) {
                intent = IndexActivity.createIntent(context);
            }
        }
        return intent;
    }

    public static Intent createWebIntent(Context context, String url) {
        return new LiveCacheHybridActivity.IntentBuilder(context).withUrl(url).getIntent();
    }

    public static Intent createForceLoginWebIntent(Context context, String url) {
        // withIsFinish(true) marks the page to finish.
        return new LiveCacheHybridActivity.IntentBuilder(context).withUrl(url).withIsFinish(true).getIntent();
    }

    public static Intent createNoTitleWebIntent(Context context, String url) {
        // withHideNav(1) hides the navigation bar.
        return new LiveCacheHybridActivity.IntentBuilder(context).withUrl(url).withHideNav(1).getIntent();
    }

    public static Intent createTitleWebIntent(Context context, String url, String title) {
        return new LiveCacheHybridActivity.IntentBuilder(context).withUrl(url).withStaticTitle(title).getIntent();
    }

    public static Intent createPostWebIntent(Context context, String url, String extraData) {
        // withPostFunction(1, extraData) sends extraData with the page request.
        return new LiveCacheHybridActivity.IntentBuilder(context).withUrl(url).withPostFunction(1, extraData).getIntent();
    }
}
