/*
 * Shows a message as a short toast built on the application context from AppContext, so callers
 * need not pass an activity.
 */
package com.syronix.page.utils;

import android.widget.Toast;

import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.export.AppContext;

public class ToastUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void show(CharSequence message) {
        Toast.makeText(AppContext.getContext().getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }
}
