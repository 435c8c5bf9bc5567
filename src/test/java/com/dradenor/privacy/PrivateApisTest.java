/*
 * Verifies that PrivateApis and ADidHelper return empty strings for the Android ID until
 * ContextHolder records the privacy consent. After consent, ADidHelper returns the MD5 of that ID,
 * not the raw value.
 */
package com.dradenor.privacy;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.provider.Settings;

import com.dradenor.adid.ADidHelper;
import com.dradenor.adid.Md5Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrivateApisTest {

    @Test
    public void deviceIdsAreReadOnlyAfterThePrivacyConsent() {
        Application app = RuntimeEnvironment.getApplication();
        // Seeds the secure setting so the reads after consent have a known value to return.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        ContextHolder.setIsInitUserPrivacy(false, false);
        assertEquals("", PrivateApis.getAndroidId(app));
        assertEquals("", ADidHelper.INSTANCE.getADid(app));

        ContextHolder.setIsInitUserPrivacy(true, false);
        assertEquals("a1b2c3", PrivateApis.getAndroidId(app));
        assertEquals(Md5Utils.md5("a1b2c3"), ADidHelper.INSTANCE.getADid(app));
    }
}
