/*
 * Reads the screen-size class from the context's configuration; the two web view policies are
 * fixed to false.
 */
package com.syronix.url;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Device facts for the H5 and Flutter layers.
 */
public class DeviceUtils {
    /**
     * A large or extra-large screen counts as a pad.
     */
    public static boolean isPad(Context context) {
        // The mask keeps only the size bits; LARGE and XLARGE are the top size values, so >= LARGE
        // matches both, while SMALL and NORMAL don't.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Whether this device needs a detached web view kept instead of destroyed; no device known to
     * this build does.
     */
    public static boolean shouldKeepWebView() {
        return false;
    }

    /**
     * The same, for a web view detached by a rotation.
     */
    public static boolean shouldKeepWebViewOnRotate() {
        return false;
    }
}
