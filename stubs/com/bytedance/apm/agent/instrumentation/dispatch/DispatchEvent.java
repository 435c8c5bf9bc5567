/*
 * Stand-in for ByteDance APM's DispatchEvent (the APM SDK is not served): an instrumented call
 * that listeners are told of.
 */
package com.bytedance.apm.agent.instrumentation.dispatch;

public class DispatchEvent {
}
