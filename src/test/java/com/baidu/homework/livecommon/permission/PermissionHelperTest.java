/*
 * Drives PermissionHelper.showRationaleDialog under Robolectric and records which
 * PermissionCallback methods fire by appending a tag for each to one shared StringBuilder, so the
 * order of calls is checked by comparing the joined string. One test shows the dialog twice on the
 * same activity, clicking the second button and then the first, and expects the confirm tag
 * followed by the cancel tag. The other finishes the activity first and expects neither a dialog
 * nor any callback.
 */
package com.baidu.homework.livecommon.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.dradenor.lib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {
    /**
     * One-permission array passed to every call; the tests check the message text and the buttons,
     * not which permission is named.
     */
    private static final String[] CAMERA = {Manifest.permission.CAMERA};

    /**
     * Collects callback tags in call order; JUnit builds a fresh test instance for each test
     * method, so every test starts from an empty builder.
     */
    private final StringBuilder calls = new StringBuilder();
    private final PermissionHelper.PermissionCallback callback = new PermissionHelper.PermissionCallback() {
        @Override
        public void confirm() {
            calls.append("confirm");
        }

        @Override
        public void cancel() {
            calls.append("cancel");
        }

        @Override
        public void hasPermissions() {
            calls.append("has");
        }
    };

    @Test
    public void rationaleDialogReportsAllowAndCancel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionHelper.showRationaleDialog(activity, CAMERA, "需要相机权限", callback);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("需要相机权限", ((TextView) dialog.findViewById(R.id.iknow_alert_dialog_content_message)).getText().toString());
        dialog.findViewById(R.id.iknow_alert_dialog_button2).performClick();
        // Runs anything the click posted to the main looper, so the callback has fired before
        // calls is read.
        ShadowLooper.idleMainLooper();
        assertEquals("confirm", calls.toString());

        PermissionHelper.showRationaleDialog(activity, CAMERA, "需要相机权限", callback);
        ShadowDialog.getLatestDialog().findViewById(R.id.iknow_alert_dialog_button1).performClick();
        ShadowLooper.idleMainLooper();
        // Tags are appended, never replaced, so the second dialog's cancel shows up after the
        // first dialog's confirm.
        assertEquals("confirmcancel", calls.toString());
    }

    @Test
    public void aFinishingActivityGetsNoDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.finish();
        // Clears the dialogs ShadowDialog already tracks, so a null latest dialog below can only
        // come from this call showing none.
        ShadowDialog.reset();
        PermissionHelper.showRationaleDialog(activity, CAMERA, "需要相机权限", callback);
        assertNull(ShadowDialog.getLatestDialog());
        // An empty string means none of confirm, cancel or has was called for the finishing
        // activity.
        assertEquals("", calls.toString());
    }
}
