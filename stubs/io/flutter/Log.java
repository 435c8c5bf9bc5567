/*
 * Stand-in for Flutter's io.flutter.Log (the Flutter engine is not served): the embedding's log,
 * written to Android's log.
 */
package io.flutter;

public final class Log {
    public static void d(String tag, String message) {
        android.util.Log.d(tag, message);
    }
}
