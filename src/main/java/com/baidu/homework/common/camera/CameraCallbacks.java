/*
 * Declares the listener interfaces a camera preview reports through. Each one is set separately,
 * so a screen implements only the ones it needs. Go by the methods, not the names:
 * CameraStatusCallback gets the focus indicator's events, FocusListener gets the camera's open,
 * light and focus-failure events, and FocusStartCallback declares nothing to call.
 */
package com.baidu.homework.common.camera;

/**
 * The callbacks that {@link CameraPreview} reports to its screen, one interface per setter:
 * focus (setFocusCallback), shutter and saving (setPictreTakenCallback), camera state
 * (setCameraStatusCallback), search mode (setCameraSearchModeCallback) and phone level
 * (setPhoneLevelCallback).
 */
public interface CameraCallbacks {

    /** Focus indicator: a focus starts at a point, ends there with a result, or is cleared. */
    interface CameraStatusCallback {
        void onFocusStart(boolean auto, float x, float y);

        void onFocusResult(float x, float y, boolean success);

        void onFocusCleared();
    }

    /** The shutter: the shot starts, the picture is saved to the photo path, or storage fails. */
    interface PictureTakenCallback {
        void onTakePictureStart();

        void onPictureTaken();

        void onStorageNotEnough();
    }

    /** The camera: opened and previewing, failed to open, low light, focus failed. */
    interface FocusListener {
        void onLightLow(boolean lightLow);

        void onCameraOpenFailed(String msg);

        void onCameraReady();

        void onFocusFailed();
    }

    /** The screen that switches search modes; the preview calls nothing on it. */
    interface FocusStartCallback {
    }

    /** The phone's tilt in degrees, from {@link CameraSensor}. */
    interface PhoneLevelCallback {
        void onPhoneLevel(float horizontal, float vertical, float level);
    }
}
