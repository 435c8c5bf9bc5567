/*
 * Checks the single-fragment host activity. Calling start on a caller records an intent naming a
 * fragment class and its arguments. Building that intent yields an activity whose container holds
 * a new instance of that class with those arguments. A bare intent makes the activity finish
 * during setup.
 */
package com.baidu.homework.activity.live.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.baidu.homework.livecommon.LiveCommonManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The generic fragment screen: it hosts the fragment class that its caller names, with the args. */
@RunWith(RobolectricTestRunner.class)
public class SingleFragmentContainerActivityTest {

    @Before
    public void start() {
        // The live module, which the app's start brings up once the privacy tip is accepted.
        Application application = RuntimeEnvironment.getApplication();
        // Called before every test because each Robolectric test gets a fresh application, so
        // module state from an earlier test is not carried over.
        LiveCommonManager.getInstance().init(application, "", application.getPackageName(), true, false, true);
    }

    @Test
    public void hostsTheNamedFragmentWithItsArgsAndClosesWithoutOne() {
        Application application = RuntimeEnvironment.getApplication();
        Bundle args = new Bundle();
        args.putString("host", "www.studyapp.example");
        // A plain Activity is enough as the caller: start only needs something to start the
        // intent, which the shadow records instead of launching.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SingleFragmentContainerActivity.start(caller, Fragment.class, args);
        Intent intent = shadowOf(caller).getNextStartedActivity();

        SingleFragmentContainerActivity activity = Robolectric.buildActivity(SingleFragmentContainerActivity.class, intent).setup().get();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(com.baidu.homework_livecommon.R.id.container_holder);
        // The fragment is created from the class named in the intent, here plain androidx
        // Fragment. Its arguments are the caller's Bundle contents, so the host key comes back
        // unchanged.
        assertEquals(Fragment.class, fragment.getClass());
        assertEquals("www.studyapp.example", fragment.getArguments().getString("host"));

        // This intent carries no fragment class, and the assert checks that the activity finishes
        // instead of showing an empty container.
        SingleFragmentContainerActivity empty = Robolectric.buildActivity(SingleFragmentContainerActivity.class,
                new Intent(application, SingleFragmentContainerActivity.class)).setup().get();
        assertTrue(empty.isFinishing());
    }
}
