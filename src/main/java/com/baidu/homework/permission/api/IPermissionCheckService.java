package com.baidu.homework.permission.api;

import com.dradenor.router.IServiceProvider;

/**
 * Routed service that tells whether runtime permissions are held.
 */
public interface IPermissionCheckService extends IServiceProvider {
    /** True when every permission is granted. */
    boolean hasPermissions(String... permissions);

    /** Also checks the app-op, where a vendor system keeps its own switch. */
    boolean strictCheck(String permission);

    /** True when a permission was denied with "don't ask again", so only the settings page can grant it. */
    boolean hasAlwaysDeniedPermission(String... permissions);
}
