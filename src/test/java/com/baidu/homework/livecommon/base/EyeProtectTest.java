/*
 * Checks the eye-protection look on a plain ZybBaseActivity. With the stored flag on,
 * ThemeHelper.apply adds a tinted overlay view to the content frame and caches it under
 * "EYEVIEW_MODE". With the flag off, the same call detaches that view. AppContext must be set up
 * first, so that KeyValueStore has storage to read the flag from.
 */
package com.baidu.homework.livecommon.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.activity.base.ZybBaseActivity;
import com.baidu.homework.livecommon.preference.EyeProtectPreference;
import com.syronix.common.datastorage.AppContext;
import com.syronix.common.datastorage.KeyValueStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EyeProtectTest {

    @Test
    public void theSettingsSwitchAddsAndRemovesTheTintedOverlay() {
        // The storage as LiveCacheInitializer sets it up, for a signed-out user (uid 0).
        AppContext.init(RuntimeEnvironment.getApplication(), () -> 0L);
        ZybBaseActivity activity = Robolectric.buildActivity(ZybBaseActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);

        // What UserMoreSettingActivity's switch does: store the mode, then apply the look.
        KeyValueStore.putBoolean(EyeProtectPreference.IS_EYE_PROTECTION_MODE, true);
        ThemeHelper.apply(activity);
        // The overlay is cached on the activity, and the test keeps that same instance to check
        // its removal later.
        View overlay = (View) activity.getCachedObject("EYEVIEW_MODE");
        assertNotNull(overlay);
        assertEquals(content, overlay.getParent());
        // The exact tint is pinned, so any change to the overlay colour fails here.
        assertEquals(0x26FFAF00, ((ColorDrawable) overlay.getBackground()).getColor());

        KeyValueStore.putBoolean(EyeProtectPreference.IS_EYE_PROTECTION_MODE, false);
        ThemeHelper.apply(activity);
        // Switching off detaches the very view that was added, leaving it with no parent.
        assertNull(overlay.getParent());
    }
}
