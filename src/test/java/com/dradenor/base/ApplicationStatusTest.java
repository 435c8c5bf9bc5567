/*
 * Follows one activity through its whole lifecycle and checks ApplicationStatus. While the
 * activity runs, it is the last tracked focused activity; after destroy, none is tracked. The
 * registered listener hears the app pass through the running, stopped and destroyed states, with
 * destroyed as the last one.
 */
package com.dradenor.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.dradenor.privacy.ContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ApplicationStatusTest {

    @Test
    public void tracksTheFocusedActivityAndTheAppState() {
        Application app = RuntimeEnvironment.getApplication();
        // ContextHolder gets the application before the listener is registered or any activity is
        // built.
        ContextHolder.installAppContext(app);
        List<Integer> states = new ArrayList<>();
        ApplicationStatus.registerApplicationStateListener(states::add);

        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        assertSame(controller.get(), ApplicationStatus.getLastTrackedFocusedActivity());
        // Pause and stop come before destroy, so each state change is reported in lifecycle order.
        controller.pause().stop();
        controller.destroy();
        assertNull(ApplicationStatus.getLastTrackedFocusedActivity());
        assertEquals(true, states.contains(ApplicationStatus.HAS_RUNNING_ACTIVITIES));
        // The destroyed state must be the final report; the running and stopped states only need
        // to appear somewhere before it.
        assertEquals(ApplicationStatus.HAS_DESTROYED_ACTIVITIES, (int) states.get(states.size() - 1));
        assertEquals(true, states.contains(ApplicationStatus.HAS_STOPPED_ACTIVITIES));
    }
}
