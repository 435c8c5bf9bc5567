/*
 * Robolectric tests for the dialogs package. An MDialog built with positive and negative buttons
 * should pass a click to the matching callback and then close. A custom view that already has a
 * parent should end up inside a ScrollView. WaitingDialog.create should show its message, but
 * return null once the activity is finishing.
 */
package com.syronix.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MDialogTest {

    @Test
    public void buttonReachesItsCallbackThenCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<DialogAction> pressed = new ArrayList<>();
        MDialog dialog = new MDialog.Builder(activity).title("t").content("c")
                .positiveText("ok").negativeText("no")
                .onPositive((d, which) -> pressed.add(which))
                .onNegative((d, which) -> pressed.add(which))
                .show();
        assertTrue(dialog.isShowing());
        // No neutral text was set, so the dialog has no neutral button to return.
        assertNull(dialog.getActionButton(DialogAction.NEUTRAL));

        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // Lets any dismissal posted to the main looper run before the callback list and showing
        // state are checked.
        ShadowLooper.idleMainLooper();
        assertEquals(1, pressed.size());
        assertEquals(DialogAction.POSITIVE, pressed.get(0));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void customViewWithAParentIsShownInsideTheScrollView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        android.widget.TextView text = new android.widget.TextView(activity);
        // The view gets a parent first, so the test covers a custom view that is already attached
        // somewhere else.
        new android.widget.FrameLayout(activity).addView(text);
        MDialog dialog = new MDialog.Builder(activity).customView(text, true).show();
        assertTrue(dialog.isShowing());
        assertTrue(text.getParent() instanceof android.widget.ScrollView);
    }

    @Test
    public void waitingDialogShowsItsMessageAndIsNotMadeForFinishingPages() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WaitingDialog dialog = WaitingDialog.create(activity, "loading");
        assertTrue(dialog.isShowing());
        assertEquals("loading", ((android.widget.TextView) dialog.findViewById(R.id.content)).getText().toString());
        // After finish() is called, create is expected to return null instead of showing a dialog.
        activity.finish();
        assertNull(WaitingDialog.create(activity, "again"));
    }
}
