/*
 * Checks that ZybNetwork's monitor mode hooks into the system's ConnectivityManager. Entering
 * registers one network callback. A lost network, with no active network info, is reported to
 * NetworkMonitor observers both as CONNECTION_NONE and as a disconnect. Leaving removes the
 * callback again. The observer added here records type changes and lost net ids in two lists.
 */
package com.dradenor.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;

import com.baidu.homework.base.AppContext;
import com.dradenor.privacy.ContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ZybNetworkTest {

    @Test
    public void monitorModeFollowsTheSystemNetwork() {
        Application app = RuntimeEnvironment.getApplication();
        ContextHolder.installAppContext(app);
        new AppContext(app, null);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE);
        final List<NetworkChangeDetector.ConnectionType> types = new ArrayList<>();
        final List<Long> lost = new ArrayList<>();
        NetworkMonitor.getInstance().addObserver(new NetworkObserver() {
            @Override
            public void onConnectionTypeChanged(NetworkChangeDetector.ConnectionType connectionType) {
                types.add(connectionType);
            }

            @Override
            public void onNetworkConnect(NetworkChangeDetector.NetworkInformation networkInfo) {
            }

            @Override
            public void onNetworkDisconnect(long netId) {
                lost.add(netId);
            }
        });

        ZybNetwork.getInstance().enterMonitorMode();
        assertEquals(1, shadowOf(cm).getNetworkCallbacks().size());
        // The active network info is cleared first, so the connection type read after the loss is
        // none.
        shadowOf(cm).setActiveNetworkInfo(null);
        // The registered callback is called directly with a network of id 7, as the system would
        // call it on a loss.
        shadowOf(cm).getNetworkCallbacks().iterator().next().onLost(ShadowNetwork.newInstance(7));
        assertTrue(types.contains(NetworkChangeDetector.ConnectionType.CONNECTION_NONE));
        assertEquals(1, lost.size());

        ZybNetwork.getInstance().exitMonitorMode();
        // Leaving monitor mode unregisters the callback, so later network events no longer reach
        // the observers.
        assertEquals(0, shadowOf(cm).getNetworkCallbacks().size());
    }
}
