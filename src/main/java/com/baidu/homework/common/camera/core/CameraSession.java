/*
 * Keeps one process-wide Camera behind a synchronized singleton, so opens and releases from
 * different screens can't overlap. openCamera releases any camera still held, opens the chosen one
 * and reports through the callback. release() closes it and marks the session released.
 */
package com.baidu.homework.common.camera.core;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.hardware.Camera;

import androidx.core.content.ContextCompat;

import com.baidu.homework.base.ResultCallback;

/**
 * Holds the one camera that the camera screens share: it opens the camera and hands it over in
 * a {@link Result}, and releases it once for all of its users.
 */
public class CameraSession {

    public static final int RESULT_OK = 0;
    public static final int RESULT_NO_PERMISSION = 1;
    public static final int RESULT_OPEN_FAILED = 2;

    /** What an open gives back: resultCode 0 with the camera, or another code and no camera. */
    public static class Result {
        public int resultCode;
        public Camera camera;
        public int cameraId;
        public String message;
    }

    private static final CameraSession INSTANCE = new CameraSession();

    private Camera camera;
    private boolean released = true;
    /**
     * Set on the first successful open and never reset, not even by release().
     */
    private boolean initialized;

    public static CameraSession getInstance() {
        return INSTANCE;
    }

    /**
     * Opens the back camera (the front one when asked) and calls back with the result; a camera
     * still held is released first.
     */
    public synchronized void openCamera(Activity activity, ResultCallback callback, boolean frontFacing) {
        Result result = new Result();
        int facing = frontFacing ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        // When no camera has the wanted facing, the facing constant itself (0 back, 1 front) is
        // used as the index. On a device that lists the front camera at 0 and the back camera at
        // 1, a back request finds index 1.
        result.cameraId = facing;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                result.cameraId = i;
                break;
            }
        }
        // Without the permission nothing is opened or released, so a camera already held stays
        // held.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            result.resultCode = RESULT_NO_PERMISSION;
            result.message = "Permission Denied";
        } else {
            if (!released) {
                // Any held camera is let go before opening, so at most one is held.
                release();
            }
            try {
                camera = Camera.open(result.cameraId);
            } catch (RuntimeException e) {
                camera = null;
                result.message = e.toString();
            }
            if (camera != null) {
                released = false;
                initialized = true;
                result.camera = camera;
                result.resultCode = RESULT_OK;
            } else {
                result.resultCode = RESULT_OPEN_FAILED;
            }
        }
        if (callback != null) {
            // The callback runs on the calling thread while the session's lock is held.
            callback.callback(result);
        }
    }

    /** Whether a camera was opened once, so that a screen coming back may open it again. */
    public boolean isInitialized() {
        return initialized;
    }

    public synchronized boolean isReleased() {
        return released;
    }

    public synchronized void release() {
        if (camera != null) {
            try {
                camera.release();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            camera = null;
        }
        released = true;
    }
}
