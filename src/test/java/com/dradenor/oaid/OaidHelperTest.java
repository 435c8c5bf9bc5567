/*
 * Checks that the OAID provider from OaidHelper gives every request the same result object. Two
 * requests go out before any answer arrives. The main looper is then pumped until both callbacks
 * have fired.
 */
package com.dradenor.oaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;

import com.dradenor.oaid.impl.OaidProviderRouteImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OaidHelperTest {

    @Test
    public void everyCallerGetsTheOneSharedResult() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        OaidProvider provider = OaidHelper.getOaidProvider();
        assertTrue(provider instanceof OaidProviderRouteImpl);
        List<OaidResult> results = new ArrayList<>();
        provider.request(context, results::add);
        provider.request(context, results::add);
        // Each round drains the main looper and sleeps 20 ms on both the Robolectric clock and the
        // real thread, for at most 50 rounds. A result from a posted message or a background
        // thread therefore has time to arrive, and the loop stops once two results are in.
        for (int i = 0; i < 50 && results.size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(20);
            Thread.sleep(20);
        }
        assertEquals(2, results.size());
        assertSame(results.get(0), results.get(1));
        // The shared result is expected to carry an empty OAID in this environment.
        assertEquals("", results.get(0).getOAID());
    }
}
