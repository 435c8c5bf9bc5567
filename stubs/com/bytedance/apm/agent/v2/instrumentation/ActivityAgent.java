/*
 * Stand-in for ByteDance APM's ActivityAgent (not served; the APM service isn't rebuilt): the
 * APM build step puts these marks around activity callbacks. The marks are kept only in
 * Android's trace log, as sections that begin at the start mark and end at the end mark.
 */
package com.bytedance.apm.agent.v2.instrumentation;

import android.os.Trace;

public class ActivityAgent {
    public static void onTrace(String className, String method, boolean start) {
        if (start) {
            Trace.beginSection(className + "." + method);
        } else {
            Trace.endSection();
        }
    }
}
