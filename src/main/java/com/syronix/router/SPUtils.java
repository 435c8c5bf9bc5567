/*
 * Opens one private preferences file lazily from AppContext and caches it in a static field; the
 * synchronized getter makes the first open happen once across threads. putInt uses apply, so it
 * returns before the value reaches disk, while reads see the value at once.
 */
package com.syronix.router;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.homework.base.AppContext;

/**
 * The router's preferences file (Constants.SP_FILE_NAME).
 */
public class SPUtils {
    private static SharedPreferences sp;

    private static synchronized SharedPreferences sp() {
        if (sp == null) {
            sp = AppContext.getContext().getSharedPreferences(Constants.SP_FILE_NAME, Context.MODE_PRIVATE);
        }
        return sp;
    }

    /**
     * Opens the file ahead of the first read.
     */
    public static void preLoad() {
        sp();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }
}
