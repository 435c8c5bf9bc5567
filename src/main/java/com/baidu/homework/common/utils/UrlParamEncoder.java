/*
 * Builds an outgoing path by appending two percent-encoded query parameters taken from
 * LiveCommonManager.
 */
package com.baidu.homework.common.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.baidu.homework.livecommon.LiveCommonManager;

/**
 * Query parameters that go with a path this app hands to another app.
 */
public class UrlParamEncoder {

    /**
     * Appends where the visitor comes from (this app's channel and device id) to a mini-program
     * path, after "?" or "&" as the path already has a query or not.
     */
    public static String appendGuideParams(String path) {
        if (TextUtils.isEmpty(path)) {
            return path;
        }
        // "pages/home" gains "?channel=…&cuid=…", while "pages/home?a=1" gains "&channel=…"; an
        // empty or null path is returned unchanged.
        return path + (path.contains("?") ? "&" : "?")
                + "channel=" + Uri.encode(LiveCommonManager.getChannel())
                + "&cuid=" + Uri.encode(LiveCommonManager.getCuid());
    }
}
