/*
 * Tests LiveBaseActivity's finish broadcast and its home-key flag, with the live module started
 * before each test. A page started with "needfinishlistener" set to true closes only on the finish
 * action whose "classname" extra equals its canonical class name. A page started without that
 * extra ignores the broadcast. Every page sets homeKeyPending when a close-system-dialogs
 * broadcast gives the reason "homekey".
 */
package com.baidu.homework.livecommon.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.livecommon.LiveCommonManager;
import com.baidu.homework_livecommon.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LiveBaseActivityTest {

    /** The live module, which the app's start brings up once the privacy tip is accepted. */
    @Before
    public void startTheLiveModule() {
        Application application = RuntimeEnvironment.getApplication();
        LiveCommonManager.getInstance().init(application, "", application.getPackageName(), true, false, true);
    }

    private static LiveBaseActivity start(Intent intent) {
        LiveBaseActivity activity = Robolectric.buildActivity(LiveBaseActivity.class, intent).setup().get();
        // The container layout supplies the title bar views that setTitle writes into.
        activity.setContentView(R.layout.activity_container_holder);
        return activity;
    }

    private static void send(Intent broadcast) {
        RuntimeEnvironment.getApplication().sendBroadcast(broadcast);
        // Broadcasts are delivered on the main looper, so receivers have not run until it is
        // idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPageThatAsksForTheFinishListenerClosesOnTheBroadcastNamingIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveBaseActivity.class)
                .putExtra("needfinishlistener", true);
        LiveBaseActivity activity = start(intent);
        activity.setTitle("Repair");
        assertEquals("Repair", ((TextView) activity.findViewById(R.id.title_name)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.title_bar).getVisibility());

        Intent finish = new Intent("com.baidu.homework.action.finish.activity");
        // A different class name leaves the page open, even though it is listening.
        send(new Intent(finish).putExtra("classname", "com.example.OtherActivity"));
        assertFalse(activity.isFinishing());
        send(new Intent(finish).putExtra("classname", LiveBaseActivity.class.getCanonicalName()));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pagesWithoutTheListenerStayOpenAndTheHomeKeyIsPassedOn() {
        LiveBaseActivity activity = start(new Intent(RuntimeEnvironment.getApplication(), LiveBaseActivity.class));
        send(new Intent("com.baidu.homework.action.finish.activity")
                .putExtra("classname", LiveBaseActivity.class.getCanonicalName()));
        assertFalse(activity.isFinishing());

        // The H5 controller that every page makes listens for the home key.
        send(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "recentapps"));
        // A close-system-dialogs broadcast with another reason leaves the flag unset.
        assertFalse(activity.homeKeyPending);
        send(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        assertTrue(activity.homeKeyPending);
    }
}
