/*
 * Runs a pre-login as a race between a four-second Timeout and JiguangApproveUtil's chain of init
 * followed by preLogin. Each result handler checks Timeout.isTimedOut first, so once the timer has
 * fired, later init or verify results are dropped and only onTimeout is reported. When the feature
 * is disabled, the timer is cancelled at once and a null result is delivered.
 */
package com.baidu.homework.jiguang;

import android.app.Activity;

import com.dradenor.approve.VerifyResult;

/**
 * 极光预登录 调用入口
 */
public class PreLogin {

    public interface PreLoginCallback {

        /**
         * 预登录结果回调
         */
        void preLoginResult(VerifyResult verifyResult);

        /**
         * 初始化失败
         */
        void onInitError();

        void onTimeout();
    }

    public static void preLogin(Activity activity, final PreLoginCallback callback) {
        // With no callback, no timer is started and nothing is requested, because no outcome could
        // be reported.
        if (callback == null) {
            return;
        }

        long startTime = System.currentTimeMillis();

        Timeout.startTimer(() -> {
            handleTimeout(callback);//预登录发起时开始计时，超时后回调onTimeout
        });

        if (JiguangApproveUtil.isJiguangEnabled(activity)) {
            JiguangApproveUtil.init(activity, (errorCode, message) -> {
                handleInitResult(callback, errorCode, message);
            });
        } else {
            Timeout.cancelTimer();//未开启一键登录功能，直接返回空结果
            callback.preLoginResult(null);

        }
    }

    private static void handleTimeout(final PreLoginCallback callback) {
        JiguangApproveUtil.setPreLoginRunning(false);
        callback.onTimeout();
    }

    private static void handleInitResult(final PreLoginCallback callback, int errorCode, String message) {
        if (errorCode == JiguangApproveUtil.successCode) {
            // This check runs before the pre-login starts, so a slow init does not launch a
            // request after onTimeout has already been delivered.
            if (Timeout.isTimedOut()) {
                return;
            }
            JiguangApproveUtil.preLogin(verifyResult -> {
                handleVerifyResult(callback, verifyResult);
            });
        } else {
            if (Timeout.isTimedOut()) {
                return;
            }
            Timeout.cancelTimer();
            callback.onInitError();
        }
    }

    private static void handleVerifyResult(final PreLoginCallback callback, VerifyResult verifyResult) {
        if (Timeout.isTimedOut()) {
            return;
        }
        // Cancelling before delivery stops the pending timer from also calling onTimeout after a
        // result.
        Timeout.cancelTimer();
        callback.preLoginResult(verifyResult);
    }


}
