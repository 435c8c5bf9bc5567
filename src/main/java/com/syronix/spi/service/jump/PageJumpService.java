/*
 * Declares one navigation call that takes only a URL, and five factories that build web-page
 * Intents from a Context and URL, differing by title, forced login and POST parameters.
 */
package com.syronix.spi.service.jump;

import android.content.Context;
import android.content.Intent;

/**
 * 页面跳转
 */
public interface PageJumpService {
    /**
     * Resolved by ServiceLoader to PageJumpServiceImpl; the create methods only return an Intent,
     * jump returns nothing.
     */
    void jump(String url);

    Intent createTitleWebIntent(Context context, String url, String title);

    Intent createNoTitleWebIntent(Context context, String url);

    Intent createWebIntent(Context context, String url);

    Intent createForceLoginWebIntent(Context context, String url);

    Intent createPostWebIntent(Context context, String url, String postParam);
}
