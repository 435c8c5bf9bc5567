/*
 * Runs a full-screen portrait in-app camera that captures one photo for the `PhotoId` named in the
 * launching intent and returns the cropped result to the caller. `onCreate` builds a
 * `CameraPreview`, registers this activity for its focus, shutter, light, level and status
 * callbacks, and only then calls `initViews`, which needs the preview. A capture, a gallery pick
 * (request 101) or a system-camera fallback (request 103) all end in `startCropActivity`, which
 * launches the crop screen with request 1002. `onActivityResult` writes the crop bytes to the
 * capture file and returns its path. Orientation-sensor readings are snapped to 90° steps in
 * `handleOrientation`, and `updateDisplayRotation` turns them into the rotation applied to the
 * buttons and tips.
 */
package com.baidu.homework.common.camera;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.homework.activity.session.SessionState;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.camera.core.CameraSession;
import com.baidu.homework.common.camera.core.RotateAnimImageView;
import com.baidu.homework.common.camera.core.RotateAnimTextView;
import com.baidu.homework.common.camera.core.RotateAnimUtils;
import com.baidu.homework.common.camera.crop.CropIntentBuilder;
import com.baidu.homework.common.camera.gallery.GalleryFileCopier;
import com.baidu.homework.common.camera.gallery.GalleryPermissionHelper;
import com.baidu.homework.common.camera.gallery.GalleryPicker;
import com.baidu.homework.common.photo.PhotoUtils;
import com.baidu.homework.common.photo.core.ByteArrayTransfer;
import com.baidu.homework.common.photo.core.PhotoConfig;
import com.baidu.homework.common.photo.core.PhotoFiles;
import com.baidu.homework.common.photo.core.PhotoPreference;
import com.baidu.homework.common.stat.NlogStatistics;
import com.baidu.homework.common.ui.dimen.DensityUtils;
import com.baidu.homework.common.utils.DeviceUtils;
import com.baidu.homework.common.utils.FileUtils;
import com.baidu.homework.common.utils.PreferenceUtils;
import com.baidu.homework.common.utils.StatusBarUtils;
import com.baidu.homework.common.utils.device.MultiWindowUtils;
import com.baidu.homework.livecommon.base.YKBaseActivity;
import com.baidu.homework.livecommon.camera.CameraPathCache;
import com.syronix.airclass.R;
import com.syronix.common.logger.TagLogger;
import com.syronix.design.dialog.DialogFactory;
import com.dradenor.nlog.statistics.StatTracker;
import com.dradenor.permission.CallBack;
import com.dradenor.permission.PermissionCheck;
import com.dradenor.trace.SLogTimeTraceFactory;
import com.dradenor.trace.TimeTrace;

import java.io.File;
import java.util.List;

/**
 * Implements the preview's callback interfaces so the preview can report focus, capture,
 * light-level, phone-level and camera-status events here; `onCreate` passes this instance to each
 * of the preview's callback setters.
 */
