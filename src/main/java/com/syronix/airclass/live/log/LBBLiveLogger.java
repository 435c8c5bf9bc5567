/*
 * Static only: every event goes to NlogUtils.statDeprecated with the same fixed second argument,
 * 100.
 */
package com.syronix.airclass.live.log;

import com.syronix.hybrid.util.NlogUtils;

/**
 * Reports a click or page event of the live module by its code (e.g. "N83_4_2").
 */
public class LBBLiveLogger {

    private LBBLiveLogger() {
    }

    public static void log(String eventCode) {
        NlogUtils.INSTANCE.statDeprecated(eventCode, 100);
    }
}
