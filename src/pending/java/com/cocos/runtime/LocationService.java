/*
 * Connects native location requests to Android's LocationManager. _getLocation extends the shared
 * updateDeadline and then, on the UI thread, queues the fine and coarse permissions and asks
 * permissionListener about each one. The host answers through permissionHandle. Once every queued
 * permission is answered, the handle picks a provider and registers locationListener, or else
 * calls stopLocating. Each fix is turned into JSON and sent to native code, and updates stop once
 * updateDeadline has passed or the game moves to state 0.
 */
package com.cocos.runtime;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.cocos.game.CocosGameHandleV2;
import com.cocos.game.GameSystemJNI;
import com.cocos.game.ModuleLocationJNI;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class LocationService extends ModuleLocationJNI {

    public GameSystemJNI gameSystem;
    public LocationManager locationManager;
    /**
     * Permissions asked of the listener but not yet answered. Each _getLocation call adds both
     * entries again, and each answer removes only one occurrence, so overlapping requests need one
     * answer per added entry.
     */
    public List<String> pendingPermissions;
    /**
     * An enabled provider of the other kind than the best one (network when the best is gps, or
     * the reverse), handed to LocationSwitchTask after alternativeDelayMs.
     */
    public String alternativeProvider = null;
    public int alternativeDelayMs = 3000;

    public CocosGameHandleV2.GameQuerySystemPermissionListener permissionListener;

    /**
     * Called by the host once per permission answer. It proceeds only after the last pending
     * answer arrives.
     */
    public CocosGameHandleV2.GameQuerySystemPermissionHandle permissionHandle = new CocosGameHandleV2.GameQuerySystemPermissionHandle() {
        @Override
        public void continueQuerySystemPermission(String permission) {
            if (permission.equalsIgnoreCase(Manifest.permission.ACCESS_FINE_LOCATION)) {
                pendingPermissions.remove(Manifest.permission.ACCESS_FINE_LOCATION);
            } else if (permission.equalsIgnoreCase(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                pendingPermissions.remove(Manifest.permission.ACCESS_COARSE_LOCATION);
            } else {
                Log.e("rt_location_java", "query system permission KEY_USER_GAME_AUTH_LOCATION but received " + permission);
                return;
            }
            if (!pendingPermissions.isEmpty()) {
                return;
            }
            // Either grant is enough to start updates; with neither, control falls through to
            // stopLocating.
            if ((ActivityCompat.checkSelfPermission(gameSystem.activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                    || (ActivityCompat.checkSelfPermission(gameSystem.activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
                Criteria criteria = new Criteria();
                criteria.setAccuracy(Criteria.ACCURACY_FINE);
                criteria.setAltitudeRequired(false);
                criteria.setBearingRequired(false);
                criteria.setCostAllowed(true);
                criteria.setPowerRequirement(Criteria.POWER_LOW);
                criteria.setSpeedRequired(false);
                // With enabledOnly set to true, this returns null when no enabled provider matches
                // the criteria.
                String providerName = locationManager.getBestProvider(criteria, true);

                boolean enableGps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                boolean enableCoarse = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                // With no best provider, or with both GPS and network disabled, the states are
                // only logged and the code below stops locating.
                if (providerName == null || !(enableGps || enableCoarse)) {
                    Log.w("rt_location_java", "Location Service (GPS): " + enableGps);
                    Log.w("rt_location_java", "Location Service (Network): " + enableCoarse);
                } else {
                    List<String> providers = locationManager.getProviders(true);
                    for (String providerSingle : providers) {
                        boolean isCriteriaGPS = providerName.contains(LocationManager.GPS_PROVIDER);
                        boolean isCriteriaNetwork = providerName.contains(LocationManager.NETWORK_PROVIDER);
                        // Skips candidates unless the best is gps and the candidate is network, or
                        // the reverse. For example, with best "gps" and enabled ["passive",
                        // "network", "gps"], passive is skipped and network is chosen.
                        if (!(isCriteriaGPS && providerSingle.contains(LocationManager.NETWORK_PROVIDER)) && !(isCriteriaNetwork && providerSingle.contains(LocationManager.GPS_PROVIDER))) {
                            continue;
                        }
                        Log.w("rt_location_java", "Alternative Provider is set to " + providerName + " which is actived after " + alternativeDelayMs + " MS");
                        alternativeProvider = providerSingle;
                        break;
                    }
                    // The field is not reset here, so a provider picked by an earlier request also
                    // schedules the switch.
                    if (alternativeProvider != null) {
                        // Switch providers once the delay has passed
                        new Handler().postDelayed(new LocationSwitchTask(LocationService.this, providerName), alternativeDelayMs);
                    }
                    // A minTime and minDistance of 0 deliver every update. The return skips the
                    // stopLocating call below.
                    locationManager.requestLocationUpdates(providerName, 0, 0, locationListener);
                    return;
                }
            }
            stopLocating();
        }
    };

    /**
     * Time on the SystemClock.elapsedRealtime clock up to which fixes keep arriving; 0 means no
     * deadline, so updates stop after the next fix.
     */
    public long updateDeadline = 0;

    public LocationService(GameSystemJNI system) {
        gameSystem = system;
        pendingPermissions = new ArrayList<>();
        locationManager = (LocationManager) gameSystem.activity.getSystemService(Context.LOCATION_SERVICE);

        gameSystem.addGameStateChangeListener(new CocosGameHandleV2.GameStateChangeListener() {
            @Override
            public void onStateChanged(int prev, int current) {
                // state 0 is the inactive state, 1 the running state
                if (prev == 0 && current == 1) {
                    nativeCreate(gameSystem.getJNIPtr());
                } else if (current == 0) {
                    nativeDestroy(gameSystem.getJNIPtr());
                }
            }

            @Override
            public void preStateChange(int prev, int current) {
                // Unregisters before the game enters state 0, so no fix reaches native code after
                // nativeDestroy.
                if (current == 0) {
                    if (locationManager != null) {
                        updateDeadline = 0;
                        locationManager.removeUpdates(locationListener);
                    }
                }
            }

            @Override
            public void onFailure(int prev, int current, Throwable th) {

            }
        });
    }

    @Override
    public void _getLocation(String gameKey, boolean altitude, boolean geocode, long deadline) {
        // The deadline is only ever extended: with 5000 stored, a call with 3000 keeps 5000.
        if (deadline > updateDeadline) {
            updateDeadline = deadline;
        }
        // Permission checks, listener calls and changes to pendingPermissions all happen on the UI
        // thread.
        gameSystem.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (permissionListener != null) {
                    pendingPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
                    pendingPermissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);

                    // 1 = permission granted, 2 = not granted
                    boolean enableSpecific = (ActivityCompat.checkSelfPermission(gameSystem.activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED);
                    // Reflects only the GPS provider and is passed unchanged for both queries.
                    boolean enabledOverAll = (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER));
                    permissionListener.beforeQuerySystemPermission(permissionHandle, gameKey, Manifest.permission.ACCESS_FINE_LOCATION,
                            gameSystem.appId,
                            enableSpecific ? 1 : 2, enabledOverAll
                    );
                    enableSpecific = (ActivityCompat.checkSelfPermission(gameSystem.activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED);
                    permissionListener.beforeQuerySystemPermission(permissionHandle, gameKey, Manifest.permission.ACCESS_COARSE_LOCATION,
                            gameSystem.appId,
                            enableSpecific ? 1 : 2, enabledOverAll
                    );
                } else {
                    // Without a listener, nothing can grant access, so native code receives the
                    // null result at once.
                    Log.e("rt_location_java", "no authorized listening,refer to setGameQuerySystemPermissionListener");
                    stopLocating();
                }
            }
        });
    }

    public LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // A fix at or after the deadline is still delivered, but it ends the updates. For
            // example, with deadline 10000 and a fix at 12000, updates are removed and that fix is
            // still sent.
            if (updateDeadline <= SystemClock.elapsedRealtime()) {
                updateDeadline = 0;
                locationManager.removeUpdates(locationListener);
            }
            JSONObject json = new JSONObject();
            try {
                json.put("latitude", location.getLatitude());
                json.put("longitude", location.getLongitude());
                json.put("speed", location.getSpeed());
                json.put("accuracy", location.getAccuracy());
                json.put("altitude", location.getAltitude());
                // getVerticalAccuracyMeters needs API 26, so older devices report 0.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    json.put("verticalAccuracy", location.getVerticalAccuracyMeters());
                } else {
                    json.put("verticalAccuracy", 0);
                }
                json.put("horizontalAccuracy", location.getAccuracy());
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
                stopLocating();
            }
            nativeOnGetLocation(gameSystem.getJNIPtr(), json.toString());
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    };

    /**
     * Clears the deadline, unregisters the listener, and reports null to native code as a request
     * that ended without a location.
     */
    public final void stopLocating() {
        updateDeadline = 0;
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
        nativeOnGetLocation(gameSystem.getJNIPtr(), null);
    }
}
