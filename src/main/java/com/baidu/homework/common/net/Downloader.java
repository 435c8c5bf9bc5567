/*
 * Empties Glide's memory cache for the app context and leaves its disk cache. Glide requires this
 * call on the main thread.
 */
package com.baidu.homework.common.net;

import com.baidu.homework.base.AppContext;
import com.bumptech.glide.Glide;

/**
 * The image side of the downloads: on low memory the loaded images in memory are let go.
 */
public class Downloader {
    public static void trimMemory() {
        Glide.get(AppContext.getContext()).clearMemory();
    }
}
