package com.baidu.homework.permission;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;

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
        assertFalse(service.hasPermissions(Manifest.permission.CAMERA));
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(service.hasPermissions(Manifest.permission.CAMERA));
        assertFalse(service.hasPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO));
        // with no activity on top nothing counts as denied for good
        assertFalse(service.hasAlwaysDeniedPermission(Manifest.permission.RECORD_AUDIO));
    }
}
