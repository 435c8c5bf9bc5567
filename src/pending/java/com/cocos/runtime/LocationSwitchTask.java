/*
 * Moves the owner's location listener from its current provider to the "network" provider, asking
 * for updates with zero minimum time and distance.
 */
package com.cocos.runtime;

import android.util.Log;

public class LocationSwitchTask implements Runnable {
    public final String bestProvider;
    public final LocationService owner;

    public LocationSwitchTask(LocationService locationService, String bestProvider) {
        this.owner = locationService;
        this.bestProvider = bestProvider;
    }

    @Override
    public void run() {
        // The listener is removed first, so it is never registered with two providers.
        this.owner.locationManager.removeUpdates(this.owner.locationListener);
        Log.w("rt_location_java", "Best Provider("
                + bestProvider + ") is switched to Alternate Provider(" + this.owner.alternativeProvider + ")");
        this.owner.locationManager.requestLocationUpdates("network",
                0L, 0.0F, this.owner.locationListener);
    }
}
