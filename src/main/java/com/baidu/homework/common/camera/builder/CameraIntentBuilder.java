/*
 * Collects the camera screen's options and turns them into an Intent in build(). The options go
 * into a scratch Intent that serves only as a bag of extras. build() copies them onto the preview
 * camera's intent, or drops them all for the system camera, which gets only the photo id and the
 * caller name.
 */
package com.baidu.homework.common.camera.builder;

import android.app.Activity;
import android.content.Intent;

import com.baidu.homework.common.camera.SystemCameraActivity;
import com.baidu.homework.common.camera.YKCameraActivity;
import com.baidu.homework.common.photo.PhotoUtils;

/**
 * Builds the intent that opens a camera: the app's own preview camera ({@link YKCameraActivity})
 * or, in a split window where that preview can't run, the system camera.
 */
public class CameraIntentBuilder {

    public static final int CAMERA_TYPE_PREVIEW = 0;
    public static final int CAMERA_TYPE_SYSTEM = 1;

    private final Activity activity;
    private final int cameraType;
    /**
     * These defaults apply when the setters aren't called: HOMEWORK and an empty caller name.
     */
    private PhotoUtils.PhotoId photoId = PhotoUtils.PhotoId.HOMEWORK;
    private String from = "";
    private final Intent extras = new Intent();

    public static int cameraTypeFor(boolean inMultiWindow) {
        return inMultiWindow ? CAMERA_TYPE_SYSTEM : CAMERA_TYPE_PREVIEW;
    }

    public CameraIntentBuilder(Activity activity, int cameraType) {
        this.activity = activity;
        this.cameraType = cameraType;
    }

    public CameraIntentBuilder setPhotoId(PhotoUtils.PhotoId photoId) {
        this.photoId = photoId;
        return this;
    }

    /** The caller's name, logged by the camera. */
    public CameraIntentBuilder setFrom(String from) {
        this.from = from;
        return this;
    }

    /**
     * An option that is never set leaves its key out of the built intent.
     */
    public CameraIntentBuilder setShowGallery(boolean showGallery) {
        extras.putExtra("SHOW_GALLERY", showGallery);
        return this;
    }

    public CameraIntentBuilder setShowTips(boolean showTips) {
        extras.putExtra("INPUT_NEED_TIP", showTips);
        return this;
    }

    /** Width to height of the crop frame; below 0 the frame takes the whole picture. */
    public CameraIntentBuilder setCropRatio(float cropRatio) {
        extras.putExtra("INPUT_CROP_RATIO", cropRatio);
        return this;
    }

    public Intent build() {
        if (cameraType == CAMERA_TYPE_SYSTEM) {
            return SystemCameraActivity.createIntentWithSource(activity, photoId, from);
        }
        Intent intent = new Intent(activity, YKCameraActivity.class);
        intent.putExtras(extras);
        // The photo id goes as its enum name string.
        intent.putExtra("INPUT_PHOTO_ID", photoId.name());
        intent.putExtra("INPUT_FROM", from);
        return intent;
    }
}
