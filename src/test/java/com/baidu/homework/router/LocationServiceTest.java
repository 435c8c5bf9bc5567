/*
 * Looks up ILocationService through AirClassServices and calls requestLocation twice with the same
 * activity and callback. Without coarse location permission, the service must ask the activity for
 * it and report onLocationFail. After the grant, the second call must report onLocationSuccess, so
 * the order-keeping builder ends as fail then success.
 */
package com.baidu.homework.router;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.Activity;

import com.syronix.airclass.services.AirClassServices;
import com.syronix.airclass.services.in.location.ILocationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The location service that the school chooser looks up answers by the location permission. */
@RunWith(RobolectricTestRunner.class)
public class LocationServiceTest {

    @Test
    public void withoutThePermissionItIsAskedForAndTheCallerHearsOfTheFailure() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ILocationService service = AirClassServices.getInstance().getService(ILocationService.class);
        StringBuilder heard = new StringBuilder();
        ILocationService.LocationCallback callback = new ILocationService.LocationCallback() {
            @Override
            public void onLocationSuccess() {
                heard.append("success ");
            }

            @Override
            public void onLocationFail() {
                heard.append("fail ");
            }
        };
        // The second argument is passed as null in both calls.
        service.requestLocation(activity, null, callback);
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION,
                Shadows.shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        Shadows.shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        service.requestLocation(activity, null, callback);
        // The looper is never idled here, so both callbacks have already run by the time
        // requestLocation returns.
        assertEquals("fail success ", heard.toString());
    }
}
