/*
 * Three static helpers with no state of their own. Only updateServerTime touches shared state, and
 * it does so by overwriting the time that SignHelper keeps.
 */
package com.syronix.baseutil;

import java.util.List;

/**
 * Request helpers of the base library that the app's network config (NetConfigImpl) hands on to:
 * the Cookie header, the https flag and the server time of an anti-spam round.
 */
public class NetUtils {

    /**
     * The cookies ("name=value") as one Cookie header value.
     */
    public static String joinParams(List<String> cookies) {
        StringBuilder joined = new StringBuilder();
        // A null or empty list gives an empty string. Separators go only between items, so ["a=1",
        // "b=2"] becomes "a=1; b=2", and a single item comes back unchanged.
        if (cookies != null) {
            for (String cookie : cookies) {
                if (joined.length() > 0) {
                    joined.append("; ");
                }
                joined.append(cookie);
            }
        }
        return joined.toString();
    }

    /**
     * The app's API hosts are served over https.
     */
    public static boolean isHttpsEnabled() {
        return true;
    }

    /**
     * The server asked for a new anti-spam round at this time: the signing starts over from it.
     */
    public static void updateServerTime(long time) {
        // This writes the same field as AntispamHelper.setStartTime, so whichever of the two runs
        // last sets the time.
        SignHelper.updateAntispam(time);
    }
}
