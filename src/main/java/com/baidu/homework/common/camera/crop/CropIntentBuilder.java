/*
 * Writes the crop screen's options straight into one Intent as extras and returns that Intent from
 * build(). The constructor picks the target activity, which can't change later. Every setter just
 * adds or overwrites its key; nothing is checked or defaulted here.
 */
package com.baidu.homework.common.camera.crop;

import android.app.Activity;
import android.content.Intent;

import com.baidu.homework.common.photo.NewYKPhotoCropActivity;
import com.baidu.homework.common.photo.PhotoCropActivity;

/**
 * Builds the intent that opens the crop screen on a taken or picked photo, with the extras that
 * {@link PhotoCropActivity} reads. The crop answers with the cropped JPEG bytes in
 * "RESULT_DATA_IMAGE_DATA".
 */
public class CropIntentBuilder {

    /**
     * Every build() call returns this same Intent, so setters called afterwards change an intent
     * that was already handed out.
     */
    private final Intent intent;

    /** newCrop opens {@link NewYKPhotoCropActivity}, the crop of the new camera. */
    public CropIntentBuilder(Activity activity, boolean newCrop) {
        intent = new Intent(activity, newCrop ? NewYKPhotoCropActivity.class : PhotoCropActivity.class);
    }

    public CropIntentBuilder setPhotoPath(String path) {
        intent.putExtra("INPUT_GET_IMAGE_PATH", path);
        return this;
    }

    /** The blur score below which the photo counts as blurred; 0 checks none. */
    public CropIntentBuilder setBlurLevel(int blurLevel) {
        intent.putExtra("INPUT_GET_BLUR_MIN", blurLevel);
        return this;
    }

    /** The cropped image is scaled down to fit this size on its longer side. */
    public CropIntentBuilder setPhotoWidth(int width) {
        intent.putExtra("INPUT_GET_IMAGE_WIDTH", width);
        return this;
    }

    public CropIntentBuilder setPhotoQuality(int quality) {
        // Extras are looked up by exact string, so this key must stay identical to the one the
        // crop screen reads.
        intent.putExtra("INPUT_GET_IMAGE_QUAILITY", quality);
        return this;
    }

    public CropIntentBuilder setShowGuide(boolean showGuide) {
        intent.putExtra("INPUT_GET_IS_SHOW_GUIDE", showGuide);
        return this;
    }

    public CropIntentBuilder setFromCamera(boolean fromCamera) {
        intent.putExtra("INPUT_PIC_CAMERA", fromCamera);
        return this;
    }

    /** The device rotation in degrees when the photo was taken. */
    public CropIntentBuilder setOrientation(int degree) {
        intent.putExtra("INPUT_GET_DEGREE", degree);
        return this;
    }

    public CropIntentBuilder setNeedTip(boolean needTip) {
        intent.putExtra("INPUT_NEED_TIP", needTip);
        return this;
    }

    /**
     * Takes the PhotoId's name rather than the enum, the same string form the camera intents
     * carry.
     */
    public CropIntentBuilder setPhotoId(String photoIdName) {
        intent.putExtra("INPUT_PHOTO_ID", photoIdName);
        return this;
    }

    public CropIntentBuilder setModeType(int modeType) {
        intent.putExtra("INPUT_MODE_TYPE", modeType);
        return this;
    }

    /** Width to height of the frame, below 0 the whole picture; Float.MAX_VALUE leaves it free. */
    public CropIntentBuilder setCropRatio(float cropRatio) {
        // Float.MAX_VALUE leaves the key out, so the crop screen gets no ratio from this call. A
        // ratio set by an earlier call stays.
        if (cropRatio != Float.MAX_VALUE) {
            intent.putExtra("INPUT_CROP_RATIO", cropRatio);
        }
        return this;
    }

    public CropIntentBuilder setCropEnabled(boolean cropEnabled) {
        intent.putExtra("INPUT_CROP_ENABLED", cropEnabled);
        return this;
    }

    public CropIntentBuilder setCropMode(int cropMode) {
        intent.putExtra("INPUT_CROP_MODE", cropMode);
        return this;
    }

    public CropIntentBuilder setExtraJson(String extraJson) {
        intent.putExtra("INPUT_EXTRA_JSON", extraJson);
        return this;
    }

    /** The crop screen shows the photo without a frame and answers it whole. */
    public CropIntentBuilder setNoNeedCrop(boolean noNeedCrop) {
        // false adds nothing and leaves a true set earlier in place.
        if (noNeedCrop) {
            intent.putExtra("INPUT_NO_NEED_CROP", true);
        }
        return this;
    }

    public Intent build() {
        return intent;
    }
}
