/*
 * Wraps the JiguangLoginHelper service in static calls and passes its results to the callers'
 * callbacks after debug logging. init and isJiguangEnabled fetch the helper lazily from
 * ModuleFactory. Until one of them has run, preLogin, authLogin and clearPreLoginCache do nothing.
 * preLoginRunning is set when a pre-login starts and cleared when its result arrives or when
 * PreLogin's timeout fires.
 */
package com.baidu.homework.jiguang;

import android.app.Activity;
import android.content.Context;

import com.baidu.homework.common.module.ModuleFactory;
import com.syronix.rlog.util.RLogUtil;
import com.dradenor.approve.JiguangCallback;
import com.dradenor.approve.JiguangLoginHelper;
import com.dradenor.approve.JiguangRequestCallback;
import com.dradenor.approve.VerifyResult;

/**
 *  极光调用 接口
 */
public class JiguangApproveUtil {
    private static JiguangLoginHelper helper;
    private static boolean preLoginRunning = false; // 是否正在预登录
    /**
     * This is the error code that init callbacks are compared against; PreLogin uses the
     * comparison to choose between starting a pre-login and reporting onInitError.
     */
    public static int successCode = 0;

    public static void setPreLoginRunning(boolean running) {
        preLoginRunning = running;
    }

    public static void init(final Activity activity, final JiguangRequestCallback callback) {
        if (helper == null) {
            helper = ModuleFactory.getService(JiguangLoginHelper.class);
        }
        // If jiGuangInit throws, the exception is only printed and the callback is never invoked,
        // so PreLogin ends through its timer instead.
        try {
            helper.jiGuangInit(activity, "JIGUANG_APP_KEY", (errorCode, message) -> {
                notifyInit(callback, errorCode, message);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void notifyInit(JiguangRequestCallback callback, int errorCode, String message) {
        RLogUtil.debug("JiguangApproveUtil", "errorCode = " + errorCode + " message = " + message);
        if (callback != null) {
            callback.onResult(errorCode, message);
        }
    }

    public static void clearPreLoginCache() {
        if (helper != null) {
            helper.clearPreLoginCache();
        }
    }

    public static boolean isJiguangEnabled(Context activity) {
        if (helper == null) {
            helper = ModuleFactory.getService(JiguangLoginHelper.class);
        }
        return helper.isUseJiguangLogin(activity);
    }

    public static void preLogin(final JiguangCallback callback) {
        if (helper != null) {
            try {
                // The flag is set before the request so it covers the whole wait; notifyPreLogin
                // or PreLogin's timeout handler clears it.
                setPreLoginRunning(true);
                helper.preLogin(verifyResult -> notifyPreLogin(callback, verifyResult));
            } catch (NullPointerException e) {
            }
        }
    }

    private static void notifyPreLogin(JiguangCallback callback, VerifyResult verifyResult) {
        setPreLoginRunning(false);
        RLogUtil.debug("JiguangApproveUtil", "preLogin 掩码获取 verifyResult = " + verifyResult);
        if (callback != null) {
            callback.loginResult(verifyResult);
        }
    }

    public static void authLogin(Context activity, JiguangCallback callback, String phone) {
        if (helper != null) {
            // phone is passed straight to loginAuth, and the result reaches callback through
            // notifyAuthLogin after it is logged.
            helper.loginAuth(activity, verifyResult -> notifyAuthLogin(callback, verifyResult), phone);
        }
    }

    private static void notifyAuthLogin(JiguangCallback callback, VerifyResult verifyResult) {
        RLogUtil.debug("JiguangApproveUtil", "loginAuth 一键登录 verifyResult = " + verifyResult);
        if (callback != null) {
            callback.loginResult(verifyResult);
        }
    }


}
