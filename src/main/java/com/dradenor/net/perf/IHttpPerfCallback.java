/*
 * Callback that init wraps and hands to the listener of each matched call.
 */
package com.dradenor.net.perf;

public interface IHttpPerfCallback {
    void onResult(boolean success, HttpPerfMeter perfMeter);
}
