/*
 * Tests AndLivePermission's runtime request flow. request asks for one permission and collects
 * what the onGranted and onDenied callbacks report into two lists. A permission already held is
 * reported as granted at once, with no activity started. A missing one opens
 * PermissionRequireActivity, whose permission result is passed back to the callbacks.
 */
package com.dradenor.livepermission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.dradenor.permission.PermissionRequireActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AndLivePermissionTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> granted = new ArrayList<>();
    private final List<String> denied = new ArrayList<>();

    private void request(String permission) {
        // start begins the request; each callback appends every permission it is given, so one
        // request for one permission yields a one-element list.
        AndLivePermission.with(app).runtime().permission(permission)
                .onGranted(granted::addAll).onDenied(denied::addAll).start();
    }

    @Test
    public void grantedPermissionAnswersAtOnce() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        request(Manifest.permission.CAMERA);
        assertEquals(Collections.singletonList(Manifest.permission.CAMERA), granted);
        // No request page is started when the permission is already held.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void missingPermissionGoesThroughTheRequestPage() {
        request(Manifest.permission.CAMERA);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(PermissionRequireActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<PermissionRequireActivity> page =
                Robolectric.buildActivity(PermissionRequireActivity.class, intent).create();
        // The system's answer is simulated directly, with request code 1 and a denial for the
        // camera.
        page.get().onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        // The denial reaches the callbacks only after the main looper runs, so it is drained
        // before the lists are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(Manifest.permission.CAMERA), denied);
        assertEquals(0, granted.size());
    }
}
