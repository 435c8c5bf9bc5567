/*
 * In debug builds, rethrows a given throwable on the UI thread inside a RuntimeException; release
 * builds ignore it.
 */
package com.dradenor.oaid.impl;

import com.baidu.homework.base.AppContext;
import com.dradenor.tp.ThreadUtils;

public class CrashUtil {
    CrashUtil() {
    }

    static void crash(Throwable e) {
        if (AppContext.isDebug()) {
            ThreadUtils.runOnUiThread(() -> {
                throw new RuntimeException("Throwable to Process!!!", e);
            });
        }
    }
}
