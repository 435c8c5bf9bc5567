/*
 * Checks PreferenceUtils defaults, plus writes and reads through its several method names, and a
 * set of string and crypto helpers. The first test reads unset keys, writes with setBoolean,
 * putString and setInt, and reads the values back through other getters. It also shows that
 * putting null restores the empty default. The second test checks that hash and encrypt agree,
 * that the encode helpers form-encode in UTF-8, the phone number check, and url building from
 * Config's host.
 */
package com.baidu.homework.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.base.TestAppInfo;
import com.baidu.homework.base.Config;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.SmAntiPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferenceUtilsTest {

    @Before
    public void setUp() {
        new AppContext(RuntimeEnvironment.getApplication(), new TestAppInfo());
    }

    @Test
    public void unsetKeysGiveTheirDefaultsAndWritesReadBackUnderAnyName() {
        // Unset keys give their declared defaults, here 1280, false and an empty string.
        assertEquals(1280, PreferenceUtils.getInt(CommonPreference.PHOTO_WIDTH));
        assertFalse(PreferenceUtils.getBoolean(CommonPreference.KEY_PRIVACY_TIP));
        assertEquals("", PreferenceUtils.getString(CommonPreference.KEY_WEB_UA));

        PreferenceUtils.setBoolean(CommonPreference.KEY_PRIVACY_TIP, true);
        PreferenceUtils.putString(CommonPreference.KEY_WEB_UA, "ua/1");
        PreferenceUtils.setInt(SmAntiPreference.SMANTI_LAST_LOG_DATE, 200);
        assertTrue(PreferenceUtils.getBoolean(CommonPreference.KEY_PRIVACY_TIP));
        assertEquals("ua/1", PreferenceUtils.getStringValue(CommonPreference.KEY_WEB_UA));
        // getValue is generic; assigning its result to int unboxes the stored Integer, 200.
        int day = PreferenceUtils.getValue(SmAntiPreference.SMANTI_LAST_LOG_DATE);
        assertEquals(200, day);

        // Putting null clears the value, so the next read falls back to the empty default.
        PreferenceUtils.put(CommonPreference.KEY_WEB_UA, null);
        assertEquals("", PreferenceUtils.getString(CommonPreference.KEY_WEB_UA));
    }

    @Test
    public void passwordTransformsAgreeAndParamsAreFormEncoded() {
        // a password set through one name must sign in through the others
        String hashed = CryptoUtils.hash(CryptoUtils.hash("secret1"));
        // Applying each twice gives the same 32-character string, so hash and encrypt produce the
        // same digest.
        assertEquals(hashed, CryptoUtils.encrypt(CryptoUtils.encrypt("secret1")));
        assertEquals(32, hashed.length());
        // Spaces become '+', '&' and '=' are percent-escaped, and the Chinese character is escaped
        // as its three UTF-8 bytes.
        assertEquals("a+b%26c%3D%E4%BD%A0", StringUtils.encode("a b&c=你"));
        assertEquals(StringUtils.encode("x y"), CryptoUtils.encode("x y"));
        assertEquals("", StringUtils.urlEncode(null));
        assertTrue(StringUtils.isPhoneNumber("13800000000"));
        // An 11-digit number starting with 1 passes, and the 10-digit one starting with 2 is
        // rejected.
        assertFalse(StringUtils.isPhoneNumber("2380000000"));

        Config.setHost("http://127.0.0.1:8080");
        assertEquals("http://127.0.0.1:8080/file/p1", CryptoUtils.imageUrl("p1"));
        // A full url passes through getThumbnailUrl unchanged.
        assertEquals("https://cdn.example/a.png", StringUtils.getThumbnailUrl("https://cdn.example/a.png"));
    }
}
