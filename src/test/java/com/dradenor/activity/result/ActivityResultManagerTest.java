/*
 * Tests ActivityResultManager. register hands the callback a request code through
 * onRequestCodeGet, and the callback starts the activity with that code. The result for that code
 * then arrives at onActivityResult. A second result for the same request no longer reaches the
 * callback, so one registration serves exactly one result.
 */
package com.dradenor.activity.result;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActivityResultManagerTest {

    @Test
    public void resultOfTheRegisteredRequestReachesItsCallbackOnce() {
        final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final Intent request = new Intent("pay.sign");
        final List<ActivityResult> results = new ArrayList<>();
        ActivityResultManager.getInstance().register(activity, 1008, new IActivityResultCallback() {
            @Override
            public void onRequestCodeGet(int requestCode) {
                // The intent is started with whatever code the manager hands over, so the result
                // Robolectric replays for this intent carries that code.
                activity.startActivityForResult(request, requestCode);
            }

            @Override
            public void onActivityResult(ActivityResult result) {
                results.add(result);
            }
        });
        // A result code and an extra are delivered, so the test can check that both reach the
        // callback intact.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("code", "9000"));
        assertEquals(1, results.size());
        assertEquals(Activity.RESULT_OK, results.get(0).getResultCode());
        assertEquals("9000", results.get(0).getData().getStringExtra("code"));

        // A later cancelled result for the same intent adds nothing, because the registration was
        // used up by the first result.
        shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertEquals(1, results.size());
    }
}
