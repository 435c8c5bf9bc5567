/*
 * Stand-in for Flutter's SplashScreenProvider (the Flutter engine is not served): a screen that
 * offers the splash view its Flutter content shows.
 */
package io.flutter.embedding.android;

public interface SplashScreenProvider {
    SplashScreen provideSplashScreen();
}
