package com.baidu.homework.base;

import android.Manifest;
import android.app.Application;

import com.baidu.homework.router.RouteRegistry;

/**
 * The application that the manifest names. It starts the router before anything can navigate.
 */
public class ZybApplication extends Application {

    /**
     * The runtime permissions that the app asks for after the privacy tip is accepted.
     */
    public static String[] getRequiredPermissions() {
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    }

    @Override
    public void onCreate() {
        super.onCreate();
        RouteRegistry.init(this);
    }
}
