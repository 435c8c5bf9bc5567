/*
 * Checks that SwitchConfig reads a switch stored as JSON under "switch_key_" followed by the key's
 * key. When nothing is stored, it gives a non-null item with match -1 instead of null.
 * LiveCacheInitializer must run first so that DataStorage has storage.
 */
package com.baidu.homework.livecommon.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.baidu.homework.common.net.model.v1.AppSwitchItem;
import com.baidu.homework.livecommon.base.LiveCacheInitializer;
import com.baidu.homework.livecommon.config.item.SwitchKeyType;
import com.syronix.common.datastorage.DataStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SwitchConfigTest {

    @Test
    public void aStoredSwitchIsReadBackAndAMissingOneGivesTheDefault() {
        // The storage is set up the way the app's AppInitService does it.
        new LiveCacheInitializer().init(RuntimeEnvironment.getApplication());
        SwitchKeyType key = SwitchKeyType.androidSystemCameraSwitch;
        AppSwitchItem missing = SwitchConfig.getSwitchItem(key);
        assertNotNull(missing);
        // A missing switch is a default item with match -1, so callers need no null check.
        assertEquals(-1L, missing.match);

        // The stored string is parsed, so match 1 and val "on" come back as fields of the item.
        DataStorage.putString("switch_key_" + key.key, "{\"match\":1,\"val\":\"on\"}");
        AppSwitchItem stored = SwitchConfig.getSwitchItem(key);
        assertEquals(1L, stored.match);
        assertEquals("on", stored.val);
    }
}
