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

    public static String getDeviceId() {
        return "";
    }
}
