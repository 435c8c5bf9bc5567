/*
 * Stand-in for FlutterBoost's FlutterBoostDelegate (not served): the app opens the pages that the
 * Flutter side asks for, native ones and Flutter ones.
 */
package com.idlefish.flutterboost;

public interface FlutterBoostDelegate {
    void pushNativeRoute(FlutterBoostRouteOptions options);

    void pushFlutterRoute(FlutterBoostRouteOptions options);
}
