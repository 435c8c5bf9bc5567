/*
 * Runs one capture or pick through the system's apps and answers its caller. onCreate chooses the
 * gallery picker or the camera, asking for the camera permission first when needed. The camera
 * writes straight into the photo id's capture file through a FileProvider URI, and a picked image
 * is copied into that file. onActivityResult then answers RESULT_OK with the path, and every
 * failure or refusal ends in cancel().
 */
package com.baidu.homework.common.camera;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.baidu.homework.common.logging.Logger;
import com.baidu.homework.common.photo.PhotoUtils;
import com.baidu.homework.common.photo.core.PhotoFiles;
import com.baidu.homework.common.photo.core.PhotoPicker;
import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.baidu.homework.mall.util.MatisseFileProvider;

import java.io.File;

/**
 * Takes the photo with the system camera app, or picks it from the system gallery, into the
 * photo id's capture file, and answers RESULT_OK with its path in "RESULT_DATA_FILE_PATH" (the
 * capture file, which the callers also read by photo id). It has no screen of its own.
 */
public class SystemCameraActivity extends Activity {

    private static final String INPUT_PHOTO_ID = "INPUT_PHOTO_ID";
    private static final String INPUT_SOURCE = "INPUT_SOURCE";
    private static final String INPUT_PICK_PHOTO = "INPUT_PICK_PHOTO";
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_GALLERY = 2;
    private static final int REQUEST_PERMISSION = 3;

    private static Logger logger = Logger.getLogger("SystemCameraActivity");

    private PhotoUtils.PhotoId photoId;

    /**
     * photoId travels as its enum name and is turned back with valueOf in onCreate; the source is
     * empty here.
     */
    public static Intent createIntent(Activity activity, PhotoUtils.PhotoId photoId) {
        return createIntent(activity, photoId, "");
    }

    /** source names the caller in the log. */
    public static Intent createIntent(Activity activity, PhotoUtils.PhotoId photoId, String source) {
        Intent intent = new Intent(activity, SystemCameraActivity.class);
        intent.putExtra(INPUT_PHOTO_ID, photoId.name());
        intent.putExtra(INPUT_SOURCE, source);
        return intent;
    }

    public static Intent createIntentWithSource(Activity activity, PhotoUtils.PhotoId photoId, String source) {
        return createIntent(activity, photoId, source);
    }

    public static Intent startCameraIntent(Activity activity, PhotoUtils.PhotoId photoId) {
        return createIntent(activity, photoId, "");
    }

    public static Intent createPickPhotoIntent(Activity activity, PhotoUtils.PhotoId photoId) {
        // This boolean extra makes onCreate open the picker instead of the camera.
        return createIntent(activity, photoId, "").putExtra(INPUT_PICK_PHOTO, true);
    }

    public static Intent startGalleryIntent(Activity activity, PhotoUtils.PhotoId photoId) {
        return createPickPhotoIntent(activity, photoId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String id = getIntent().getStringExtra(INPUT_PHOTO_ID);
        // Started without a photo id, it finishes with no result set, which the caller receives as
        // RESULT_CANCELED.
        if (id == null) {
            finish();
            return;
        }
        // valueOf throws IllegalArgumentException for a name that isn't a PhotoId constant.
        photoId = PhotoUtils.PhotoId.valueOf(id);
        logger.debug("open from " + getIntent().getStringExtra(INPUT_SOURCE));
        if (savedInstanceState != null) {
            // the system camera or gallery is already open, its result comes to this instance
            return;
        }
        if (getIntent().getBooleanExtra(INPUT_PICK_PHOTO, false)) {
            if (!new PhotoPicker().pickPhoto(this, REQUEST_GALLERY)) {
                cancel();
            }
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            // The answer comes to onRequestPermissionsResult, which either opens the camera or
            // cancels.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults, as for an interrupted request, counts as a denial. The request
        // code isn't checked because this is the only permission request made here.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            DialogUtil.showToast(this, "获取相机权限失败", false);
            cancel();
        }
    }

    private void openCamera() {
        File captureFile = PhotoFiles.getCaptureFile(photoId);
        // A content URI under the FileProvider authority lets the camera app write the capture
        // file without file-path access; the grant flags give it that access.
        Uri output = FileProvider.getUriForFile(this, MatisseFileProvider.getFileProviderAuthority(this), captureFile);
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.putExtra(MediaStore.EXTRA_OUTPUT, output);
        capture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivityForResult(capture, REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            DialogUtil.showToast(this, "没有找到可用的相机", false);
            cancel();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path = null;
        if (resultCode == RESULT_OK && requestCode == REQUEST_CAMERA) {
            File captureFile = PhotoFiles.getCaptureFile(photoId);
            // A missing file also has length 0, so both an empty capture and an unwritten one end
            // in cancel().
            if (captureFile.length() > 0) {
                path = captureFile.getAbsolutePath();
                PhotoFiles.copyToCaptureFile(photoId, path);
            }
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_GALLERY && data != null) {
            // The picked item's URI is copied into the capture file. A null path from the copy
            // cancels like any other failure.
            path = PhotoFiles.copyUriToCaptureFile(this, photoId, data.getData());
        }
        if (path == null) {
            cancel();
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("RESULT_DATA_FILE_PATH", path));
        finish();
    }

    /**
     * Sets RESULT_CANCELED and finishes; every failure, refusal and back-out ends here.
     */
    private void cancel() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
