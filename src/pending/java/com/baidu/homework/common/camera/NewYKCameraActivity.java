/*
 * Runs an in-app camera screen that gets one photo, sends it to a crop screen and returns the
 * cropped image's file path to the caller. The photo can come from the live camera, from the
 * gallery, or from a system camera screen used as a fallback. onCreate reads the photo id and
 * options from the Intent and builds the views, and onResume checks the camera permission and
 * starts ZybCameraView. The view's callbacks then drive the focus marker, the flash icon, the
 * light tip and the shutter effect. A shutter tap or volume key passes through takePicture,
 * captureImage and onPictureTaken into goCropActivityWithOptions, and onActivityResult writes the
 * crop result to the capture file and finishes. The shared cameraState, resultPending and snapped
 * device orientation coordinate these steps.
 */
package com.baidu.homework.common.camera;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.app.ActivityManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.homework.activity.base.ZybBaseActivity;
import com.baidu.homework.activity.session.SessionState;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.CommonPreference;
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
import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.baidu.homework.common.ui.dialog.MessageDialogBuilder;
import com.baidu.homework.common.ui.dimen.DensityUtils;
import com.baidu.homework.common.utils.DeviceUtils;
import com.baidu.homework.common.utils.FileUtils;
import com.baidu.homework.common.utils.PreferenceUtils;
import com.baidu.homework.common.utils.StatusBarUtils;
import com.baidu.homework.common.utils.device.HuaweiModelUtils;
import com.baidu.homework.common.utils.device.MultiWindowUtils;
import com.baidu.homework.widget.SecureLottieAnimationView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.R;
import com.syronix.camel.PictureSize;
import com.syronix.camel.ZybCameraView;
import com.syronix.camel.cameraview.CameraStatus;
import com.syronix.camel.config.CamelConfigBuilder;
import com.syronix.nlog.api.INlogService;
import com.dradenor.log.Logger;
import com.dradenor.log.LoggerFactory;
import com.dradenor.nlog.statistics.StatTracker;
import com.dradenor.permission.CallBack;
import com.dradenor.permission.PermissionCheck;
import com.dradenor.router.ServiceFactory;
import com.dradenor.trace.SLogTimeTraceFactory;
import com.dradenor.trace.TimeTrace;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own listener for every ZybCameraView callback group, and startPreview
 * registers it for each one before resuming the view. When a method's leading PatchProxy.proxy
 * check reports isSupported, the method returns at once, or returns the proxy's result, and the
 * body below the check does not run.
 */
