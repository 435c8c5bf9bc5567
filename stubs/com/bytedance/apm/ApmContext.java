/*
 * Stand-in for ByteDance APM's ApmContext (the APM SDK is not served): the SDK's run modes; with
 * no APM configured here, neither debug nor test mode is on.
 */
package com.bytedance.apm;

public class ApmContext {
    public static boolean isDebugMode() {
        return false;
    }

    public static boolean isTestMode() {
        return false;
    }
}
