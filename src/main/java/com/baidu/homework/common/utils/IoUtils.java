/*
 * Closes a stream and swallows any exception, so cleanup in finally blocks never throws; null is
 * ignored.
 */
package com.baidu.homework.common.utils;

import java.io.Closeable;

public class IoUtils {
    public static void close(Closeable c) {
        closeQuietly(c);
    }

    public static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception ignored) {
            }
        }
    }
}
