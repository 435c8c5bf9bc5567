/*
 * Stand-in for ByteDance APM's DispatchListener (the APM SDK is not served): told when an
 * instrumented call is entered and left.
 */
package com.bytedance.apm.agent.instrumentation.dispatch;

public interface DispatchListener {
    void onEnter(DispatchEvent event);

    void onExit(DispatchEvent event);
}
