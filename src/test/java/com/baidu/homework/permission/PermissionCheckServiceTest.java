/*
 * Looks up IPermissionCheckService and IPermissionApplyService through ServiceFactory, the way
 * callers do, and checks that they follow Robolectric's granted-permission state. Each service is
 * given the application through init before it is queried. hasPermissions holds only when every
 * permission passed is granted, and checkPermission for a permission already held answers through
 * the granted callback with that permission.
 */
package com.baidu.homework.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;

import com.baidu.homework.permission.api.IPermissionApplyService;
import com.baidu.homework.permission.api.IPermissionCheckService;
import com.dradenor.router.ServiceFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class PermissionCheckServiceTest {

    @Test
    public void theLookedUpServiceReportsGrantedPermissions() {
        IPermissionCheckService service = ServiceFactory.getService(IPermissionCheckService.class);
        service.init(RuntimeEnvironment.getApplication());
        // Robolectric starts with no runtime permission granted, so CAMERA reads false.
        assertFalse(service.hasPermissions(Manifest.permission.CAMERA));
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(service.hasPermissions(Manifest.permission.CAMERA));
        // One missing permission among several makes the whole answer false.
        assertFalse(service.hasPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO));
        // with no activity on top nothing counts as denied for good
        assertFalse(service.hasAlwaysDeniedPermission(Manifest.permission.RECORD_AUDIO));
    }

    @Test
    public void aRequestForHeldPermissionsAnswersGrantedWithThem() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        IPermissionApplyService service = ServiceFactory.getService(IPermissionApplyService.class);
        service.init(RuntimeEnvironment.getApplication());
        final StringBuilder answer = new StringBuilder();
        // Each lambda appends a tag and then the permission collection's toString, which for one
        // element gives the bracketed form asserted below.
        service.checkPermission(granted -> answer.append("granted").append(granted),
                denied -> answer.append("denied").append(denied), Manifest.permission.CAMERA);
        // The answer may be posted to the main looper, so it is idled before the builder is read.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals("granted[android.permission.CAMERA]", answer.toString());
    }
}
