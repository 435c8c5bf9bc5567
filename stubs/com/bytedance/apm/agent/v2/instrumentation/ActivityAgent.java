/*
 * Stand-in for ByteDance APM's ActivityAgent (not served; the APM service isn't rebuilt): the
 * APM build step puts these marks around activity callbacks for the service to time; with no
 * service here, a mark is dropped.
 */
package com.bytedance.apm.agent.v2.instrumentation;

public class ActivityAgent {
    public static void onTrace(String className, String method, boolean start) {
    }
}
