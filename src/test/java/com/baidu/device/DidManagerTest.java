/*
 * Checks, on a Robolectric application, that DidManager creates a 32-character lowercase hex did
 * on the first fetch and returns it from cache on the next fetch. It also checks that a saved
 * value in the device_did preferences that is not a valid did is replaced by a newly created one.
 */
package com.baidu.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DidManagerTest {

    /**
     * Returns whatever the callback stored by the time fetch returns, so the result is null unless
     * the callback runs before fetch returns.
     */
    private DidData fetch(Application app) {
        final DidData[] got = new DidData[1];
        // The way SdkInitTask asks for the did.
        DidManager.Companion.getInstance().init("projectC", "0").fetch(app, (context, didData) -> got[0] = didData);
        return got[0];
    }

    @Test
    public void firstFetchCreatesTheDidAndLaterFetchesReadItBack() {
        Application app = RuntimeEnvironment.getApplication();
        DidData created = fetch(app);
        assertEquals(DidSrc.create, created.getSrc());
        assertEquals(DidErr.success, created.getErr());
        assertTrue(created.getDid().matches("[a-f0-9]{32}"));

        DidData cached = fetch(app);
        assertEquals(DidSrc.cache, cached.getSrc());
        assertEquals(created.getDid(), cached.getDid());
        assertEquals(created.getDid(), DidManager.getInstance().getDid());
    }

    @Test
    public void aDamagedSavedDidIsReplaced() {
        Application app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the bad value is stored before the fetch reads it.
        app.getSharedPreferences("device_did", Context.MODE_PRIVATE).edit().putString("did", "not-a-did").commit();
        DidData data = fetch(app);
        assertEquals(DidSrc.create, data.getSrc());
        assertNotEquals("not-a-did", data.getDid());
    }
}
