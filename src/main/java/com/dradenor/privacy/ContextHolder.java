/*
 * Holds the process-wide application Context and the privacy-consent flag in volatile statics.
 * installAppContext stores the application context when there is one, so an Activity passed in is
 * not kept. It initializes ApplicationStatus when that context is an Application, and passing null
 * clears the stored context. setIsInitUserPrivacy stores only the consent flag.
 */
package com.dradenor.privacy;

import android.app.Application;
import android.content.Context;

import com.dradenor.base.ApplicationStatus;

/**
 * 应用 Context 与隐私协议状态; 用户同意隐私协议之前不读取设备标识
 */
public final class ContextHolder {

    private static volatile Context sContext;
    private static volatile boolean sInitUserPrivacy;

    private ContextHolder() {
    }

    public static void installAppContext(Context context) {
        sContext = context == null ? null
                : (context.getApplicationContext() != null ? context.getApplicationContext() : context);
        if (sContext instanceof Application) {
            ApplicationStatus.initialize((Application) sContext);
        }
    }

    public static Context getContext() {
        return sContext;
    }

    /**
     * @param initUserPrivacy 用户已同意隐私协议
     * @param basicMode       仅使用基础功能 (本应用不区分)
     */
    public static void setIsInitUserPrivacy(boolean initUserPrivacy, boolean basicMode) {
        sInitUserPrivacy = initUserPrivacy;
    }

    public static boolean isInitUserPrivacy() {
        return sInitUserPrivacy;
    }
}
