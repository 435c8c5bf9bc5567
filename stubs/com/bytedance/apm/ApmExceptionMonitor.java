/*
 * Stand-in for ByteDance APM's ApmExceptionMonitor (the APM SDK is not served): where the SDK's
 * own errors go, when the app sets a callback.
 */
package com.bytedance.apm;

public class ApmExceptionMonitor {
    public volatile ExceptionCallback callback;

    public interface ExceptionCallback {
        void onException(Throwable throwable, String tag);
    }

    public static class Holder {
        private static final ApmExceptionMonitor INSTANCE = new ApmExceptionMonitor();

        public static ApmExceptionMonitor getInstance() {
            return INSTANCE;
        }
    }
}
