/*
 * Stand-in for ByteDance APM's IoUtils (the APM SDK is not served): closes a stream, ignoring a
 * failure to close.
 */
package com.bytedance.apm.common.utility.io;

import java.io.Closeable;

public class IoUtils {
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
            // nothing left to do with a stream that won't close
        }
    }
}
