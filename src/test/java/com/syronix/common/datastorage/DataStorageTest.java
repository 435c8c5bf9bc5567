/*
 * Checks DataStorage's two scopes. Plain keys are shared, while user keys are kept per uid, which
 * AppContext reads through the supplier installed in setUp. Changing the uid field during a test
 * therefore switches whose values are read.
 */
package com.syronix.common.datastorage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataStorageTest {

    /**
     * Kept mutable so a test can switch users, because the supplier lambda reads this field each
     * time it is invoked.
     */
    private long uid = 7;

    @Before
    public void setUp() {
        AppContext.init(RuntimeEnvironment.getApplication(), () -> uid);
    }

    @Test
    public void sharedStringIsReadBackUnderItsKey() {
        DataStorage.putString("shared_key", "value");
        assertEquals("value", DataStorage.getString("shared_key"));
    }

    @Test
    public void userValuesBelongToTheUserWhoWroteThem() {
        DataStorage.putUserBoolean("flag", true);
        assertTrue(DataStorage.getUserBoolean("flag"));
        // The same key in the shared scope is untouched, so user writes stay separate from shared
        // ones.
        assertFalse(DataStorage.getBoolean("flag"));

        DataStorage.putUserString("user_key", "mine");
        assertNull(DataStorage.getString("user_key"));
        uid = 8;
        // Under uid 8, the flag written for uid 7 is no longer seen.
        assertFalse(DataStorage.getUserBoolean("flag"));
    }
}
