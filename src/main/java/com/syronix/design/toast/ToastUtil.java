/*
 * Every toast is posted to the main looper, so showToast can be called from any thread, and it
 * always uses AppContext's context rather than the caller's.
 */
package com.syronix.design.toast;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.baidu.homework.base.AppContext;

/**
 * A short text toast from anywhere; empty texts show nothing.
 */
public class ToastUtil {

    /**
     * Bound to the main looper once, when the class loads.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtil() {
    }

    /** The same short toast under the name the login screens use. */
    public static void show(CharSequence text) {
        showToast(text);
    }

    public static void showToast(final CharSequence text) {
        // Without an application context nothing is posted; run reads the context again when it
        // executes.
        if (TextUtils.isEmpty(text) || AppContext.getContext() == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AppContext.getContext(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
