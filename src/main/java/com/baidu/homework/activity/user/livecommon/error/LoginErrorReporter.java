/*
 * Sends one tagged statistics event for each failed login step.
 */
package com.baidu.homework.activity.user.livecommon.error;

import com.baidu.homework.common.stat.NlogStatistics;

/**
 * Reports a failed login step (LOGIN_ERROR, as the app's other logins do) with the server's
 * message.
 */
public class LoginErrorReporter {

    public static void report(String message) {
        // A null message is sent as an empty string rather than null.
        NlogStatistics.onTagEvent("LOGIN_ERROR", message == null ? "" : message);
    }
}
