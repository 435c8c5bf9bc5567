package com.baidu.homework.livecommon.util;

/**
 * Process-wide mutable flag and counter held as public static fields, read and written directly.
 */
public class SharedState {
    public static boolean enabled;
    public static int count;
}
