/*
 * Holds a public mutable static list of two route paths, added once at class load.
 */
package com.baidu.homework.router;

import java.util.ArrayList;

public class RoutePaths {
    public static ArrayList<String> cachePaths = new ArrayList<String>();
    static {
        cachePaths.add("/app/index/home");
        // 直播回放缓冲页
        cachePaths.add("/cache/live/playback");
    }
}