public class YKCameraActivity extends YKBaseActivity implements CameraCallbacks.FocusStartCallback,
        CameraCallbacks.FocusListener,
        CameraCallbacks.CameraStatusCallback,
        CameraCallbacks.PhoneLevelCallback,
        CameraCallbacks.PictureTakenCallback {

    private final TagLogger logger = new TagLogger("cameraPlus", true);

    private TextView toastView;

    /**
     * 0 selects the in-app preview (`isPhotoMode`), 1 the system-camera fallback
     * (`isSystemCameraMode`); `onCreate` resets it to 0 and `onCameraOpenFailed` switches it to 1.
     */
    private int cameraType = 0;

    /**
     * Created only in `onCreate` and set back to null in `onDestroy`; `initViews`,
     * `onFlashClicked`, `onCameraReady` and `updateFlashIcon` dereference it directly and so
     * assume it exists.
     */
    CameraPreview cameraPreview = null;

    private ImageView focusImage = null;
    private Animation focusAnim = null;

    /**
     * Never reassigned in this class, so 0 is what the page-in statistic, the preview and the crop
     * intent receive.
     */
    private int modeType = 0;

    /**
     * Cleared once the activity falls back to the system camera, after which
     * `onTakePictureRequested` ignores every shutter request.
     */
    private boolean canTakePicture = true;

    /**
     * -1 until the first known sensor reading, then one of 0, 90, 180 or 270; the -1 makes
     * `handleOrientation` snap on its first call whatever the distance.
     */
    private int deviceRotation = -1;
    /**
     * Degrees the controls must turn to read upright, computed in `updateDisplayRotation` from the
     * device and display rotations.
     */
    int displayRotation = 0;

    private OrientationEventListener orientationListener = null;

    /**
     * Edge length in pixels of the focus indicator; half of it is subtracted from a touch point so
     * the indicator is centred there.
     */
    private int focusSize = DensityUtils.dp2px(100.0F);

    private PhotoUtils.PhotoId photoId = null;

    /**
     * Whether the most recent focus start was automatic; `doTakePicture` uses it to choose which
     * focus-failure event to report.
     */
    private boolean autoFocus = false;
    private boolean needTip = true;
    /**
     * Count of consecutive failed focus results, reset to 0 by any success.
     */
    private int focusFailCount = 0;

    private long takePictureStart = 0;
    /**
     * While true, `updateRotation` leaves the ask tip's rotation alone; opening the gallery clears
     * it and shows the tip again.
     */
    boolean tipPending = false;
    private boolean showGallery = true;
    private boolean cropEnabled = false;
    /**
     * When non-empty, the photo goes to a separate per-interaction file whose path is stored in
     * `CameraPathCache`; when empty or null, the shared capture file for `photoId` is used.
     */
    private String interactId = "";
    private String extraText = "";

    private int cropMode = 0;

    /**
     * True only while the low-light tip has never been shown; the preference read in `onCreate`
     * and written in `onLightLow` carries that across launches.
     */
    private boolean showLightTip = true;
    // low light reported by the preview; while the flash is off the flash button animates
    private boolean lightDetected = false;
    /**
     * True while one of the two light tip views is on screen; `showLightTipView` does nothing
     * unless it is set.
     */
    private boolean lightTipShowing = false;

    private RelativeLayout controlBar;
    private ImageView dragTouchView;
    private RotateAnimTextView askTipView;
    private int[] searchModes;

    private RotateAnimImageView cancelButton;
    private RotateAnimImageView galleryButton;
    private RotateAnimImageView flashButton;

    private String permissionUrl;
    private TextView lightTopLeftTip;
    private TextView lightTopTip;
    AnimationDrawable flashAnimation;
    private String bottomTip;
    private boolean noNeedCrop;
    private String unvarnishedJson;

    boolean isPaused;
    boolean focusFailed;

    /**
     * Last snapped device orientation in degrees, passed to the crop screen as the photo
     * orientation.
     */
    private int orientation;
    /**
     * Set after the gallery or system-camera flows so `onStart` does not resume the preview; every
     * `onActivityResult` clears it before deciding again.
     */
    private boolean fromExternalCamera;
    private boolean levelFlat = true;
    /**
     * Stays empty unless `interactId` is set, which also tells `deleteEmptyPhotoFile` whether this
     * page created a file.
     */
    private String photoFilePath = "";
    /**
     * Time of the last accepted shutter request, used for the 800 ms repeat guard.
     */
    long lastTakePictureTime;

    private static int unusedDelay = 200;
    private boolean unusedFlag = false;
    private boolean unusedSwitch = false;
    private boolean unusedOption = true;

    /**
     * Holds the trace in a nested class so the Java class loader creates it only when
     * `TraceHolder` is first touched, in `onTakePictureRequested` or `onPictureTaken`.
     */
    public static class TraceHolder {
        private static final TimeTrace timeTrace = SLogTimeTraceFactory.countByMilliseconds("YKCameraActivity");
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    /**
     * Without an `INPUT_PHOTO_ID` extra the activity finishes before any layout is set.
     * `PhotoId.valueOf` throws `IllegalArgumentException` for a name that is not an enum constant,
     * so the extra must match one exactly.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logger.d("YKCameraActivity", "onCreate");

        // The preference records that the tip was already shown, so the tip is offered only when
        // it is unset.
        showLightTip = !PreferenceUtils.getBoolean(CameraPreference.KEY_CAMERA_SHOW_LIGHT_NEW);
        Intent intent = getIntent();
        if (intent == null || TextUtils.isEmpty(intent.getStringExtra("INPUT_PHOTO_ID"))) {
            // if there is no any params, then go back to entry activity
            finish();
            return;
        }
        photoId = PhotoUtils.PhotoId.valueOf(intent.getStringExtra("INPUT_PHOTO_ID"));
        // full screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // keep screen on
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        needTip = intent.getBooleanExtra("INPUT_NEED_TIP", true);
        showGallery = intent.getBooleanExtra("SHOW_GALLERY", true);
        interactId = intent.getStringExtra("INPUT_INTERACT_ID");
        searchModes = intent.getIntArrayExtra("INPUT_SEARCH_MODES");
        // `modeType` is still 0 here, so the event always reports camera type 0.
        NlogStatistics.onEventWithParams("CAMERA_PAGE_IN", "cameraType", String.valueOf(modeType));
        CameraSettings.setCaptureMode(0);
        cameraType = 0;

        permissionUrl = intent.getStringExtra("INPUT_LIVE_PERMISSION_URL");

        bottomTip = intent.getStringExtra("INPUT_BOTTOM_TIP");
        // Falls back to the default guide text when the caller gives no tip or an empty one.
        if (TextUtils.isEmpty(bottomTip)) {
            bottomTip = "平行纸面，文字对齐参考线";
        }
        noNeedCrop = intent.getBooleanExtra("INPUT_NO_NEED_CROP", false);
        unvarnishedJson = intent.getStringExtra("INPUT_UNVARNISHED_JSON");
        // Normalised to an empty string so later code never sees null.
        if (unvarnishedJson == null) {
            unvarnishedJson = "";
        }
        // Always true at this point because `cameraType` was set to 0 just above, so the preview
        // and layout are always built.
        if (isPhotoMode()) {
            // if not photo mode, not need to create cameraPreview instance
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setContentView(R.layout.common_activity_camera_many_questions);
            // 绘制全屏的摄像头
            cameraPreview = new CameraPreview(this, photoId);
            cameraPreview.setPermissionUrl(permissionUrl);
            ((ViewGroup) findViewById(R.id.preview)).addView(cameraPreview);
            cameraPreview.setFocusCallback(this);
            cameraPreview.setPictreTakenCallback(this);
            cameraPreview.setCameraStatusCallback(this);
            cameraPreview.setCameraSearchModeCallback(this);
            cameraPreview.setPhoneLevelCallback(this);
            // With an interaction id the file is created up front and its path kept in
            // `photoFilePath`; without one the preview writes to the shared capture file and
            // `photoFilePath` stays empty.
            if (!TextUtils.isEmpty(interactId)) {
                File cacheFile = PhotoFiles.getOrCreatePhotoFile(photoId, "");
                photoFilePath = cacheFile.getAbsolutePath();
                cameraPreview.setPhotoPath(photoFilePath);
            } else {
                cameraPreview.setPhotoPath(PhotoFiles.getCaptureFile(photoId).getAbsolutePath());
            }

            logger.d("YKCameraActivity", "photo file path:" + photoFilePath);
            initViews();

            // Created here but enabled only in `onResume` and disabled in `onStop` and
            // `onDestroy`, so sensor readings arrive only while the page is visible.
            orientationListener = new OrientationEventListener(this) {
                @Override
                public void onOrientationChanged(int orientation) {
                    handleOrientation(orientation);
                }
            };
        }

        setSwipeBackEnabled(false);
    }

    /**
     * `isInMultiWindowMode` exists only from API 24, hence the version check before asking the
     * preview to reset the camera.
     */
    private void resetCameraInMultiWindow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (isInMultiWindowMode()) {
                if (cameraPreview != null) {
                    cameraPreview.resetCamera();
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // In multi-window mode a reading of 0 is fed in as if the phone were upright. For example,
        // with `deviceRotation` 90 the distance is 90, which is over 60, so the rotation snaps
        // back to 0 and the controls are re-rotated.
        if (MultiWindowUtils.isMultiWindowMode()) {
            if (orientationListener != null) {
                orientationListener.onOrientationChanged(0);
            }
            updateDisplayRotation();
        }

        resetCameraInMultiWindow();
        // Reattaching happens only on devices that need it, and only when the new configuration
        // orientation matches the one stored in `CameraSettings`.
        if (DeviceUtils.needReattachCamera()) {
            if (newConfig.orientation == CameraSettings.configOrientation) {
                handleOrientation(newConfig.orientation);
                cameraPreview.reAttachWithCamera();
            }
        }
    }

    /**
     * Removes a zero-length file left behind when this page created the interaction file but no
     * image was written; any exception is printed and ignored so teardown continues.
     */
    private void deleteEmptyPhotoFile() {
        if (TextUtils.isEmpty(photoFilePath)) {
            //not capture in this page
            return;
        }
        try {
            File photoFile = PhotoFiles.getOrCreatePhotoFile(photoId, photoFilePath);
            if (photoFile.exists() && photoFile.length() == 0) {
                photoFile.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops sensor callbacks, closes the camera and drops the preview reference after the empty
     * file check, so later callbacks see a null preview.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        deleteEmptyPhotoFile();
        if (orientationListener != null) {
            orientationListener.disable();
        }
        if (cameraPreview != null) {
            cameraPreview.closeCamera();
            cameraPreview = null;
        }
    }

    void trackEvent(String type) {
        NlogStatistics.onEvent(type);
    }

    private void initViews() {
        controlBar = findViewById(R.id.camera_control_bar);
        // Registering even a null listener marks the bar clickable, so taps on it are consumed
        // instead of reaching views beneath it.
        controlBar.setOnClickListener(null);
        // The window is full screen, so the content is padded down by the status bar height to
        // keep it from sitting under the bar.
        findViewById(R.id.camera_content_layout).setPadding(
                0, StatusBarUtils.getStatusBarHeight((Context) this), 0, 0);

        // This view acts as the shutter; taps go through the same repeat guard as the volume keys.
        dragTouchView = findViewById(R.id.drag_touch_view);
        dragTouchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTakePictureRequested();
            }
        });
        cameraPreview.setModeType(modeType);

        askTipView = findViewById(R.id.camera_fl_ask_tips);
        askTipView.setText(bottomTip);


        toastView = findViewById(R.id.camera_toast);
        focusImage = findViewById(R.id.focus_image);
        focusAnim = AnimationUtils.loadAnimation(this, R.anim.focusing);
        // Keeps the final frame of the focusing animation visible until the result image replaces
        // it.
        focusAnim.setFillAfter(true);

        cancelButton = findViewById(com.syronix.arc.R.id.cancle);
        cancelButton.setOnClickListener(v -> onCancelClicked(v));

        galleryButton = findViewById(R.id.gallery);
        // `INVISIBLE` rather than `GONE` keeps the button's layout space, so the other controls do
        // not move.
        if (!showGallery) {
            galleryButton.setVisibility(View.INVISIBLE);
        }
        galleryButton.setOnClickListener(v -> onGalleryClicked(v));
        lightTopLeftTip = findViewById(R.id.camera_light_top_left_tip2);
        lightTopTip = findViewById(R.id.camera_light_top_tip2);

        flashButton = findViewById(R.id.flash2);

        flashButton.setVisibility(View.VISIBLE);
        flashButton.setOnClickListener(v -> onFlashClicked(v));

        initOrientation();
    }

    /**
     * Asks the preview to stop its surface before leaving, then suppresses the exit transition.
     */
    private void onCancelClicked(View v) {
        // 停止拍照
        cameraPreview.surfaceDestroyed(null);
        onBackPressed();
        overridePendingTransition(0, 0);
    }

    /**
     * A pending tip is shown before the gallery opens. Request code 101 is matched in
     * `onActivityResult`, and the callback reports `false` when no gallery could be opened, which
     * is logged.
     */
    private void onGalleryClicked(View v) {
        if (tipPending) {
            tipPending = false;
            showAskTip();
        }
        GalleryPermissionHelper.openGallery(this,
                1,
                101,
                new CallBack<Boolean>() {
                    @Override
                    public void call(Boolean opened) {
                        if (!opened) {
                            // open gallery failed
                            trackEvent("CAMERA_NO_GALLERY");
                        }
                    }
                });
    }

    /**
     * After the flash mode toggles, the button animates only when the flash is now off and low
     * light was reported; otherwise it shows the static icon for the mode.
     */
    private void onFlashClicked(View v) {
        cameraPreview.changeFlashMode();
        hideLightTip();
        if (TextUtils.equals(cameraPreview.getCurrentFlashMode(), Camera.Parameters.FLASH_MODE_OFF)
                && lightDetected) {
            startFlashAnimation();
        } else {
            stopFlashAnimation();
        }
    }

    /**
     * `updateFlashIcon` restarts the animation if low light is still flagged, so stopping here is
     * undone in that case.
     */
    private void stopFlashAnimation() {
        if (flashAnimation != null) {
            flashAnimation.stop();
        }
        updateFlashIcon();
    }

    private void showAskTip() {
        askTipView.setText(bottomTip);
        askTipView.setVisibility(View.VISIBLE);
    }

    /**
     * Runs during `onCreate`, when `deviceRotation` is still -1 and `displayRotation` 0, so the
     * controls start upright and `CameraSettings` holds -1 until the first sensor reading.
     */
    private void initOrientation() {
        CameraSettings.deviceOrientation = deviceRotation;
        // 初始化控件的旋转方向
        rotateControls(displayRotation);
        // 初始化文本等的旋转方向
        updateRotation(displayRotation, true);
    }

    /**
     * In multi-window mode (API 24 and later) the controls are kept at 0 whatever the device
     * rotation.
     */
    private void rotateControls(int rotateDegree) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInMultiWindowMode()) {
            rotateDegree = 0;
        }

        RotateAnimUtils.animateRotateTo(flashButton, rotateDegree);
        RotateAnimUtils.animateRotateTo(cancelButton, rotateDegree);
        RotateAnimUtils.animateRotateTo(galleryButton, rotateDegree);
    }

    /**
     * Repositions the light tip for the new angle; the ask tip turns too unless `tipPending` is
     * set.
     */
    private void updateRotation(int rotateDegree, boolean force) {
        showLightTipView(rotateDegree);
        if (!tipPending) {
            askTipView.setRotate(rotateDegree);
        }
    }

    /**
     * Picks the tip view and background from the angle: 0 or 180 uses the top tip with the
     * top-aligned background, 90 uses the top-left tip with the right-aligned background, and 270
     * uses the top-left tip with the left-aligned background.
     */
    private void showLightTipView(int rotateDegree) {
        if (!lightTipShowing) {
            return;
        }
        lightTopTip.setVisibility(View.GONE);
        lightTopLeftTip.setVisibility(View.GONE);

        View displayView = lightTopTip;
        if (rotateDegree == 90 || rotateDegree == 270) {
            displayView = lightTopLeftTip;
        }
        displayView.setVisibility(View.VISIBLE);
        int bgResId = R.drawable.camera_light_tip_top_align;
        if (rotateDegree == 90) {
            bgResId = R.drawable.camera_light_tip_right_align;
        } else if (rotateDegree != 0 && rotateDegree != 180) {
            bgResId = R.drawable.camera_light_tip_left_align;
        }
        displayView.setRotation(rotateDegree);
        displayView.setBackgroundResource(bgResId);
    }

    /**
     * The display rotation (0 to 3 quarter turns) is turned into degrees and combined with the
     * device rotation. For example, a device at 90 on an unrotated display gives (360 - 90 % 360)
     * % 360 = 270. An exception keeps the previous value, and the controls are still rotated.
     */
    private void updateDisplayRotation() {
        try {
            Display display = getWindowManager().getDefaultDisplay();
            int orientation = display.getRotation() * 90;
            displayRotation = (360 - (deviceRotation + orientation) % 360) % 360;
        } catch (Exception e) {

        }
        rotateControls(displayRotation);
        updateRotation(displayRotation, false);
    }

    /**
     * Snaps only when the reading moves more than 60° from the current rotation, measured around
     * the circle. From 0, a reading of 50 is ignored, and 70 gives (70+45)/90*90 = 90. From 90, a
     * reading of 330 is 120 away and gives 375/90*90 = 360, which `% 360` turns into 0. The
     * preview receives every known reading before this filter.
     */
    void handleOrientation(int degree) {
        if (degree == OrientationEventListener.ORIENTATION_UNKNOWN) {
            return;
        }

        cameraPreview.onOrientationChanged(degree);

        int dist = Math.abs(degree - deviceRotation);
        dist = Math.min(dist, 360 - dist);
        if (dist > 60 || deviceRotation == -1) {
            // snap to the nearest multiple of 90 degrees
            degree = (degree + 45) / 90 * 90;
            degree = degree % 360;
            orientation = degree;

            if (degree != deviceRotation) {
                deviceRotation = degree;
                CameraSettings.deviceOrientation = degree;
                updateDisplayRotation();
            }
        }
    }

    /**
     * Shows the message in place of the ask tip and hides it after `time` ms; the ask tip is not
     * restored afterwards.
     */
    private void showToast(String message, long time) {
        if (toastView != null) {
            toastView.setText(message);
            toastView.setVisibility(View.VISIBLE);
            askTipView.setVisibility(View.GONE);

            toastView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (toastView != null) {
                        toastView.setVisibility(View.GONE);
                    }
                }
            }, time);
        }
    }

    /**
     * 拍照
     */
    void onTakePictureRequested() {
        if (!canTakePicture) {
            return;
        }
        if (Math.abs(System.currentTimeMillis() - lastTakePictureTime) < 800L) {
            return;
        }
        lastTakePictureTime = System.currentTimeMillis();
        TraceHolder.timeTrace.start();
        TraceHolder.timeTrace.step("takePicture");
        SessionState.getInstance().getSource();

        doTakePicture();
    }

    /**
     * Passes `false` for the back-facing flag only when running in multi-window mode on API 24 and
     * later. A focus-failure event is sent once more than 5 consecutive focus attempts have
     * failed.
     */
    void doTakePicture() {
        if (cameraPreview != null) {
            takePictureStart = System.currentTimeMillis();
            boolean facingBack = Build.VERSION.SDK_INT < Build.VERSION_CODES.N ? true : !isInMultiWindowMode();
            cameraPreview.takePicture(facingBack);

            if (focusFailCount > 5) {
                NlogStatistics.onEventWithParams(autoFocus ? "CAMERA_AUTO_FOCUS_FAILED" : "CAMERA_MANUL_FOCUS_FAILED", "failcount", String.valueOf(focusFailCount));
            }
        }
    }

    private boolean isPhotoMode() {
        return cameraType == 0;
    }

    private boolean isSystemCameraMode() {
        return cameraType == 1;
    }

    /**
     * The preview resumes only once the camera session is initialised. In system-camera mode the
     * method returns before sensor setup. Otherwise a reading of 0 is fed in first so
     * `deviceRotation` leaves -1 before the listener starts and the display rotation is
     * recomputed.
     */
    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
        if (CameraSession.getInstance().isInitialized()) {
            if (cameraPreview != null) {
                cameraPreview.onResume();
            }
        }
        if (isSystemCameraMode()) {
            return;
        }
        if (orientationListener != null) {
            orientationListener.onOrientationChanged(0);
            orientationListener.enable();
        }
        updateDisplayRotation();
    }

    /**
     * Skips resuming after a gallery or system-camera result; `onResume` may still resume the
     * preview afterwards if the camera session is initialised.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (cameraPreview != null && !fromExternalCamera) {
            cameraPreview.onResume();
        }
    }

    /**
     * In system-camera mode the flag is left unchanged, matching `onResume`, which also does less
     * in that mode.
     */
    @Override
    public void onPause() {
        super.onPause();
        logger.d("YKCameraActivity", "activity on pause");
        if (isSystemCameraMode()) {
            return;
        }
        isPaused = true;
    }

    /**
     * Mirrors `onStart` and `onResume`: sensor updates stop and the preview pauses whenever the
     * page is hidden.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (orientationListener != null) {
            orientationListener.disable();
        }
        if (cameraPreview != null) {
            cameraPreview.onPause();
        }
    }

    /**
     * Both volume keys act as the shutter and are consumed, so the volume does not change on this
     * page.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                onTakePictureRequested();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Centres the idle indicator on the touch point through its margins. For example, with a
     * `focusSize` of 300 px and x at 500, `leftMargin` is 350.
     */
    @Override
    public void onFocusStart(boolean autoFocus, float x, float y) {
        if (focusImage == null) {
            return;
        }
        this.autoFocus = autoFocus;
        focusImage.setImageResource(R.drawable.focus_idle);
        ViewGroup.MarginLayoutParams layout = (ViewGroup.MarginLayoutParams) focusImage.getLayoutParams();
        layout.leftMargin = (int) x - focusSize / 2;
        layout.topMargin = (int) y - focusSize / 2;
        focusImage.setLayoutParams(layout);
        focusImage.setVisibility(View.VISIBLE);

        focusImage.clearAnimation();
        focusImage.startAnimation(focusAnim);
    }

    /**
     * Shows success or failure at the point, updates the consecutive-failure count, and hides the
     * indicator 300 ms later.
     */
    @Override
    public void onFocusResult(float x, float y, boolean success) {
        if (focusImage == null) {
            return;
        }

        if (success) {
            focusFailCount = 0;
            focusImage.setImageResource(R.drawable.focus_success);
        } else {
            focusFailCount++;
            focusImage.setImageResource(R.drawable.focus_fail);
        }

        ViewGroup.MarginLayoutParams layout = (ViewGroup.MarginLayoutParams) focusImage.getLayoutParams();
        layout.leftMargin = (int) x - focusSize / 2;
        layout.topMargin = (int) y - focusSize / 2;
        focusImage.setLayoutParams(layout);
        focusImage.setVisibility(View.VISIBLE);

        focusImage.postDelayed(() -> {
            hideFocusImage();
        }, 300);
    }

    private void hideFocusImage() {
        focusImage.clearAnimation();
        focusImage.setVisibility(View.GONE);
    }

    @Override
    public void onFocusCleared() {
        if (focusImage != null) {
            focusImage.clearAnimation();
            focusImage.setVisibility(View.GONE);
        }
    }

    /**
     * Flashes a cover over the preview: when the fade-out animation ends, a fade-in animation is
     * set, and its end hides the cover again.
     */
    @Override
    public void onTakePictureStart() {
        final FrameLayout shutterCover = findViewById(R.id.shutter_cover);
        if (shutterCover != null) {
            Animation coverAnim2 = AnimationUtils.loadAnimation(this, R.anim.camera_shutter_fade_out);
            coverAnim2.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    Animation coverAnim1 = AnimationUtils.loadAnimation(YKCameraActivity.this, R.anim.camera_shutter_fade_in);
                    coverAnim1.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            shutterCover.setVisibility(View.GONE);
                        }
                    });
                    shutterCover.clearAnimation();
                    shutterCover.setAnimation(coverAnim1);
                }
            });

            shutterCover.setVisibility(View.VISIBLE);
            shutterCover.setAnimation(coverAnim2);
        }
    }

    /**
     * Logs how long the capture took since `doTakePicture`, then opens the crop screen as a camera
     * capture.
     */
    @Override
    public void onPictureTaken() {
        long cost = System.currentTimeMillis() - takePictureStart;
        logger.d(
                "YKCameraActivity",
                "picture cost: " + cost);
        TraceHolder.timeTrace.step("onPictureTaken");
        startCropActivity(true, "pictureTaken");
    }

    /**
     * Marks the back statistic and shows a 2-second notice instead of proceeding.
     */
    @Override
    public void onStorageNotEnough() {
        NlogStatistics.onEvent("CAMERA_NO_SD");
        StatTracker.getTracker("CAMERA_BACK").put("nosd", true);
        showToast("手机SD卡故障，暂时无法使用拍照功能", 2000);
    }

    /**
     * Reads the photo from the same file that `onCreate` chose for the preview. In video mode with
     * a preview display orientation of 180, the orientation is sent as 0. A missing crop-ratio
     * extra becomes `Float.MAX_VALUE`. The result returns with request code 1002.
     */
    private void startCropActivity(boolean systemTake, String pageType) {
        String path;
        if (TextUtils.isEmpty(interactId)) {
            path = PhotoFiles.getCaptureFile(photoId).getAbsolutePath();
        } else {
            path = photoFilePath;
        }

        PreferenceUtils.setBoolean(PhotoPreference.KEY_PHOTO_SHOW_GUIDE, false);

        int cameraOrientation = orientation;
        if (CameraSettings.isVideoMode()
                && cameraPreview != null
                && cameraPreview.getDisplayOritation() == 180) {
            cameraOrientation = 0;
        }
        int blurLevel = PreferenceUtils.getInt(CommonPreference.PHOTO_BLUR);
        Intent cropIntent = new CropIntentBuilder(this, false)
                .setPhotoPath(path)
                .setBlurLevel(blurLevel)
                .setPhotoWidth(PhotoConfig.photoWidth)
                .setPhotoQuality(PhotoConfig.photoQuality)
                .setShowGuide(false)
                .setFromCamera(systemTake)
                .setOrientation(cameraOrientation)
                .setNeedTip(needTip)
                .setPhotoId(photoId.name())
                .setModeType(modeType)
                .setCropRatio(getIntent().getFloatExtra("INPUT_CROP_RATIO", Float.MAX_VALUE))
                .setCropEnabled(cropEnabled)
                .setCropMode(cropMode)
                .setExtraJson("")
                .setNoNeedCrop(noNeedCrop)
                .build();

        startActivityForResult(cropIntent, 1002);
        overridePendingTransition(R.anim.camera_landing_page_fade_in, R.anim.camera_landing_page_fade_out);
    }

    /**
     * A permission denial with the camera permission still refused shows the preview's permission
     * dialog. Any other error switches to the system camera (request 103) and blocks further
     * in-app captures. The failure event is sent in both cases.
     */
    @Override
    public void onCameraOpenFailed(String err) {
        logger.d("YKCameraActivity", "onCameraOpenFailed===error=>" + err);
        if (err.contains("Permission Denied") && !PermissionCheck.strictCheck(YKCameraActivity.this, Manifest.permission.CAMERA)) {
            if (cameraPreview != null) {
                cameraPreview.showCameraPermissionFailedDialog();
            }
        } else {
            // fall back to the system camera
            canTakePicture = false;
            cameraType = 1;

            startActivityForResult(SystemCameraActivity.createIntent(this, photoId, "YKCameraActivity onCameraOpenFailed"), 103);
            sendDeviceInfo();
        }

        NlogStatistics.onEventWithParams("CAMERA_OPEN_FAIL", "err", err);
    }

    /**
     * Stores the flag first so `onFlashClicked` and `updateFlashIcon` can use it, but changes the
     * button only while the flash is off. The one-time tip is shown at the current display
     * rotation, persisted as seen, and hidden after 3 seconds.
     */
    @Override
    public void onLightLow(boolean hasTorch) {
        if (cameraPreview == null) return;
        String flashMode = cameraPreview.getCurrentFlashMode();
        lightDetected = hasTorch;
        logger.d("YKCameraActivity", "onCameraLightChange====>" + hasTorch);
        if (TextUtils.equals(flashMode, Camera.Parameters.FLASH_MODE_OFF)) {
            if (hasTorch) {
                StatTracker.getTracker("CAMERA_FLASH_TIP").count("show");
                startFlashAnimation();

                if (showLightTip) {
                    showLightTip = false;
                    PreferenceUtils.setBoolean(CameraPreference.KEY_CAMERA_SHOW_LIGHT_NEW, true);
                    lightTipShowing = true;
                    showLightTipView(displayRotation);
                    flashButton.postDelayed(() -> {
                        hideLightTipDelayed();
                    }, 3000);
                }

            } else {
                stopFlashAnimation();
            }
        }
    }

    private void hideLightTipDelayed() {
        hideLightTip();
    }

    private void hideLightTip() {
        if (lightTipShowing) {
            lightTipShowing = false;
            lightTopTip.setVisibility(View.GONE);
            lightTopLeftTip.setVisibility(View.GONE);
        }
    }

    /**
     * The drawable is loaded once and reused; the cast requires the resource to be an animation
     * list.
     */
    private void startFlashAnimation() {
        if (flashAnimation == null) {
            flashAnimation = (AnimationDrawable) getResources().getDrawable(R.drawable.camera_flash_btn_anim_new);
        }
        flashButton.setImageDrawable(flashAnimation);
        flashAnimation.start();
    }

    /**
     * Sets the flash icon, sends the device info if not yet sent, and warns for 3.7 seconds when
     * the device lacks autofocus.
     */
    @Override
    public void onCameraReady() {
        updateFlashIcon();
        String source = SessionState.getInstance().getSource();
        NlogStatistics.onTagEvent("CAMERA_PREVIEW_READY", source);

        sendDeviceInfo();

        if (!cameraPreview.isDeviceSupportAutoFocus()) {
            long toastTime = 3700;
            showToast("您的设备不支持对焦\n请适当远离作业题，保证文字尽量清晰", toastTime);
        }
    }

    /**
     * Reported low light always wins with the animation. Otherwise a null flash mode, which
     * `sendDeviceInfo` treats as no flash support, leaves the icon as it is.
     */
    private void updateFlashIcon() {
        if (lightDetected) {
            startFlashAnimation();
            return;
        }
        String flashMode = cameraPreview.getCurrentFlashMode();
        if (flashMode == null || flashButton == null) return;
        int resId = TextUtils.equals(flashMode, Camera.Parameters.FLASH_MODE_OFF) ? R.drawable.camera_flash_off_new : R.drawable.camera_flash_torch_new;
        flashButton.setImageResource(resId);
    }

    /**
     * Records the failure for the back statistic and shows a 2-second retry notice.
     */
    @Override
    public void onFocusFailed() {
        focusFailed = true;
        showToast("对焦失败，请调整位置后重试", 2000);
        StatTracker.getTracker("CAMERA_BACK").put("focusFailed", "true");
    }

    /**
     * Sends the device profile only once, guarded by a preference that is set after sending. The
     * memory class is in MB and is multiplied into KB, so 256 becomes 262144. The picture size is
     * sent as "width-height", or empty when the preview has none.
     */
    private void sendDeviceInfo() {
        if (!PreferenceUtils.getBoolean(CameraPreference.KEY_CAMERA_DEVICE_INFO_SENDED)) {
            //device info
            ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            int memorySize = activityManager.getMemoryClass() * 1024;//KB
            int flashSupport = cameraPreview.getCurrentFlashMode() == null ? 0 : 1;
            int autoFocus = cameraPreview.isDeviceSupportAutoFocus() ? 1 : 0;
            int manulFocus = cameraPreview.isDeviceSupportManulFocus() ? 1 : 0;
            Camera.Size pictureSize = cameraPreview.getPictureSize();
            String size = "";
            if (pictureSize != null) {
                size = "" + pictureSize.width + "-" + pictureSize.height;
            }
            NlogStatistics.onEventWithParams("CAMERA_DEVICE_INFO",
                    "memory", String.valueOf(memorySize),
                    "flash", String.valueOf(flashSupport),
                    "autofocus", String.valueOf(autoFocus),
                    "manulfocus", String.valueOf(manulFocus),
                    "picsize", size);
            PreferenceUtils.setBoolean(CameraPreference.KEY_CAMERA_DEVICE_INFO_SENDED, true);
        }
    }

    /**
     * Each result first clears `fromExternalCamera`. For a crop result (OK or 100) with data, the
     * bytes are written to the chosen photo file and the path is returned with the same result
     * code; without data the page finishes with no result set. Cancelling the crop in
     * system-camera mode reopens the system camera.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        fromExternalCamera = false;
        if (requestCode == 1002) {
            if (resultCode == RESULT_OK || resultCode == 100) {
                if (data != null) {
                    switch (photoId) {
                        case SUBMIT_QUESTION:
                        case HOMEWORK:
                            break;
                    }
                    Intent photoIntent = new Intent();
                    File photoFile;
                    if (TextUtils.isEmpty(interactId)) {
                        photoFile = PhotoFiles.getCaptureFile(photoId);
                    } else {
                        photoFile = PhotoFiles.getOrCreatePhotoFile(photoId, photoFilePath);
                    }
                    byte[] dataResult = ByteArrayTransfer.getBytesExtra(data, "RESULT_DATA_IMAGE_DATA", "RESULT_DATA_BUNDLE");
                    FileUtils.writeFile(photoFile.getAbsolutePath(), dataResult);
                    photoIntent.putExtra("RESULT_DATA_FILE_PATH", photoFile.getAbsolutePath());
                    if (!TextUtils.isEmpty(interactId)) {
                        logger.e("YKCameraActivity", "保存缓存图：path=" + photoFile.getAbsolutePath());
                        CameraPathCache.putSavedPath(interactId, photoFile.getAbsolutePath());
                    }
                    setResult(resultCode, photoIntent);
                }
                finish();
            } else if (resultCode == RESULT_CANCELED && isSystemCameraMode()) {
                fromExternalCamera = true;
                startActivityForResult(SystemCameraActivity.createIntent(this, photoId, "YKCameraActivity onActivityResult"), 103);
            }
        } else if (requestCode == 101) {
            if (resultCode == RESULT_OK) {
                List<Uri> uris = GalleryPicker.getSelectedUris(data);
                trackEvent("CAMERA_GALLERY_PICKED");
                fromExternalCamera = true;
                File cacheOutput;
                if (TextUtils.isEmpty(interactId)) {
                    cacheOutput = PhotoFiles.getCaptureFile(photoId);
                } else {
                    cacheOutput = PhotoFiles.getOrCreatePhotoFile(photoId, photoFilePath);
                }
                Uri uri = null;
                if (uris.size() == 1) {
                    uri = uris.get(0);
                }
                try {
                    GalleryFileCopier.copyToFile(this, uri, cacheOutput);
                    startCropActivity(false, "gallery");
                } catch (Throwable e) {
                    DialogFactory.showToast("读取失败，请稍后重试！");
                }
            } else {
                trackEvent("CAMERA_GALLERY_CANCEL");
            }
        } else if (requestCode == 103) {
            if (resultCode == RESULT_OK) {
                trackEvent("CAMERA_SYS_TAKE");
                startCropActivity(true, "systemCamera");
                fromExternalCamera = true;
            } else {
                trackEvent("CAMERA_SYS_CANCEL");
                finish();
            }
        }
    }

    /**
     * The flash-tip and back statistics are sent after the default back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        StatTracker.getTracker("CAMERA_FLASH_TIP").send();
        StatTracker.getTracker("CAMERA_BACK").send();
    }

    /**
     * The phone counts as flat when both the vertical and level readings are under 15, or when the
     * vertical reading is over 75. Vertical 10 with level 20 is not flat; vertical 80 is flat
     * whatever the level.
     */
    @Override
    public void onPhoneLevel(float horizontal, float vertical, float level) {
        Math.abs(horizontal);
        float vDiff = Math.abs(vertical);
        float diff = Math.abs(level);

        if ((vDiff < 15 && diff < 15) || vDiff > 75) {
            levelFlat = true;
        } else {
            levelFlat = false;
        }
    }

    @Override
    public void finish() {
        super.finish();
    }
}
