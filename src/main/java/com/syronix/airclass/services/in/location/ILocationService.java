/*
 * requestLocation reports its outcome only through the callback. No location value is passed back,
 * so a caller that needs the position must get it elsewhere.
 */
package com.syronix.airclass.services.in.location;

import android.app.Activity;

import com.syronix.airclass.services.abs.AbsServiceProvider;

/**
 * Asks for the device location, reporting only success or failure.
 */
public interface ILocationService extends AbsServiceProvider {
    void requestLocation(Activity activity, String reason, LocationCallback callback);

    /**
     * Exactly one of the two methods is the expected answer to a request. Neither takes arguments.
     */
    interface LocationCallback {
        void onLocationSuccess();

        void onLocationFail();
    }
}
