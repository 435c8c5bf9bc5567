/*
 * Stand-in for Shumei's anti-fraud SDK (an anti-fraud service, not rebuilt): it hands out no
 * device id (empty) since its server isn't reached.
 */
package com.ishumei.smantifraud;

public class SmAntiFraud {
    public interface IServerSmidCallback {
        void onSuccess(String serverId);

        void onError(int code);
    }

    /** Starts the SDK; with no server to reach, the callback hears an error at once. */
    public static void create(android.content.Context context, IServerSmidCallback callback) {
        if (callback != null) {
            callback.onError(-1);
        }
    }

    public static String getDeviceId() {
        return "";
    }
}
