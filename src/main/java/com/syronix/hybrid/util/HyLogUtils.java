/*
 * Exposes one shared Logger named "Hybrid", made once when the class loads.
 */
package com.syronix.hybrid.util;

import com.dradenor.log.Logger;
import com.dradenor.log.LoggerFactory;

/**
 * The hybrid SDK's logger in the app's log framework.
 */
public class HyLogUtils {

    public static final Logger logger = LoggerFactory.getLogger("Hybrid");

    private HyLogUtils() {
    }
}
