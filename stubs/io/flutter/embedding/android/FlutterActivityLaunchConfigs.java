/*
 * Stand-in for Flutter's FlutterActivityLaunchConfigs (the Flutter engine is not served): the
 * background modes that a Flutter screen is started with.
 */
package io.flutter.embedding.android;

public class FlutterActivityLaunchConfigs {
    public enum BackgroundMode {
        opaque,
        transparent
    }
}
