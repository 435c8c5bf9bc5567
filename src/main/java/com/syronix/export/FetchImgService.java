/*
 * Host hook that takes or picks pictures for pages and uploads them; both methods answer through
 * FetchImgCallback, not by return value.
 */
package com.syronix.export;

import android.app.Activity;

/**
 * Takes or picks a picture for a page and uploads it.
 */
public interface FetchImgService {
    void fetchImg(Activity activity, int cameraMode, int cameraType, FetchImgToAppModel model, FetchImgCallback callback);

    void uploadCameraResult(Activity activity, FetchImgToAppModel model, FetchImgCallback callback);
}
