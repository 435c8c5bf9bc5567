/*
 * Callback that CrashReporter.attachListener hands to FlutterBuglyPlugin, taking one Throwable per
 * call.
 */
package com.syronix.zyb_flutter_bugly;

public interface ExceptionListener {
    void postCatchedException(Throwable throwable);
}