public class NewYKCameraActivity extends ZybBaseActivity implements ZybCameraView.PermissionsListener, ZybCameraView.TakePictureListener, ZybCameraView.CameraListener, ZybCameraView.PreviewListener, ZybCameraView.DeviceMoveCallback, ZybCameraView.FocusListener, ZybCameraView.BlurPreviewCallback, ZybCameraView.TouchMoveListener, ZybCameraView.StatisticsCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    static Logger logger = LoggerFactory.getLogger("NewYKCameraActivity");
    private static int retryDelayMs = 200;
    private TextView toastView;
    /**
     * Set while a gallery copy or system-camera result is being handled. While it is true,
     * onResume skips the permission check. Every call to onActivityResult clears it first, and
     * then sets it again where a new hand-off starts.
     */
    private volatile boolean resultPending;
    private String mode;
    /**
     * Text shown in askTipView. onCreate falls back to a built-in sentence when the
     * INPUT_BOTTOM_TIP extra is missing or empty.
     */
    private String bottomTip;
    private boolean noNeedCrop;
    private RotateAnimImageView cancelButton;
    private RotateAnimImageView galleryButton;
    private RotateAnimImageView flashButton;
    private TextView lightTipTop;
    private TextView lightTipTopLeft;
    /**
     * Holds the last preview frame converted in onPreviewFrame. A new bitmap is allocated for each
     * requested frame.
     */
    private Bitmap previewBitmap;
    /**
     * When true, the next non-null preview frame is converted and passed to onPreviewBitmap, and
     * the flag is then cleared. The result is one frame per request.
     */
    private boolean pendingFrame;
    /**
     * Rotation handed to onPreviewBitmap with each delivered frame. Only setPreviewRotation and
     * onRotationStep change it.
     */
    private int previewRotation;
    /**
     * Ordered rotations that nextRotation steps through. When this is null, nextRotation returns
     * 0.
     */
    private int[] rotationSteps;
    /**
     * True from onPause until the next onResume. takePicture ignores every request while it is
     * set.
     */
    boolean isPaused;
    /**
     * Wall-clock milliseconds of the last capture that takePicture accepted. It is used to
     * throttle repeated taps.
     */
    long lastCaptureTime;
    AnimationDrawable flashAnim;
    private RelativeLayout controlBar;
    private ImageView dragTouchView;
    private RotateAnimTextView askTipView;
    private int[] searchModes;
    private String unvarnishedJson;
    /**
     * 0 selects the in-app many-questions camera. onCameraOpenResult switches it to 1 after
     * falling back to the system camera, which makes onResume and onPause skip their live-camera
     * work.
     */
    private int cameraMode = 0;
    private ZybCameraView cameraView = null;
    private ImageView focusImage = null;
    private Animation focusAnim = null;
    private int cropType = 0;
    /**
     * Cleared when the live camera fails and the system camera takes over, so that later shutter
     * taps are ignored.
     */
    private boolean canCapture = true;
    private boolean lightDetected = false;
    /**
     * Calls resetFocusState only when the ask-tip view exists and onDeviceTilt last judged the
     * device steady.
     */
    private Runnable autoFocusTask = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1676, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (NewYKCameraActivity.this.askTipView != null && NewYKCameraActivity.this.steady) {
                NewYKCameraActivity.this.resetFocusState();
            }
        }
    };
    private void resetFocusState() {
    }
    /**
     * Last device orientation snapped to 0, 90, 180 or 270, or -1 until the first reading. It is
     * mirrored into CameraSettings.cameraFacing.
     */
    private int orientation = -1;
    /**
     * Counter-rotation in degrees for the buttons and tips. updateUiRotation derives it from the
     * display rotation and orientation.
     */
    int uiRotation = 0;
    private OrientationEventListener orientationListener = null;
    /**
     * Side of the square focus marker in pixels. initViews replaces this 100dp default with 80dp
     * before any focus callback arrives.
     */
    private int focusSize = DensityUtils.dp2px(100.0f);
    private PhotoUtils.PhotoId photoId = null;
    private boolean autoFocus = false;
    private boolean needTip = true;
    /**
     * Number of consecutive focus failures, reset to 0 by a successful focus. When the count is
     * above 5, captureImage reports it together with whether the focus was automatic or manual.
     */
    private int focusFailCount = 0;
    /**
     * Time at which captureImage asked for a photo. 0 means no capture is outstanding, and
     * onBackPressed uses a non-zero value to log an abandoned capture with error code 99.
     */
    private long captureStartTime = 0;
    boolean needRefocus = false;
    private boolean fromShutter = false;
    private String extraText = "";
    private int cropMode = 0;
    private boolean showGallery = true;
    /**
     * True until the light tip has been shown once. The fact that it was shown is stored in the
     * KEY_CAMERA_SHOW_LIGHT_NEW preference, so the tip appears at most once across launches.
     */
    private boolean needNewLightTip = true;
    /**
     * True when the last onCameraLightChange reported value 1. In flash mode 0 this makes the
     * flash button blink.
     */
    private boolean flashOn = false;
    /**
     * While true, rotateLightTip shows one of the two light-tip views. hideLightTipIfShown clears
     * it.
     */
    private boolean lightTipShown = false;
    private List<Animator> animators = new ArrayList<>();
    private AnimatorSet animatorSet = new AnimatorSet();
    private DialogUtil dialogBuilder = getDialogUtil();
    /**
     * True while a camera permission request started from the explanation dialog is in progress,
     * so that onResume does not open a second check.
     */
    private boolean permissionRequesting = false;
    private String cameraApiVersion = "";
    private INlogService nlogService = (INlogService) ServiceFactory.getService(INlogService.class);
    /**
     * Capture state: -1 at start, 0 after valid input in onCreate, 1 once the preview is started,
     * 2 after a capture request, 3 after a picture arrives, 4 once the crop screen is launched or
     * the activity pauses in state 3, 5 after a picture error, 6 after destroy. takePicture
     * refuses to capture in state 3, and onCameraError shows its toast only in state 2.
     */
    private int cameraState = -1;
    /**
     * Number of further preview frames whose buffer size is logged. onResume resets it to 10.
     */
    private int previewFramesLeft = 5;
    private boolean unusedFlag = false;
    private boolean unusedFlag2 = true;
    /**
     * Written by onDeviceTilt and read by autoFocusTask.
     */
    private boolean steady = true;

    @Override
    public void onDeviceTilt(float pitch, float roll, float azimuth) {
        if (PatchProxy.proxy(new Object[]{Float.valueOf(pitch), Float.valueOf(roll), Float.valueOf(azimuth)}, this, changeQuickRedirect, false, 1660, new Class[]{Float.TYPE, Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Math.abs(pitch);
        // Pitch does not affect the result. For example, roll 10 and azimuth 5 give steady, roll
        // 40 and azimuth 5 give not steady, and roll 80 and azimuth 30 give steady because roll is
        // past 75.
        float absRoll = Math.abs(roll);
        float absAzimuth = Math.abs(azimuth);
        // Steady when lying nearly flat or held nearly upright
        if ((absRoll >= 15.0f || absAzimuth >= 15.0f) && absRoll <= 75.0f) {
            this.steady = false;
        } else {
            this.steady = true;
        }
    }

    /**
     * Holds one millisecond time trace shared by every instance. takePicture starts it and records
     * the "takePicture" step, and onPictureTaken records the next step on the same trace.
     */
    public static class TimeTraceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final TimeTrace timeTrace = SLogTimeTraceFactory.countByMilliseconds("NewYKCameraActivity");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1613, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // The magic-window check is a substring test on the Configuration's toString. When it
        // matches, the screen is locked to landscape (0); otherwise it is locked to portrait (1).
        // This happens before super.onCreate.
        boolean isInMagicWindow = getResources().getConfiguration().toString().contains("hw-magic-windows");
        logger.d("cameraPlus", "--isInMagicWindow--" + isInMagicWindow);
        if (isInMagicWindow) {
            setRequestedOrientation(0);
        } else {
            setRequestedOrientation(1);
        }
        super.onCreate(savedInstanceState);
        // Inverse of the stored flag, so the light tip stays pending only until the first time it
        // has been shown.
        this.needNewLightTip = !PreferenceUtils.getBoolean(CameraPreference.KEY_CAMERA_SHOW_LIGHT_NEW);
        Intent intent = getIntent();
        // Without a non-empty INPUT_PHOTO_ID extra the activity finishes at once and sets none of
        // its views. PhotoId.valueOf throws for a name that is not an enum constant.
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("INPUT_PHOTO_ID"))) {
            this.cameraState = 0;
            this.photoId = PhotoUtils.PhotoId.valueOf(intent.getStringExtra("INPUT_PHOTO_ID"));
            // 1024 is FLAG_FULLSCREEN and 128 is FLAG_KEEP_SCREEN_ON, so the preview fills the
            // screen and the display stays awake while it is shown.
            getWindow().setFlags(1024, 1024);
            getWindow().addFlags(128);
            this.needTip = intent.getBooleanExtra("INPUT_NEED_TIP", true);
            this.showGallery = intent.getBooleanExtra("SHOW_GALLERY", true);
            this.searchModes = intent.getIntArrayExtra("INPUT_SEARCH_MODES");
            // Smart-screen mode 1 is used only for the special device model. That model also takes
            // its photos after a countdown animation in takePicture.
            if (HuaweiModelUtils.INSTANCE.isHuaweiSpecialModel()) {
                CameraSettings.setSmartScreenMode(1);
            } else {
                CameraSettings.setSmartScreenMode(0);
            }
            // cameraMode is forced to 0 just before isManyQuestionsMode is tested, so the layout
            // branch below runs for every valid input.
            this.cameraMode = 0;
            this.mode = intent.getStringExtra("INPUT_LIVE_PERMISSION_URL");
            this.bottomTip = intent.getStringExtra("INPUT_BOTTOM_TIP");
            if (TextUtils.isEmpty(this.bottomTip)) {
                this.bottomTip = "平行纸面，文字对齐参考线";
            }
            this.noNeedCrop = intent.getBooleanExtra("INPUT_NO_NEED_CROP", false);
            this.unvarnishedJson = intent.getStringExtra("INPUT_UNVARNISHED_JSON");
            if (this.unvarnishedJson == null) {
                this.unvarnishedJson = "";
            }
            if (isManyQuestionsMode()) {
                setContentView(R.layout.common_activity_new_camera_many_questions);
                this.cameraView = (ZybCameraView) findViewById(R.id.zyb_camera_view);
                // The capture path is set here and again in startPreview. Both use the same
                // capture file for photoId, and goCropActivityWithOptions and onActivityResult
                // later read from and write to that file.
                this.cameraView.setPhotoPath(PhotoFiles.getCaptureFile(this.photoId).getAbsolutePath());
                logger.d("photo file path:%s", PhotoFiles.getCaptureFile(this.photoId).getAbsolutePath());
                // For the special model, layout rule 2 (RelativeLayout.ABOVE) is removed from the
                // camera view, so the view is no longer stacked above its anchor sibling.
                if (HuaweiModelUtils.INSTANCE.isHuaweiSpecialModel()) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.cameraView.getLayoutParams();
                    layoutParams.removeRule(2);
                    this.cameraView.setLayoutParams(layoutParams);
                }
                initViews();
                // The listener is created but not enabled here. onResume enables it, onStop and
                // onDestroy disable it, and every reading is passed to onDeviceOrientation.
                this.orientationListener = new OrientationEventListener(this) {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onOrientationChanged(int deviceOrientation) {
                        if (PatchProxy.proxy(new Object[]{Integer.valueOf(deviceOrientation)}, this, changeQuickRedirect, false, 1683, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        NewYKCameraActivity.this.onDeviceOrientation(deviceOrientation);
                    }
                };
            }
            setSlideBackEnabled(false);
            return;
        }
        finish();
    }

    /**
     * Called from onResume. When the camera permission is already granted, it goes straight to
     * startPreview. Otherwise it shows an explanation dialog: the left button finishes the
     * activity, and the right button requests the permission, starting the preview on grant or
     * showing the settings dialog on denial.
     */
    private void checkCameraPermission() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1614, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!PermissionCheck.hasPermissions(this, "android.permission.CAMERA")) {
            ((MessageDialogBuilder) new DialogUtil().messageDialog(this).message("如需正常使用搜索答疑服务，需开启相机权限").leftButton("取消").rightButton("确认").title("开启相机权限").setListener(new DialogUtil.ButtonClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void OnLeftButtonClick() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1684, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    NewYKCameraActivity.this.finish();
                }

                @Override
                public void OnRightButtonClick() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1685, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    NewYKCameraActivity.this.permissionRequesting = true;
                    // The flag is set before the request so that an onResume caused by the system
                    // permission prompt does not run this check again.
                    PermissionCheck.checkPermission(BaseApplication.getApplication(), list -> onGranted(list), list -> onDenied(list), new String[]{"android.permission.CAMERA"});
                }

                private void onGranted(List<String> list) {
                    if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 1687, new Class[]{List.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    NewYKCameraActivity.this.startPreview();
                    // Cleared only on grant. After a denial it stays true until the user chooses
                    // the settings button in showPermissionDeniedDialog.
                    NewYKCameraActivity.this.permissionRequesting = false;
                }

                private void onDenied(List<String> list) {
                    if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 1686, new Class[]{List.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The denial callback may arrive off the UI thread, so the dialog is posted
                    // with runOnUiThread, which runs it immediately when already on the UI thread.
                    NewYKCameraActivity.this.runOnUiThread(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1688, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            NewYKCameraActivity.this.showPermissionDeniedDialog();
                        }
                    });
                }
            })).show();
        } else {
            startPreview();
        }
    }

    /**
     * Registers the activity for every camera callback, points the view at the capture file, sets
     * picture size and JPEG quality, and only then calls cameraView.onResume. The order matters so
     * that the first callbacks and the first capture already have listeners and config in place.
     */
    private void startPreview() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1615, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.cameraView.setFacing(0);
        this.cameraView.forcePortraitCapture(false);
        this.cameraView.setFocusListener(this);
        this.cameraView.setTakePictureListener(this);
        this.cameraView.setCameraListener(this);
        this.cameraView.setPermissionsListener(this);
        this.cameraView.setPreviewListener(this);
        this.cameraView.setBlurPreviewCallback(this);
        this.cameraView.setDeviceMoveCallback(this);
        this.cameraView.setPhotoPath(PhotoFiles.getCaptureFile(this.photoId).getAbsolutePath());
        this.cameraView.setTouchMoveListener(this);
        this.cameraView.setStatisticsCallback(this);
        this.cameraView.setRadicalCaptureMode(true);
        this.cameraView.setRotateBeforeWriteToFile(true);
        try {
            DisplayMetrics displayMetrics = DeviceUtils.getDisplayMetrics(getApplicationContext());
            // Pictures are sized to 1.2 times the screen. For example, a 1080x2340 display gives a
            // long side of round(2808.0) = 2808 and a short side of 1296.
            int longSide = Math.round(Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels) * 1.2f);
            int shortSide = Math.round(Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels) * 1.2f);
            // The config is applied only when both sides are positive. Any exception from the
            // display metrics or the builder is printed, and the view keeps its default config.
            if (longSide > 0 && shortSide > 0) {
                this.cameraView.setCamelConfig(new CamelConfigBuilder().setJpegQuality(80).setPictureLongSide(longSide).setPictureShortSide(shortSide).build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.cameraView.onResume();
        // Marks the camera as started. The value is overwritten by later capture steps.
        this.cameraState = 1;
    }

    /**
     * Asks the view to reset its camera on API 24 and above. onConfigurationChanged calls this for
     * every configuration change.
     */
    private void resetCameraIfNeeded() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1616, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 24 && this.cameraView != null) {
            this.cameraView.resetCamera();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (PatchProxy.proxy(new Object[]{newConfig}, this, changeQuickRedirect, false, 1617, new Class[]{Configuration.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onConfigurationChanged(newConfig);
        // In multi-window mode the listener is fed a reading of 0, which snaps orientation toward
        // portrait before the UI rotation is recomputed.
        if (MultiWindowUtils.isMultiWindowMode()) {
            OrientationEventListener orientationEventListener = this.orientationListener;
            if (orientationEventListener != null) {
                orientationEventListener.onOrientationChanged(0);
            }
            updateUiRotation();
        }
        resetCameraIfNeeded();
        // On tablets, when the new configuration orientation equals CameraSettings.captureMode,
        // that value is passed to onDeviceOrientation and the camera view is resumed again.
        if (DeviceUtils.isTablet() && newConfig.orientation == CameraSettings.captureMode) {
            onDeviceOrientation(newConfig.orientation);
            ZybCameraView zybCameraView = this.cameraView;
            if (zybCameraView != null) {
                zybCameraView.onResume();
                this.cameraState = 1;
            }
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1618, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // State 6 marks the activity as gone. The listener is disabled so that no more readings
        // reach onDeviceOrientation.
        this.cameraState = 6;
        logger.v("NewYKCameraActivity.onDestroy is called.", new Object[0]);
        OrientationEventListener orientationEventListener = this.orientationListener;
        if (orientationEventListener != null) {
            orientationEventListener.disable();
        }
    }

    /**
     * Prefixes the key with "NEW_" and attaches the camera API version and the global camera
     * status. For example, "CAMERA_SYS_TAKE" is sent as "NEW_CAMERA_SYS_TAKE".
     */
    void logEvent(String key) {
        if (PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 1619, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        NlogStatistics.onEventWithParams("NEW_" + key, "cameraApiVersion", this.cameraApiVersion, "cameraState", CameraStatus.getInstance().getStatus());
    }

    /**
     * Receives each frame requested through pendingFrame together with the current
     * previewRotation. The bitmap is null when the frame format is not 42.
     */
    public void onPreviewBitmap(int rotation, Bitmap bitmap) {
    }

    /**
     * Requests a fresh frame only when the rotation really changes. For example, 0 to 90 sets
     * pendingFrame, while 90 to 90 clears it.
     */
    public void setPreviewRotation(int rotation) {
        this.pendingFrame = rotation != this.previewRotation;
        this.previewRotation = rotation;
    }

    /**
     * Needs setContentView to have run first. It binds the views, sets listeners and sizes the
     * focus marker, and calls initRotation last because that method rotates the buttons bound
     * above.
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1620, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.controlBar = (RelativeLayout) findViewById(R.id.camera_control_bar);
        if (HuaweiModelUtils.INSTANCE.isHuaweiSpecialModel()) {
            this.controlBar.setBackgroundColor(getResources().getColor(R.color.gray_black));
        }
        // Passing null still makes the bar clickable, so taps on it are consumed instead of
        // reaching the preview underneath.
        this.controlBar.setOnClickListener(null);
        // The window is full screen, so the content is padded by the status bar height to keep the
        // controls out from under it.
        findViewById(R.id.camera_content_layout).setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        this.dragTouchView = (ImageView) findViewById(R.id.drag_touch_view);
        // Tapping this view works as the shutter, and the tap goes through the same guards in
        // takePicture as the volume keys.
        this.dragTouchView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1689, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NewYKCameraActivity.this.takePicture();
            }
        });
        // cropType and previewRotation both start at 0, so this call leaves pendingFrame false.
        setPreviewRotation(this.cropType);
        this.askTipView = (RotateAnimTextView) findViewById(R.id.camera_fl_ask_tips);
        this.askTipView.setText(this.bottomTip);
        this.toastView = (TextView) findViewById(R.id.camera_toast);
        this.focusSize = DensityUtils.dp2px(80.0f);
        this.focusImage = (ImageView) findViewById(R.id.focus_image);
        this.focusImage.setLayoutParams(new FrameLayout.LayoutParams(this.focusSize, this.focusSize));
        this.focusAnim = AnimationUtils.loadAnimation(this, R.anim.focusing);
        this.focusAnim.setFillAfter(true);
        this.cancelButton = (RotateAnimImageView) findViewById(com.syronix.arc.R.id.cancle);
        this.cancelButton.setOnClickListener(view -> onCancelClick(view));
        this.galleryButton = (RotateAnimImageView) findViewById(R.id.gallery);
        // Visibility 4 (INVISIBLE) hides the gallery button but keeps its space in the layout.
        if (!this.showGallery) {
            this.galleryButton.setVisibility(4);
        }
        this.galleryButton.setOnClickListener(view -> onGalleryClick(view));
        this.lightTipTopLeft = (TextView) findViewById(R.id.camera_light_top_left_tip2);
        this.lightTipTop = (TextView) findViewById(R.id.camera_light_top_tip2);
        this.flashButton = (RotateAnimImageView) findViewById(R.id.flash2);
        this.flashButton.setVisibility(0);
        this.flashButton.setOnClickListener(view -> onFlashClick(view));
        initRotation();
    }

    /**
     * Goes through onBackPressed so that back-press statistics are logged, and then suppresses the
     * exit transition.
     */
    private void onCancelClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1672, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        onBackPressed();
        overridePendingTransition(0, 0);
    }

    /**
     * Opens the gallery with request code 101, and the picked image arrives in onActivityResult. A
     * false result from the callback means the gallery could not be opened and is logged as
     * CAMERA_NO_GALLERY.
     */
    private void onGalleryClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1671, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.needRefocus) {
            this.needRefocus = false;
            resetFocusState();
        }
        GalleryPermissionHelper.openGallery(this, 1, 101, new CallBack<Boolean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call(Boolean bool) {
                if (PatchProxy.proxy(new Object[]{bool}, this, changeQuickRedirect, false, 1691, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                handleResult(bool);
            }

            public void handleResult(Boolean bool) {
                if (PatchProxy.proxy(new Object[]{bool}, this, changeQuickRedirect, false, 1690, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (!bool.booleanValue()) {
                    NewYKCameraActivity.this.logEvent("CAMERA_NO_GALLERY");
                }
            }
        });
    }

    /**
     * Hides any light tip first, then toggles the flash mode and picks the icon. Mode 0 in low
     * light (flashOn) gets the blinking animation, and every other case gets the static icon
     * through resetFlashState.
     */
    private void onFlashClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1670, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        hideLightTipIfShown();
        if (this.cameraView != null) {
            this.cameraView.toggleFlashMode();
            if (this.cameraView.getFlashMode() == 0 && this.flashOn) {
                startFlashAnim();
            } else {
                resetFlashState();
            }
        }
    }

    /**
     * Stops the blinking animation if it was ever loaded, then sets the static icon that matches
     * the current flash mode.
     */
    private void resetFlashState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1621, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AnimationDrawable animationDrawable = this.flashAnim;
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
        refreshFlashImage();
    }

    /**
     * Copies orientation, which is -1 before the first reading, into CameraSettings.cameraFacing
     * and applies the current uiRotation to the buttons and tips.
     */
    private void initRotation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1622, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        CameraSettings.cameraFacing = this.orientation;
        applyRotationToButtons(this.uiRotation);
        applyUiRotation(this.uiRotation, true);
    }

    /**
     * On API 24 and above in multi-window mode, the buttons are kept at 0 degrees. Otherwise they
     * are animated to the given rotation.
     */
    private void applyRotationToButtons(int i) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, 1623, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        int rotation = (Build.VERSION.SDK_INT < 24 || !isInMultiWindowMode()) ? i : 0;
        float f = rotation;
        RotateAnimUtils.animateRotateTo(this.flashButton, f);
        RotateAnimUtils.animateRotateTo(this.cancelButton, f);
        RotateAnimUtils.animateRotateTo(this.galleryButton, f);
    }

    /**
     * Rotates the light tip, and rotates the ask-tip only while needRefocus is false.
     */
    private void applyUiRotation(int i, boolean z) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(i), Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1624, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        rotateLightTip(i);
        if (!this.needRefocus) {
            this.askTipView.setRotate(i);
        }
    }

    /**
     * Does nothing unless the tip is showing. It hides both tip views, then shows the top view for
     * 0 and 180 or the top-left view for 90 and 270. The background is right-aligned for 90 and
     * left-aligned for 270. For example, 270 shows lightTipTopLeft rotated 270 with the
     * left-aligned background.
     */
    private void rotateLightTip(int orientation) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(orientation)}, this, changeQuickRedirect, false, 1625, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (!this.lightTipShown) {
            return;
        }
        TextView textView = this.lightTipTop;
        textView.setVisibility(8);
        this.lightTipTopLeft.setVisibility(8);
        if (orientation == 90 || orientation == 270) {
            textView = this.lightTipTopLeft;
        }
        textView.setVisibility(0);
        int background = (orientation != 0 && orientation != 180)
                ? (orientation == 90 ? R.drawable.camera_light_tip_right_align : R.drawable.camera_light_tip_left_align)
                : R.drawable.camera_light_tip_top_align;
        textView.setRotation(orientation);
        textView.setBackgroundResource(background);
    }

    /**
     * The display rotation index (0 to 3) is turned into degrees, added to the device orientation
     * and negated modulo 360. For example, display 0 with orientation 90 gives 270, and display 1
     * with orientation 90 gives 180. If reading the display throws, the previous uiRotation is
     * kept.
     */
    private void updateUiRotation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1626, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            int rotation = getWindowManager().getDefaultDisplay().getRotation() * 90;
            this.uiRotation = (360 - ((rotation + this.orientation) % 360)) % 360;
        } catch (Exception unused) {
        }
        logger.v("renderUI is called, uiRotation=" + this.uiRotation, new Object[0]);
        applyRotationToButtons(this.uiRotation);
        applyUiRotation(this.uiRotation, false);
    }

    /**
     * A reading of -1 (orientation unknown) is ignored. The angular distance to the current
     * orientation is wrapped, so 350 against 0 counts as 10.
     */
    void onDeviceOrientation(int i) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, 1627, new Class[]{Integer.TYPE}, Void.TYPE).isSupported || i == -1) {
            return;
        }
        int diff = Math.abs(i - this.orientation);
        if (diff > 180) {
            diff = 360 - diff;
        }
        // Rounds to the nearest quarter turn and updates only after a move of more than 60
        // degrees, or on the first reading. For example, with orientation 0 a reading of 100 gives
        // diff 100 and snaps to 90, while a reading of 30 is ignored. From -1, a reading of 330
        // snaps to 360 % 360 = 0.
        if ((diff > 60 || this.orientation == -1) && ((i + 45) / 90) * 90 % 360 != this.orientation) {
            this.orientation = ((i + 45) / 90) * 90 % 360;
            CameraSettings.cameraFacing = this.orientation;
            updateUiRotation();
        }
    }

    /**
     * Replaces the ask-tip (set to GONE) with the toast text and hides the toast after delay
     * milliseconds. The ask-tip is not made visible again here.
     */
    private void showToast(String msg, long delay) {
        if (PatchProxy.proxy(new Object[]{msg, new Long(delay)}, this, changeQuickRedirect, false, 1628, new Class[]{String.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        TextView textView = this.toastView;
        if (textView != null) {
            textView.setText(msg);
            this.toastView.setVisibility(0);
            this.askTipView.setVisibility(8);
            this.toastView.postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1692, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    if (NewYKCameraActivity.this.toastView != null) {
                        NewYKCameraActivity.this.toastView.setVisibility(8);
                    }
                }
            }, delay);
        }
    }

    /**
     * Starts at 800 ms, becomes 3800 for the special model or 1600 on API 23 and below, and is
     * then raised to at least 2000. The result is therefore 2000 or 3800.
     */
    private long getCaptureDelay() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1629, new Class[0], Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        long delay = 800L;
        if (HuaweiModelUtils.INSTANCE.isHuaweiSpecialModel()) {
            delay = 3800L;
        } else if (Build.VERSION.SDK_INT <= 23) {
            delay = 1600L;
        }
        if (delay < 2000) {
            return 2000L;
        }
        return delay;
    }

    /**
     * Ignored while paused. In state 3 it shows a wait toast. A request is also dropped when
     * capture is disabled or when less than getCaptureDelay has passed since the last accepted
     * capture. Math.abs makes a clock set backwards also count as too soon.
     */
    void takePicture() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1630, new Class[0], Void.TYPE).isSupported || this.isPaused) {
            return;
        }
        if (this.cameraState == 3) {
            showToast("请稍等，图片正在处理中", 2000L);
            return;
        }
        long captureDelay = getCaptureDelay();
        // For example, with a delay of 2000 and the last capture at 10000 ms, a tap at 11500 is
        // ignored and a tap at 12100 is accepted.
        if (!this.canCapture || Math.abs(System.currentTimeMillis() - this.lastCaptureTime) < captureDelay) {
            return;
        }
        // The timestamp is taken before capturing, so even a capture that later fails blocks the
        // next tap for the full delay.
        this.lastCaptureTime = System.currentTimeMillis();
        TimeTraceHolder.timeTrace.start();
        TimeTraceHolder.timeTrace.step("takePicture");
        NlogStatistics.onEventWithParams("NEW_CAMERA_CLICK_TAKE_PICTURE", "info_tag", SessionState.getInstance().getSource(), "type", "autoanswer", "cameraApiVersion", this.cameraApiVersion, "cameraState", CameraStatus.getInstance().getStatus());
        if (!HuaweiModelUtils.INSTANCE.isHuaweiSpecialModel()) {
            captureImage();
        } else {
            // The special model captures only after its countdown animation finishes. Every other
            // device captures immediately.
            startHuaweiCapture(s -> onHuaweiCaptureDone(s));
        }
    }

    private void onHuaweiCaptureDone(String s) {
        if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 1669, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        captureImage();
    }

    /**
     * Inflates the countdown stub the first time; after inflation the stub id no longer resolves,
     * so later calls skip this. It returns if the countdown is already playing. Otherwise it loads
     * the animation, clears old listeners so that only one callback fires, and calls
     * resultCallback with an empty string when the animation ends. A cancelled animation does not
     * call the callback.
     */
    private void startHuaweiCapture(final ResultCallback<String> resultCallback) {
        if (PatchProxy.proxy(new Object[]{resultCallback}, this, changeQuickRedirect, false, 1631, new Class[]{ResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        ViewStub viewStub = (ViewStub) findViewById(R.id.camera_huawei_smart);
        if (viewStub != null) {
            viewStub.setVisibility(0);
        }
        SecureLottieAnimationView secureLottieAnimationView = (SecureLottieAnimationView) findViewById(R.id.camera_countdown_anim);
        if (secureLottieAnimationView.isAnimating()) {
            return;
        }
        secureLottieAnimationView.setAnimation("anim/huawei_smartscreen_takephoto/data.json");
        secureLottieAnimationView.setImageAssetsFolder("anim/huawei_smartscreen_takephoto/images");
        secureLottieAnimationView.removeAllAnimatorListeners();
        secureLottieAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationCancel(Animator animator) {
                if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 1693, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onAnimationCancel(animator);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 1694, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onAnimationEnd(animator);
                resultCallback.callback("");
            }
        });
        secureLottieAnimationView.playAnimation();
    }

    /**
     * Records the start time and asks the view to capture. The outcome arrives later in
     * onPictureTaken or onPictureError. State 2 marks a capture in progress for onCameraError.
     */
    void captureImage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1632, new Class[0], Void.TYPE).isSupported || this.cameraView == null) {
            return;
        }
        this.captureStartTime = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= 24) {
            isInMultiWindowMode();
        }
        this.cameraView.captureImage();
        // The focus-failure event is sent with each capture while more than 5 consecutive failures
        // are counted.
        if (this.focusFailCount > 5) {
            NlogStatistics.onEventWithParams("NEW_" + (this.autoFocus ? "CAMERA_AUTO_FOCUS_FAILED" : "CAMERA_MANUL_FOCUS_FAILED"), "failcount", String.valueOf(this.focusFailCount), "cameraApiVersion", this.cameraApiVersion, "cameraState", CameraStatus.getInstance().getStatus());
        }
        this.cameraState = 2;
    }

    private boolean isManyQuestionsMode() {
        return this.cameraMode == 0;
    }

    private boolean isSystemCameraMode() {
        return this.cameraMode == 1;
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1633, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
    }

    /**
     * Resets the pause flag and the frame-log budget, and runs the permission check unless a
     * request or a result hand-off is in progress. In system-camera mode it stops there. Otherwise
     * it feeds a reading of 0 before enabling the listener, so that orientation starts at
     * portrait, and then recomputes the UI rotation.
     */
    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1634, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        this.isPaused = false;
        this.previewFramesLeft = 10;
        if (!this.permissionRequesting && !this.resultPending) {
            checkCameraPermission();
        }
        if (isSystemCameraMode()) {
            return;
        }
        OrientationEventListener orientationEventListener = this.orientationListener;
        if (orientationEventListener != null) {
            orientationEventListener.onOrientationChanged(0);
            this.orientationListener.enable();
        }
        updateUiRotation();
    }

    /**
     * In system-camera mode it returns before pausing the view, so isPaused is not set in that
     * mode. A picture waiting in state 3 moves to state 4.
     */
    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1635, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        logger.d("activity on pause", new Object[0]);
        if (isSystemCameraMode()) {
            return;
        }
        ZybCameraView zybCameraView = this.cameraView;
        if (zybCameraView != null) {
            zybCameraView.onPause();
        }
        if (this.cameraState == 3) {
            this.cameraState = 4;
        }
        this.isPaused = true;
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1636, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
        logger.v("CameraManyQuestionsActivity.onStop is called.", new Object[0]);
        OrientationEventListener orientationEventListener = this.orientationListener;
        if (orientationEventListener != null) {
            orientationEventListener.disable();
        }
    }

    /**
     * Key codes 24 and 25 are the volume up and volume down keys. They act as the shutter, subject
     * to the same throttle, and are consumed. Other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(keyCode), event}, this, changeQuickRedirect, false, 1637, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (keyCode != 24 && keyCode != 25) {
            return super.onKeyDown(keyCode, event);
        }
        takePicture();
        return true;
    }

    /**
     * Centers the marker on the touch point. Gravity 51 is TOP|LEFT, so the margins count from the
     * top-left corner. For example, x = 300 with a 240 px marker gives a left margin of 180.
     */
    @Override
    public void onFocusStart(boolean isAutoFocus, float x, float y) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isAutoFocus ? (byte) 1 : (byte) 0), Float.valueOf(x), Float.valueOf(y)}, this, changeQuickRedirect, false, 1638, new Class[]{Boolean.TYPE, Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        logger.v("onFocusStart, x=" + x + ",y=" + y + ",width=" + this.cameraView.getWidth() + ",height=" + this.cameraView.getHeight(), new Object[0]);
        if (this.focusImage == null) {
            return;
        }
        this.autoFocus = isAutoFocus;
        this.focusImage.setImageResource(R.drawable.focus_idle);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.focusImage.getLayoutParams();
        layoutParams.gravity = 51;
        layoutParams.leftMargin = ((int) x) - (this.focusSize / 2);
        layoutParams.topMargin = ((int) y) - (this.focusSize / 2);
        this.focusImage.setLayoutParams(layoutParams);
        this.focusImage.setVisibility(0);
        this.focusImage.clearAnimation();
        this.focusImage.startAnimation(this.focusAnim);
    }

    /**
     * A success resets the failure count, and a failure increments it. The marker is moved to the
     * focus point, shown with the matching image and hidden 300 ms later by hideFocusImage.
     */
    @Override
    public void onFocusEnd(boolean success, float x, float y) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(success ? (byte) 1 : (byte) 0), Float.valueOf(x), Float.valueOf(y)}, this, changeQuickRedirect, false, 1639, new Class[]{Boolean.TYPE, Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        logger.v("onFocusEnd, x=" + x + ",y=" + y + ",success=" + success, new Object[0]);
        if (this.focusImage == null) {
            return;
        }
        if (success) {
            this.focusFailCount = 0;
            this.focusImage.setImageResource(R.drawable.focus_success);
        } else {
            this.focusFailCount++;
            this.focusImage.setImageResource(R.drawable.focus_fail);
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.focusImage.getLayoutParams();
        layoutParams.gravity = 51;
        layoutParams.leftMargin = ((int) x) - (this.focusSize / 2);
        layoutParams.topMargin = ((int) y) - (this.focusSize / 2);
        this.focusImage.setLayoutParams(layoutParams);
        this.focusImage.setVisibility(0);
        this.focusImage.postDelayed(() -> hideFocusImage(), 300L);
    }

    private void hideFocusImage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1668, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.focusImage.clearAnimation();
        this.focusImage.setVisibility(8);
    }

    @Override
    public void playShutterAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1641, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The shutter cover is shown and fades out. When the fade-out ends, a fade-in is attached,
        // and at the end of that fade-in the cover is hidden again.
        final FrameLayout frameLayout = (FrameLayout) findViewById(R.id.shutter_cover);
        if (frameLayout != null) {
            Animation fadeOut = AnimationUtils.loadAnimation(this, R.anim.camera_shutter_fade_out);
            fadeOut.setAnimationListener(new Animation.AnimationListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 1695, new Class[]{Animation.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    Animation fadeIn = AnimationUtils.loadAnimation(NewYKCameraActivity.this, R.anim.camera_shutter_fade_in);
                    fadeIn.setAnimationListener(new Animation.AnimationListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onAnimationRepeat(Animation animation2) {
                        }

                        @Override
                        public void onAnimationStart(Animation animation2) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation2) {
                            if (PatchProxy.proxy(new Object[]{animation2}, this, changeQuickRedirect, false, 1696, new Class[]{Animation.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            frameLayout.setVisibility(8);
                        }
                    });
                    frameLayout.clearAnimation();
                    frameLayout.setAnimation(fadeIn);
                }
            });
            frameLayout.setVisibility(0);
            frameLayout.setAnimation(fadeOut);
        }
    }

    /**
     * The cost is measured from captureStartTime, which is then reset to 0 so that a later back
     * press is not logged as an abandoned capture. The crop screen is given the capture-file path,
     * not these bytes.
     */
    @Override
    public void onPictureTaken(byte[] decodedData) {
        if (PatchProxy.proxy(new Object[]{decodedData}, this, changeQuickRedirect, false, 1642, new Class[]{byte[].class}, Void.TYPE).isSupported) {
            return;
        }
        long cost = System.currentTimeMillis() - this.captureStartTime;
        this.captureStartTime = 0L;
        logger.d("picture cost: " + cost, new Object[0]);
        TimeTraceHolder.timeTrace.step("onPictureTaken");
        NlogStatistics.onEventWithParamsIfEnabled("NEW_CAMERA_TAKING_TIME", 100, "cost", String.valueOf(cost), "cameraApiVersion", this.cameraApiVersion, "cameraState", CameraStatus.getInstance().getStatus());
        NlogStatistics.onEventWithParamsIfEnabled("NEW_PICTURE_TAKEN_RESULT", 100, "errorCode", "0", "cameraApiVersion", this.cameraApiVersion, "cameraState", CameraStatus.getInstance().getStatus());
        this.cameraState = 3;
        goCropActivity(true, null);
    }

    /**
     * Error code 1 and error code 2 each log their own event, and only code 2 also records the
     * storage problem and shows a 4000 ms toast. State 5 lets takePicture accept a new capture
     * once the throttle delay has passed.
     */
    @Override
    public void onPictureError(int errorCode, String message) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(errorCode), message}, this, changeQuickRedirect, false, 1643, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.captureStartTime = 0L;
        NlogStatistics.onEventWithParamsIfEnabled("NEW_PICTURE_TAKEN_RESULT", 100, "errorCode", String.valueOf(errorCode), "errorMsg", message, "cameraApiVersion", this.cameraApiVersion, "cameraState", CameraStatus.getInstance().getStatus());
        if (errorCode == 1) {
            NlogStatistics.onEventWithParams("NEW_LIVE_CAMERA_TAKE_DATA_NULL", "cameraApiVersion", this.cameraApiVersion, "cameraState", CameraStatus.getInstance().getStatus());
        } else if (errorCode == 2) {
            NlogStatistics.onEventWithParams("NEW_CAMERA_NO_SD", "cameraApiVersion", this.cameraApiVersion, "cameraState", CameraStatus.getInstance().getStatus());
            StatTracker.getTracker("CAMERA_BACK").put("nosd", true);
            showToast("图片存储失败，请先检查手机存储空间是否足够，或者SD卡是否故障，然后再重试", 4000L);
        }
        this.cameraState = 5;
    }

    /**
     * Crops with the default options; useDefaultCrop is passed as false.
     */
    private void goCropActivity(boolean fromCamera, Uri uri) {
        if (PatchProxy.proxy(new Object[]{new Byte(fromCamera ? (byte) 1 : (byte) 0), uri}, this, changeQuickRedirect, false, 1644, new Class[]{Boolean.TYPE, Uri.class}, Void.TYPE).isSupported) {
            return;
        }
        goCropActivityWithOptions(fromCamera, uri, false);
    }

    /**
     * PAPER_UPLOAD uses a reduced crop setup with auto-crop off and a fixed blur value of 1000.
     * Every other photo id turns off the guide preference and takes the blur value from
     * preferences, the width and quality from PhotoConfig, and the crop ratio from
     * INPUT_CROP_RATIO, which defaults to Float.MAX_VALUE when absent.
     */
    private void goCropActivityWithOptions(boolean fromCamera, Uri originalUri, boolean useDefaultCrop) {
        Intent cropIntent;
        if (PatchProxy.proxy(new Object[]{new Byte(fromCamera ? (byte) 1 : (byte) 0), originalUri, new Byte(useDefaultCrop ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1645, new Class[]{Boolean.TYPE, Uri.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        String absolutePath = PhotoFiles.getCaptureFile(this.photoId).getAbsolutePath();
        logger.d("cameraPlus", "new goCropActivity, filePath:" + absolutePath);
        if (this.photoId == PhotoUtils.PhotoId.PAPER_UPLOAD) {
            cropIntent = new CropIntentBuilder(this, true).setImagePath(absolutePath).setAutoCrop(false).setPhotoIdName(this.photoId.name()).setFromShutter(this.fromShutter).setBlurValue(1000).build();
        } else {
            PreferenceUtils.putBoolean(PhotoPreference.KEY_PHOTO_SHOW_GUIDE, false);
            int blur = PreferenceUtils.getInt(CommonPreference.PHOTO_BLUR);
            cropIntent = new CropIntentBuilder(this, true).setImagePath(absolutePath).setBlurValue(blur).setMaxWidth(PhotoConfig.photoWidth).setQuality(PhotoConfig.photoQuality).setShowGuide(false).setFromCamera(fromCamera).setRotateAngle(0).setNeedTip(this.needTip).setPhotoIdName(this.photoId.name()).setCropType(this.cropType).setCropRatio(getIntent().getFloatExtra("INPUT_CROP_RATIO", Float.MAX_VALUE)).setFromShutter(this.fromShutter).setCropMode(this.cropMode).setExtraText("").setNoNeedCrop(this.noNeedCrop).build();
        }
        // 536870912 is FLAG_ACTIVITY_SINGLE_TOP. The crop screen answers with request code 1002,
        // and a picture waiting in state 3 moves to state 4.
        cropIntent.setFlags(536870912);
        startActivityForResult(cropIntent, 1002);
        if (this.cameraState == 3) {
            this.cameraState = 4;
        }
        overridePendingTransition(R.anim.camera_landing_page_fade_in, R.anim.camera_landing_page_fade_out);
    }

    /**
     * Stores the camera API version, which every later event carries. On success it refreshes the
     * flash icon after 300 ms, reports device info and warns when autofocus is missing. On a
     * permission-denied failure confirmed by the strict check, it shows the settings dialog; any
     * other failure switches to the system camera with request code 103.
     */
    @Override
    public void onCameraOpenResult(int cameraAPI, boolean success, String message) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(cameraAPI), new Byte(success ? (byte) 1 : (byte) 0), message}, this, changeQuickRedirect, false, 1646, new Class[]{Integer.TYPE, Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.cameraApiVersion = String.valueOf(cameraAPI);
        if (success) {
            this.cameraView.postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1697, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    NewYKCameraActivity.this.refreshFlashImage();
                }
            }, 300L);
            NlogStatistics.onEventWithParams("NEW_CAMERA_PREVIEW_READY", "cameraApiVersion", this.cameraApiVersion, "cameraState", CameraStatus.getInstance().getStatus());
            reportDeviceInfo();
            if (!this.cameraView.isSupportAutoFocus()) {
                showToast("您的设备不支持对焦\n请适当远离作业题，保证文字尽量清晰", 3700L);
            }
        } else {
            if (message != null && message.contains("Permission Denied") && !PermissionCheck.strictCheck(this, "android.permission.CAMERA")) {
                if (this.cameraView != null) {
                    showPermissionDeniedDialog();
                }
            } else {
                this.canCapture = false;
                this.cameraMode = 1;
                startActivityForResult(SystemCameraActivity.createIntent(this, this.photoId), 103);
                reportDeviceInfo();
            }
            NlogStatistics.onEventWithParams("NEW_CAMERA_OPEN_FAIL", "err", message, "cameraApiVersion", this.cameraApiVersion, "cameraState", CameraStatus.getInstance().getStatus());
        }
    }

    @Override
    public void onCameraClosed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1647, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        logger.v("onCameraClose is called in CameraManyQuestionsActivity.", new Object[0]);
        NlogStatistics.onEventWithParams("NEW_CAMERA_ON_CAMERA_CLOSE", "cameraApiVersion", this.cameraApiVersion, "cameraState", CameraStatus.getInstance().getStatus());
    }

    /**
     * The toast appears only when the error happens during a capture (state 2). Every error is
     * logged.
     */
    @Override
    public void onCameraError(int cameraAPI, int errorCode, String msg) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(cameraAPI), Integer.valueOf(errorCode), msg}, this, changeQuickRedirect, false, 1648, new Class[]{Integer.TYPE, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        logger.v("onCameraError: cameraAPI:%d %d %s.", Integer.valueOf(cameraAPI), Integer.valueOf(errorCode), msg);
        if (this.cameraState == 2) {
            showToast("相机发生未知错误，请先返回，稍后重新进入拍照页重试", 4000L);
        }
        NlogStatistics.onEventWithParams("NEW_CAMERA_ERROR_MSG", "errorCode", "" + errorCode, "errorMsg", msg, "cameraApiVersion", this.cameraApiVersion, "cameraState", CameraStatus.getInstance().getStatus());
    }

    @Override
    public void onPreviewStarted() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1649, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        logger.v("onPreviewStart is called in CameraManyQuestionsActivity.", new Object[0]);
        refreshFlashImage();
    }

    /**
     * Logs the buffer size for the first few frames after resume. A frame is converted only when
     * one was requested through pendingFrame.
     */
    @Override
    public void onPreviewFrame(byte[] data, int format, int width, int height) {
        if (PatchProxy.proxy(new Object[]{data, Integer.valueOf(format), Integer.valueOf(width), Integer.valueOf(height)}, this, changeQuickRedirect, false, 1650, new Class[]{byte[].class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.previewFramesLeft > 0) {
            logger.v("onPreviewFrame is called, argb data buffer length=" + data.length + ",width:" + width + ",height:" + height, new Object[0]);
            this.previewFramesLeft += -1;
        }
        if (data == null || !this.pendingFrame) {
            return;
        }
        this.pendingFrame = false;
        // Format 42 is copied straight into a width by height ARGB_8888 bitmap, so the buffer must
        // hold width times height times 4 bytes. For example, 640x480 needs 1228800 bytes, and
        // copyPixelsFromBuffer throws when the buffer is shorter.
        if (format == 42) {
            this.previewBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            this.previewBitmap.copyPixelsFromBuffer(ByteBuffer.wrap(data));
            onPreviewBitmap(this.previewRotation, this.previewBitmap);
            return;
        }
        onPreviewBitmap(this.previewRotation, (Bitmap) null);
    }

    /**
     * Reacts only in flash mode 0. A light value of 1 makes the flash button blink, and the first
     * time ever it also shows the light tip for 3000 ms and stores that it was shown. Any other
     * value restores the static icon.
     */
    @Override
    public void onCameraLightChange(int lightValue) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(lightValue)}, this, changeQuickRedirect, false, 1651, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        int flashMode = this.cameraView.getFlashMode();
        this.flashOn = lightValue == 1;
        logger.d("onCameraLightChange====>" + lightValue);
        if (flashMode == 0) {
            if (this.flashOn) {
                StatTracker.getTracker("CAMERA_FLASH_TIP").count("show");
                startFlashAnim();
                if (this.needNewLightTip) {
                    this.needNewLightTip = false;
                    PreferenceUtils.putBoolean(CameraPreference.KEY_CAMERA_SHOW_LIGHT_NEW, true);
                    this.lightTipShown = true;
                    rotateLightTip(this.uiRotation);
                    this.flashButton.postDelayed(() -> hideLightTip(), 3000L);
                    return;
                }
                return;
            }
            resetFlashState();
        }
    }

    /**
     * Runs 3000 ms after the tip appears. It is harmless if the tip was already hidden by a flash
     * tap.
     */
    private void hideLightTip() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1667, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        hideLightTipIfShown();
    }

    /**
     * Safe to call repeatedly: it acts only while lightTipShown is true and clears that flag.
     */
    private void hideLightTipIfShown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1652, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.lightTipShown) {
            this.lightTipShown = false;
            this.lightTipTop.setVisibility(8);
            this.lightTipTopLeft.setVisibility(8);
        }
    }

    /**
     * The animation drawable is loaded once and then reused, so that resetFlashState can stop the
     * same instance.
     */
    private void startFlashAnim() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1653, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.flashAnim == null) {
            this.flashAnim = (AnimationDrawable) getResources().getDrawable(R.drawable.camera_flash_btn_anim_new);
        }
        this.flashButton.setImageDrawable(this.flashAnim);
        this.flashAnim.start();
    }

    /**
     * In low light the blinking animation wins over the mode icon. Otherwise mode 0 shows the off
     * icon and any other mode shows the torch icon. cameraView must already be set.
     */
    private void refreshFlashImage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1654, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.flashOn) {
            startFlashAnim();
            return;
        }
        int flashMode = this.cameraView.getFlashMode();
        RotateAnimImageView rotateAnimImageView = this.flashButton;
        if (rotateAnimImageView != null) {
            rotateAnimImageView.setImageResource(flashMode == 0 ? R.drawable.camera_flash_off_new : R.drawable.camera_flash_torch_new);
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    /**
     * Sent once per install; the KEY_CAMERA_DEVICE_INFO_SENDED preference blocks repeats. The
     * memory class is multiplied by 1024, so 256 becomes 262144. "flash" is 1 when flash is not
     * supported. The picture size is sent as width-height, or as an empty string when unknown.
     */
    private void reportDeviceInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1657, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!PreferenceUtils.getBoolean(CameraPreference.KEY_CAMERA_DEVICE_INFO_SENDED) && this.cameraView != null) {
            int memoryClass = ((ActivityManager) getSystemService("activity")).getMemoryClass() * 1024;
            int noFlash = this.cameraView.isSupportFlash() ? 0 : 1;
            int supportAutoFocus = this.cameraView.isSupportAutoFocus() ? 1 : 0;
            int supportFocusArea = this.cameraView.isSupportFocusArea() ? 1 : 0;
            PictureSize pictureSize = this.cameraView.getPictureSize();
            String sizeText = pictureSize != null ? pictureSize.getWidth() + "-" + pictureSize.getHeight() : "";
            NlogStatistics.onEventWithParams("NEW_CAMERA_DEVICE_INFO", "memory", String.valueOf(memoryClass), "flash", String.valueOf(noFlash), "autofocus", String.valueOf(supportAutoFocus), "manulfocus", String.valueOf(supportFocusArea), "picsize", sizeText, "cameraApiVersion", this.cameraApiVersion, "cameraState", CameraStatus.getInstance().getStatus());
            PreferenceUtils.putBoolean(CameraPreference.KEY_CAMERA_DEVICE_INFO_SENDED, true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 1658, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        this.resultPending = false;
        if (requestCode == 1002) {
            // -1 is RESULT_OK, and 100 is a second success code from the crop screen. The image
            // bytes from the result overwrite the capture file, and the same result code is
            // forwarded with that path. Without data, the activity still finishes but sets no
            // result.
            if (resultCode == -1 || resultCode == 100) {
                if (data != null) {
                    this.photoId.ordinal();
                    Intent intent = new Intent();
                    File captureFile = PhotoFiles.getCaptureFile(this.photoId);
                    FileUtils.writeBytes(captureFile.getAbsolutePath(), ByteArrayTransfer.getBytesExtra(data, "RESULT_DATA_IMAGE_DATA", "RESULT_DATA_BUNDLE"));
                    intent.putExtra("RESULT_DATA_FILE_PATH", captureFile.getAbsolutePath());
                    setResult(resultCode, intent);
                }
                finish();
                return;
            }
            // A cancelled crop in system-camera mode relaunches the system camera and marks a
            // hand-off as pending. In in-app mode, nothing happens and the live preview stays up.
            if (resultCode == 0 && isSystemCameraMode()) {
                this.resultPending = true;
                startActivityForResult(SystemCameraActivity.createIntent(this, this.photoId), 103);
                return;
            }
            return;
        }
        // Gallery result, request code 101. On success it copies the picked image into the capture
        // file and opens the crop screen with fromCamera false.
        if (requestCode == 101) {
            if (resultCode == -1) {
                List<Uri> selectedUris = GalleryPicker.getSelectedUris(data);
                logEvent("CAMERA_GALLERY_PICKED");
                this.resultPending = true;
                File captureFile2 = PhotoFiles.getCaptureFile(this.photoId);
                // A selection is only used when exactly one image was picked. Any other count
                // passes a null Uri to the copier. A copy failure shows a toast and clears
                // resultPending.
                Uri selectedUri = selectedUris.size() == 1 ? selectedUris.get(0) : null;
                try {
                    GalleryFileCopier.copy(this, selectedUri, captureFile2);
                    goCropActivity(false, selectedUri);
                    return;
                } catch (Throwable unused) {
                    this.resultPending = false;
                    DialogUtil.showToast("读取失败，请稍后重试！");
                    return;
                }
            }
            // Any result other than RESULT_OK from the gallery counts as a cancel, and the camera
            // stays open.
            logEvent("CAMERA_GALLERY_CANCEL");
            return;
        }
        // System camera result, request code 103. A taken photo goes to the crop screen as if it
        // came from the camera. A cancel closes this activity.
        if (requestCode == 103) {
            if (resultCode == -1) {
                logEvent("CAMERA_SYS_TAKE");
                goCropActivity(true, null);
                this.resultPending = true;
            } else {
                logEvent("CAMERA_SYS_CANCEL");
                finish();
            }
        }
    }

    /**
     * A non-zero captureStartTime means a photo was requested but never arrived, so the back press
     * logs error code 99 and clears it.
     */
    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1659, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onBackPressed();
        NlogStatistics.onEventWithParamsIfEnabled("NEW_CAMERA_STAT_BACK", 100, "cameraApiVersion", this.cameraApiVersion, "cameraState", CameraStatus.getInstance().getStatus());
        if (this.captureStartTime > 0) {
            NlogStatistics.onEventWithParamsIfEnabled("NEW_PICTURE_TAKEN_RESULT", 100, "errorCode", "99", "cameraApiVersion", this.cameraApiVersion, "cameraState", CameraStatus.getInstance().getStatus());
            this.captureStartTime = 0L;
        }
    }

    @Override
    public void onPermissionsGranted() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1661, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        logger.v("onPermissionsSuccess is called.", new Object[0]);
    }

    /**
     * Posts the dialog through runOnUiThread, which runs it immediately when already on the UI
     * thread and otherwise queues it.
     */
    @Override
    public void onPermissionsFailed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1662, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        logger.v("onPermissionsFailure is called.", new Object[0]);
        runOnUiThread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1680, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                NewYKCameraActivity.this.showPermissionDeniedDialog();
            }
        });
    }

    /**
     * The left button finishes the activity. The right button clears permissionRequesting, so that
     * the next onResume checks again, and opens this app's system settings page. The dialog is
     * skipped once the activity is finishing.
     */
    public void showPermissionDeniedDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1663, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        MessageDialogBuilder builder = this.dialogBuilder.messageDialog(this);
        ((MessageDialogBuilder) builder.title("温馨提示").message("获取相机权限失败，\r\n请前往系统设置允许学习助手使用相机").leftButton("取消")).rightButton("去设置");
        builder.setListener(new DialogUtil.ButtonClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void OnLeftButtonClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1681, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                NewYKCameraActivity.this.finish();
            }

            @Override
            public void OnRightButtonClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1682, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                NewYKCameraActivity.this.permissionRequesting = false;
                NewYKCameraActivity.this.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", NewYKCameraActivity.this.getPackageName(), null)));
            }
        });
        if (!isFinishing()) {
            builder.show();
        }
    }

    /**
     * Direction 1 steps forward and direction 2 steps back through rotationSteps; any other value
     * keeps the rotation. A new frame is requested only when the rotation actually changes.
     */
    @Override
    public void onRotationStep(int direction) {
        if (PatchProxy.proxy(new Object[]{new Integer(direction)}, this, changeQuickRedirect, false, 1664, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        int rotation = this.previewRotation;
        if (direction == 1) {
            rotation = nextRotation(1);
        } else if (direction == 2) {
            rotation = nextRotation(-1);
        }
        if (rotation != this.previewRotation) {
            this.previewRotation = rotation;
            this.pendingFrame = true;
        }
    }

    /**
     * params must come in key/value pairs. The log line joins them as "event->key,k->v", with the
     * trailing comma dropped. For example, key "a" with {"x","1"} logs "event->a,x->1". The raw
     * key and params are then forwarded to the nlog service.
     */
    @Override
    public void logStatEvent(String key, String... params) {
        if (PatchProxy.proxy(new Object[]{key, params}, this, changeQuickRedirect, false, 1665, new Class[]{String.class, String[].class}, Void.TYPE).isSupported) {
            return;
        }
        StringBuilder sb = new StringBuilder("event");
        sb.append("->").append(key).append(",");
        for (int i = 0; i < params.length; i += 2) {
            sb.append(params[i]).append("->").append(params[i + 1]).append(",");
        }
        logger.v(sb.substring(0, sb.length() - 1), new Object[0]);
        this.nlogService.onNlogStatEvent(key, params);
    }

    /**
     * Finds previewRotation in rotationSteps and moves one position, clamped to the ends. If it is
     * not found, the index stays 0 and the first step is returned. For example, with {0,90,180}
     * and a current value of 90, a direction of 1 gives 180 and -1 gives 0, while 180 moving
     * forward stays 180. A list with one or no entries keeps the current rotation.
     */
    private int nextRotation(int direction) {
        int[] steps = this.rotationSteps;
        if (steps == null) {
            return 0;
        }
        int index = 0;
        int i = 0;
        while (true) {
            int[] current = this.rotationSteps;
            if (i >= current.length) {
                break;
            }
            if (current[i] == this.previewRotation) {
                index = i + direction;
                break;
            }
            i++;
        }
        int[] all = this.rotationSteps;
        if (all.length > 1) {
            if (index < 0) {
                index = 0;
            }
            if (index > all.length - 1) {
                index = all.length - 1;
            }
            return all[index];
        }
        return this.previewRotation;
    }

    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1666, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.finish();
    }
}
