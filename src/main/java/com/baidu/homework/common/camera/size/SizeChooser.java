package com.baidu.homework.common.camera.size;

import android.graphics.Point;
import android.hardware.Camera;

/**
 * Picks the camera's preview and picture sizes for CameraSettings.
 */
public interface SizeChooser {
    /** A preview size for a container of the given (portrait) size. */
    Camera.Size choosePreviewSize(Camera.Parameters parameters, Point containerSize);

    /** A picture size that matches the chosen preview size's shape. */
    Camera.Size choosePictureSize(Camera.Parameters parameters, Camera.Size previewSize);
}
