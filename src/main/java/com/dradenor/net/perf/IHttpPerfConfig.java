/*
 * Supplies the device identity values that the interceptor sends as request headers.
 */
package com.dradenor.net.perf;

public interface IHttpPerfConfig {
    String getAdid();

    String getCuid();

    String getDid();
}
