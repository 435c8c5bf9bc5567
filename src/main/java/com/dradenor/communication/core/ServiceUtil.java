/*
 * Scans ActivityManager's running-service list for an entry whose class name and package both
 * match this app's service. A null argument, a missing ActivityManager or a null list all give
 * false.
 */
package com.dradenor.communication.core;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;

import java.util.List;

/**
 * Service 状态查询
 */
public class ServiceUtil {

    /**
     * 本应用的该 Service 是否正在运行 (任一进程)
     */
    public static boolean isServiceRunning(Context context, Class<? extends Service> service) {
        if (context == null || service == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        // Integer.MAX_VALUE asks for every entry; on recent Android versions the list holds only
        // the caller's own services, which the package check requires anyway.
        List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : services) {
            if (info.service != null && service.getName().equals(info.service.getClassName())
                    && context.getPackageName().equals(info.service.getPackageName())) {
                return true;
            }
        }
        return false;
    }
}
