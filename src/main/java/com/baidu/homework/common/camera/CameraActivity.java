/*
 * Runs a full-screen custom camera screen that captures or picks a photo, sends it through a crop
 * screen and returns the resulting file path to the caller. The static builders put the launch
 * options into an Intent. onCreate reads them, sets the capture mode and builds a CameraPreview
 * whose focus, status and picture callbacks come back to this activity. A capture or a gallery
 * pick goes to openCropPage, and onActivityResult writes the cropped bytes to the capture file
 * before finishing. The activityAction field is kept across recreation and decides whether the
 * lifecycle methods drive the preview or leave a system-camera or crop flow alone.
 */
package com.baidu.homework.common.camera;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.RectF;
import android.hardware.Camera;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.logging.Logger;
import com.baidu.homework.common.camera.core.RotateAnimImageView;
import com.baidu.homework.common.camera.core.RotateAnimUtils;
import com.baidu.homework.common.stat.NlogStatistics;
import com.baidu.homework.common.photo.PhotoCropActivity;
import com.baidu.homework.common.photo.PhotoUtils;
import com.baidu.homework.common.photo.core.PhotoPreference;
import com.baidu.homework.common.photo.core.PhotoPicker;
import com.baidu.homework.common.photo.core.PhotoConfig;
import com.baidu.homework.common.photo.core.PhotoFiles;
import com.baidu.homework.common.ui.dimen.DensityUtils;
import com.baidu.homework.common.utils.DateRangeUtils;
import com.baidu.homework.common.utils.FileUtils;
import com.baidu.homework.common.utils.PreferenceUtils;
import com.baidu.homework.livecommon.base.YKBaseActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.R;
import com.dradenor.nlog.statistics.StatTracker;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.Date;

public class CameraActivity extends YKBaseActivity implements CameraCallbacks.FocusListener, CameraCallbacks.CameraStatusCallback, CameraCallbacks.PictureTakenCallback {
    /**
     * Every method first calls PatchProxy.proxy with this field and a numeric id. When the result
     * reports isSupported, the method returns that result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    static Logger logger = Logger.getLogger("CameraActivity");
    private static final String STATE_ACTIVITY_ACTION = "STATE_ACTIVITY_ACTION";
    private static final String INPUT_ORITATION = "INPUT_ORITATION";
    private static final String INPUT_PHOTO_ID = "INPUT_PHOTO_ID";
    private static final String INPUT_NEED_TIP = "INPUT_NEED_TIP";
    private static final String IS_FROM_WORD_SEARCH = "IS_FROM_WORD_SEARCH";
    private static final String INPUT_SCAN_CODE_SHOW = "INPUT_SCAN_CODE_SHOW";
    private static final String INPUT_SCAN_CODE_BOOK_ID = "INPUT_SCAN_CODE_BOOK_ID";
    private static final String INPUT_LIVE_HOMEWORK = "INPUT_LIVE_HOMEWORK";
    private static final String INPUT_NO_NEEDCUT = "INPUT_NO_NEEDCUT";
    private static final String INPUT_CROP_RATIO = "INPUT_CROP_RATIO";
    private static final String INPUT_DEFAULT_LANDSCAPE_UI = "INPUT_DEFAULT_LANDSCAPE_UI";
    private static final String INPUT_FIX_PORTRAIT = "INPUT_FIX_PORTRAIT";
    private static final String show_gallery = "show_gallery";

    boolean paused;
    boolean particleAdShown;
    /**
     * Holds one of CAPTURE, SYSTEM_CAMERA or CROP. It is saved in onSaveInstanceState and restored
     * in onCreate, so a recreated activity keeps the flow it was in.
     */
    private int activityAction = CAPTURE;
    private static final int CAPTURE = 0;
    private static final int SYSTEM_CAMERA = 1;
    private static final int CROP = 2;
    CameraPreview cameraPreview = null;
    private ImageView focusImage = null;
    private Animation focusAnimation = null;
    View guideLayout = null;
    private OrientationEventListener orientationListener = null;
    /**
     * This default is replaced in setupViews by the pixel size of 80dp. The focus image is sized
     * and centred with this value.
     */
    private int focusSize = 200;
    private PhotoUtils.PhotoId photoId = PhotoUtils.PhotoId.HOMEWORK;
    private boolean autoFocus = false;
    private boolean needTip = true;
    private boolean fromWordSearch = false;
    private boolean scanCodeShow = false;
    private int scanCodeBookId;
    /**
     * Counts consecutive failed focus results and resets on any success. takePicture reports it
     * once it goes above 5, which means after six failures in a row.
     */
    private int focusFailCount = 0;
    private boolean showGallery = true;
    private long captureStartTime = 0;
    private boolean liveHomework = false;
    private boolean defaultLandscapeUi = false;

    public static Intent createIntent(Context context, PhotoUtils.PhotoId photoId) {
        // The builder uses capture-mode value 0 and sets no gallery flag, so onCreate falls back
        // to showing the gallery.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, photoId}, null, changeQuickRedirect, true, 1481, new Class[]{Context.class, PhotoUtils.PhotoId.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent intent = new Intent(context, CameraActivity.class);
        intent.putExtra(INPUT_ORITATION, 0);
        intent.putExtra(INPUT_PHOTO_ID, photoId.name());
        return intent;
    }

    /**
     * Builds on createIntent, so capture-mode 0 still applies, and adds only the gallery flag.
     */
    public static Intent createIntentShowGallery(Context context, PhotoUtils.PhotoId photoId, boolean showGallery) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, photoId, new Byte(showGallery ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1482, new Class[]{Context.class, PhotoUtils.PhotoId.class, Boolean.TYPE}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent intent = createIntent(context, photoId);
        intent.putExtra(show_gallery, showGallery);
        return intent;
    }

    /**
     * openCropPage tests for the presence of this crop-ratio extra, not its value. Any intent from
     * this builder therefore takes the ratio variant of the crop intent.
     */
    public static Intent createIntentWithCropRatio(Context context, PhotoUtils.PhotoId photoId, boolean showGallery, float cropRatio) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, photoId, new Byte(showGallery ? (byte) 1 : (byte) 0), new Float(cropRatio)}, null, changeQuickRedirect, true, 1484, new Class[]{Context.class, PhotoUtils.PhotoId.class, Boolean.TYPE, Float.TYPE}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent intent = createIntentShowGallery(context, photoId, showGallery);
        intent.putExtra(INPUT_CROP_RATIO, cropRatio);
        return intent;
    }

    /**
     * Delegates to the scan-code builder with scanning off and book id 0. The result uses
     * capture-mode 1, unlike createIntent.
     */
    public static Intent createDefaultIntent(Context context, PhotoUtils.PhotoId photoId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, photoId}, null, changeQuickRedirect, true, 1486, new Class[]{Context.class, PhotoUtils.PhotoId.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        return createScanCodeIntent(context, photoId, false, 0);
    }

    /**
     * Sets capture-mode 1 together with the scan-code flags. onCameraReady shows the scan button
     * only when the flag here and the stored scan-code preference are both true.
     */
    public static Intent createScanCodeIntent(Context context, PhotoUtils.PhotoId photoId, boolean scanCodeShow, int scanCodeBookId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, photoId, new Byte(scanCodeShow ? (byte) 1 : (byte) 0), new Integer(scanCodeBookId)}, null, changeQuickRedirect, true, 1488, new Class[]{Context.class, PhotoUtils.PhotoId.class, Boolean.TYPE, Integer.TYPE}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent intent = new Intent(context, CameraActivity.class);
        intent.putExtra(INPUT_ORITATION, 1);
        intent.putExtra(INPUT_PHOTO_ID, photoId.name());
        intent.putExtra(INPUT_SCAN_CODE_SHOW, scanCodeShow);
        intent.putExtra(INPUT_SCAN_CODE_BOOK_ID, scanCodeBookId);
        return intent;
    }

    /**
     * Sets the same capture-mode 1 as the scan-code builder, with a gallery flag and no scan-code
     * extras.
     */
    public static Intent createIntentFromActivity(Activity context, PhotoUtils.PhotoId photoId, boolean showGallery) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, photoId, new Byte(showGallery ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1493, new Class[]{Activity.class, PhotoUtils.PhotoId.class, Boolean.TYPE}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent intent = new Intent(context, CameraActivity.class);
        intent.putExtra(INPUT_ORITATION, 1);
        intent.putExtra(INPUT_PHOTO_ID, photoId.name());
        intent.putExtra(show_gallery, showGallery);
        return intent;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.proxy(new Object[]{outState}, this, changeQuickRedirect, false, 1494, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onSaveInstanceState(outState);
        // Persisting the action lets a recreated activity know it had handed off to the system
        // camera or the crop screen. In that case onCreate builds no preview.
        outState.putInt(STATE_ACTIVITY_ACTION, activityAction);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1495, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Without an intent there are no options to read, so the activity closes at once.
        if (intent == null) {
            finish();
            return;
        }
        if (!TextUtils.isEmpty(intent.getStringExtra(INPUT_PHOTO_ID))) {
            // valueOf throws IllegalArgumentException for a name that is not a PhotoId constant.
            // An absent or empty extra keeps the HOMEWORK default.
            photoId = PhotoUtils.PhotoId.valueOf(intent.getStringExtra(INPUT_PHOTO_ID));
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // 0 is passed by createIntent and 1 by the scan-code and from-activity builders;
        // CameraSettings decides from this value whether photo or video mode applies.
        int captureMode = intent.getIntExtra(INPUT_ORITATION, 0);
        needTip = intent.getBooleanExtra(INPUT_NEED_TIP, true);
        fromWordSearch = intent.getBooleanExtra(IS_FROM_WORD_SEARCH, false);//是否从英语查词进入相机界面
        scanCodeShow = intent.getBooleanExtra(INPUT_SCAN_CODE_SHOW, false);
        scanCodeBookId = intent.getIntExtra(INPUT_SCAN_CODE_BOOK_ID, 0);
        showGallery = intent.getBooleanExtra(show_gallery, true);//function: 是否显示相册的小图。
        liveHomework = intent.getBooleanExtra(INPUT_LIVE_HOMEWORK, false);
        defaultLandscapeUi = intent.getBooleanExtra(INPUT_DEFAULT_LANDSCAPE_UI, false);
        CameraSettings.setCaptureMode(captureMode);

        // Reset to CAPTURE first, then overridden by the saved action when the activity is being
        // recreated.
        activityAction = CAPTURE;
        if (savedInstanceState != null) {
            activityAction = savedInstanceState.getInt(STATE_ACTIVITY_ACTION);
        }

        // The layout is chosen by mode: portrait with one layout in photo mode, landscape with
        // another in video mode. The findViewById calls after this depend on whichever layout was
        // set.
        if (isCaptureMode()) {
            if (CameraSettings.isPhotoMode()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                setContentView(R.layout.common_activity_camera);
            }
            if (CameraSettings.isVideoMode()) {
                StatTracker.getTracker("CAMERA_BACK").put("focusFailed", "false");
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                setContentView(R.layout.common_activity_camera_landscape);
            }
            cameraPreview = new CameraPreview(this, photoId);
            ViewGroup root = findViewById(R.id.preview);
            root.addView(cameraPreview);
            cameraPreview.setFocusCallback(this);
            cameraPreview.setPictreTakenCallback(this);
            cameraPreview.setCameraStatusCallback(this);
            // The preview writes the shot to the same capture file that onPictureTaken and
            // onActivityResult later read.
            cameraPreview.setPhotoPath(PhotoFiles.getCaptureFile(photoId).getAbsolutePath());
            setupViews();
            // The listener is created here but enabled only in onResume and disabled in onPause,
            // so sensor updates arrive only while the screen is in the foreground.
            orientationListener = new OrientationEventListener(this) {
                @Override
                public void onOrientationChanged(int orientation) {
                    if (PatchProxy.proxy(new Object[]{orientation}, this, changeQuickRedirect, false, 1528, new Class[]{int.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    handleOrientation(orientation, false);
                }
            };
        }
    }

    /**
     * -1 marks that no orientation has been applied yet. handleOrientation then accepts the first
     * reading whatever its difference.
     */
    private int currentRotation = -1;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (PatchProxy.proxy(new Object[]{newConfig}, this, changeQuickRedirect, false, 1496, new Class[]{Configuration.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onConfigurationChanged(newConfig);
        // Configuration.ORIENTATION_PORTRAIT is 1 and ORIENTATION_LANDSCAPE is 2. Capture mode 0
        // therefore reacts only to portrait and mode 1 only to landscape, and any other change is
        // ignored.
        if (newConfig.orientation != (CameraSettings.captureMode + 1)) {
            return;
        }
        handleOrientation(newConfig.orientation, false);
        // The preview is reattached after the rotation is applied, so it rebinds to the camera for
        // the new configuration.
        cameraPreview.reAttachWithCamera();
    }

    void reportEvent(String event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 1497, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Analytics events from this activity are sent only in video mode. In photo mode the call
        // does nothing.
        if (CameraSettings.isVideoMode()) {
            NlogStatistics.onEvent(event);
        }
    }

    private void setupViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1498, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // From here the method needs the layout set in onCreate. It looks up buttons that exist in
        // both camera layouts.
        focusSize = DensityUtils.dp2px(80f);
        // GONE removes gallery and flash from the layout for word search. The showGallery check
        // below uses INVISIBLE, which keeps the gallery's space in the bar.
        if (fromWordSearch) {//（从英语查词进入相机界面）if fromWordSearch is true, don't has the gallery and flash view
            findViewById(R.id.gallery).setVisibility(View.GONE);
            findViewById(R.id.flash).setVisibility(View.GONE);
        }
        if (!showGallery) {//if showGallery is false, don't has the gallery view
            findViewById(R.id.gallery).setVisibility(View.INVISIBLE);
        }
        focusImage = findViewById(R.id.focus_image);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(focusSize, focusSize);
        focusImage.setLayoutParams(layoutParams);
        focusAnimation = AnimationUtils.loadAnimation(this, R.anim.focusing);
        focusAnimation.setFillAfter(true);
        findViewById(com.syronix.arc.R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1537, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                reportEvent("CAMERA_CLICK_CANCLE");
                // The surface teardown is called directly before leaving, so the camera is
                // released before the back navigation begins.
                cameraPreview.surfaceDestroyed(null);
                onBackPressed();
                overridePendingTransition(0, 0);
            }
        });
        // Gallery button
        findViewById(R.id.gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1538, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Opening the gallery while the guide is up dismisses it first and shows the ask
                // tips, the same way hideGuide ends the guide.
                if (guideShowing && guideLayout != null) {
                    guideLayout.setVisibility(View.GONE);
                    guideShowing = false;
                    showAskTips();
                }
                reportEvent("CAMERA_CLICK_GALLERY");
                // Request code 101 is handled in onActivityResult, which copies the picked image
                // into the capture file. A false return means no picker could be launched, and
                // that is reported.
                boolean ret = new PhotoPicker().pickPhoto(CameraActivity.this, 101);
                if (!ret) {
                    reportEvent("CAMERA_NO_GALLERY");
                }
            }
        });

        // Take button
        findViewById(R.id.take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1539, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                takePicture();
            }
        });

        final RotateAnimImageView flash = (RotateAnimImageView) (findViewById(R.id.flash));
        flash.setImageResource(R.drawable.camera_flash_off);
        flash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1540, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The preview cycles to its next flash mode. The icon is then looked up by name:
                // mode "auto" maps to drawable camera_flash_auto. A null mode leaves the icon
                // unchanged.
                cameraPreview.changeFlashMode();
                String flashName = cameraPreview.getCurrentFlashMode();
                if (flashName != null) {
                    Resources resources = getResources();
                    int resId = resources.getIdentifier("drawable/camera_flash_" + flashName, null, getApplicationContext().getPackageName());
                    ((RotateAnimImageView) v).setImageResource(resId);

                    // Switching to torch in video mode reports the click only if the low-light tip
                    // was visible. It then calls onLightLow(false), whose non-off branch hides
                    // that tip.
                    if (CameraSettings.isVideoMode() && flashName == Camera.Parameters.FLASH_MODE_TORCH) {
                        if (findViewById(R.id.camera_light_tip).getVisibility() == View.VISIBLE) {
                            reportEvent("CAMERA_CLICK_FLASH");
                        }
                        onLightLow(false);
                    }
                }
            }
        });

        RotateAnimImageView scancodeBtn = findViewById(R.id.scan_code);
        RelativeLayout cameraBar = findViewById(R.id.camera_control_bar);
        cameraBar.setClickable(true);
        // The rotated guide appears only in video mode and only until the preference is set. The
        // preference is written right away, so the guide shows once even if the activity closes
        // mid-animation.
        if (CameraSettings.isVideoMode()) {
            if (!PreferenceUtils.getBoolean(CameraPreference.KEY_IS_SHOW_HORIZONTAL_TIP)) {
                guideLayout = findViewById(R.id.camera_guide_layout);
                // The guide is rotated a quarter turn counter-clockwise to match the landscape
                // layout, like the -90 button rotation applied in onResume.
                guideLayout.findViewById(R.id.camera_guide_wrapper).setRotation(-90);
                guideLayout.setVisibility(View.VISIBLE);

                // On API 11 and later the guide hides 500 ms after its rotate animation ends.
                // Older devices skip the animation and hide it after a fixed 3000 ms.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    AnimationSet animationSet = (AnimationSet) AnimationUtils.loadAnimation(this, R.anim.camera_guide_rotate);
                    animationSet.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 1541, new Class[]{Animation.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            guideLayout.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1542, new Class[0], Void.TYPE).isSupported) {
                                        return;
                                    }
                                    hideGuide();
                                }
                            }, 500);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });

                    guideLayout.findViewById(R.id.camera_guide_wrong).startAnimation(animationSet);
                } else {
                    guideLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1543, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            hideGuide();
                        }
                    }, 3000);
                }
                PreferenceUtils.putBoolean(CameraPreference.KEY_IS_SHOW_HORIZONTAL_TIP, true);
                guideShowing = true;
                // Setting this flag stops onCameraReady from calling showParticleAd during the
                // same session in which the guide ran.
                horizontalTipShown = true;
            } else {
                showAskTips();
            }
        }
    }



    /**
     * The ask tips stay hidden for live homework. Both paths that end the guide, and the path
     * where the guide never shows, come through here.
     */
    private void showAskTips() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1499, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if(!liveHomework){
            findViewById(R.id.camera_fl_ask_tips).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holds the last snapped orientation (0, 90, 180 or 270). openCropPage passes it to the crop
     * screen so the crop can match how the phone was held.
     */
    private int displayRotation;

    /**
     * 为了横屏效果，所有按钮都旋转了角度。
     * 这里是横屏与竖屏的切换时，更新按钮效果。
     */
    private void updateRotation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1500, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int buttonRotation = 0;
        try {
            WindowManager windowManager = getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            int activityRotation = display.getRotation();
            int offset = 0;
            switch (activityRotation) {
                case Surface.ROTATION_90:
                    offset = 90;
                    break;
                case Surface.ROTATION_180:
                    offset = 180;
                    break;
                case Surface.ROTATION_270:
                    offset = 270;
                    break;
            }
            // The sensor rotation is combined with the display rotation and then negated so the
            // icons turn against the device. For example, currentRotation 90 on a ROTATION_0
            // display gives 90, then (360 - 90) % 360 = 270.
            buttonRotation = (currentRotation + offset) % 360;//0,90,180,270
            buttonRotation = ((360 - buttonRotation) % 360);
        } catch (Exception ex) {
            buttonRotation = 0;//error
        }

        // && binds tighter than ||, so the test reads (photo mode and no fixed-portrait extra) or
        // live homework. Live homework rotates the buttons in either mode.
        if (CameraSettings.isPhotoMode() && !getIntent().hasExtra(INPUT_FIX_PORTRAIT) || liveHomework) {
            RotateAnimUtils.animateRotateTo((RotateAnimImageView)findViewById(R.id.flash),(float)buttonRotation);
            RotateAnimUtils.animateRotateTo((RotateAnimImageView)findViewById(com.syronix.arc.R.id.cancle),(float)buttonRotation);
            RotateAnimUtils.animateRotateTo((RotateAnimImageView)findViewById(R.id.gallery),(float)buttonRotation);
            RotateAnimUtils.animateRotateTo((RotateAnimImageView)findViewById(R.id.take_photo),(float)buttonRotation);
            RotateAnimUtils.animateRotateTo((RotateAnimImageView)findViewById(R.id.scan_code),(float)buttonRotation);
        }
    }

    /**
     * Called with sensor degrees by the listener and with fromConfig true from onResume. Raw
     * readings are forwarded to the preview in photo mode, but the buttons rotate only after a
     * change larger than 60 degrees. This hysteresis stops flicker near a boundary.
     */
    void handleOrientation(int orientation, boolean fromConfig) {
        if (PatchProxy.proxy(new Object[]{new Integer(orientation), new Byte(fromConfig ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1501, new Class[]{int.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
            return;
        }
        // For live homework with the landscape default, the resume-time call is forced to 270 so
        // the first rotation matches a landscape hold.
        if (liveHomework && defaultLandscapeUi && fromConfig) {
            orientation = 270;
        }
        if (CameraSettings.isPhotoMode() && cameraPreview != null) {
            cameraPreview.onOrientationChanged(orientation);
        }

        // The difference is folded to the shorter way round the circle. Readings 350 and 10 give
        // |350 - 10| = 340, which becomes 20, so crossing 0 does not count as a large turn.
        int diff = Math.abs(orientation - currentRotation);//旋转角度
        if (diff > 180) {
            diff = 360 - diff;
        }
        if (diff > 60 || currentRotation == -1) {
            // Snaps to the nearest multiple of 90 by adding 45 before integer division. 130 gives
            // 175 / 90 = 1, so 90. 320 gives 365 / 90 = 4, so 360, and % 360 turns that into 0.
            // With currentRotation 90, a reading of 140 differs by 50 and is ignored even though
            // it would snap to 180.
            int rotation = (orientation + (90 / 2)) / 90 * 90;
            rotation = rotation % 360;
            displayRotation = rotation;
            if (rotation != currentRotation) {
                currentRotation = rotation;
                // A turn to 90 or 270 dismisses the guide, since it asks the user to hold the
                // phone sideways.
                if (rotation != 0 && rotation != 180) {
                    hideGuide();
                }
                updateRotation();
            }
        }
    }

    /**
     * guideShowing blocks shooting and focus feedback while the guide is on screen.
     * horizontalTipShown records that the guide ran during this session.
     */
    boolean guideShowing = false, horizontalTipShown;

    void hideGuide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1502, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (guideLayout != null && guideShowing) {
            // guideShowing is cleared at once rather than after the 300 ms fade, so shooting and
            // focus feedback come back immediately. The view is set to GONE only when the fade
            // ends.
            guideLayout.animate().alpha(0).setDuration(300).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 1544, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    guideLayout.setVisibility(View.GONE);
                }
            });
            guideShowing = false;
            showAskTips();
        }
    }

    /**
     * Shows the layout's own text view instead of a system toast and hides it after duration
     * milliseconds. Nothing happens if the current layout lacks that view.
     */
    private void showToast(String txt, long duration) {
        if (PatchProxy.proxy(new Object[]{txt, new Long(duration)}, this, changeQuickRedirect, false, 1503, new Class[]{String.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        final TextView toastView = findViewById(R.id.camera_toast);
        if (toastView != null) {
            toastView.setText(txt);
            toastView.setVisibility(View.VISIBLE);
            toastView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1545, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    if (toastView != null) {
                        toastView.setVisibility(View.GONE);
                    }
                }
            }, duration);
        }
    }

    private void takePicture() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1504, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Shots are refused while the guide is showing, whether they come from the button or a
        // volume key.
        if (guideShowing) {
            return;
        }
        CameraSettings.isVideoMode();

        // The start time is stored so onPictureTaken can log how long the capture took.
        captureStartTime = System.currentTimeMillis();
        cameraPreview.takePicture(true);
        // With more than five consecutive focus failures, the shot is still taken. The failure
        // count is also reported, labelled by whether the last focus was automatic or manual.
        if (this.focusFailCount > 5) {
            String eventName = autoFocus ? "CAMERA_AUTO_FOCUS_FAILED" : "CAMERA_MANUL_FOCUS_FAILED";
            NlogStatistics.onEventWithParams(eventName, new String[]{"failcount", String.valueOf(this.focusFailCount)});
        }
    }

    private boolean isCaptureMode() {
        return activityAction == CAPTURE;
    }

    private boolean isSystemCameraMode() {
        return activityAction == SYSTEM_CAMERA;
    }

    private boolean isCropMode() {
        return activityAction == CROP;
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1505, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        paused = false;
        // In the system-camera and crop flows no preview or orientation listener was built, so
        // resume stops before touching them.
        if (isSystemCameraMode()) {
            return;
        }
        if (isCropMode()) {
            return;
        }
        if (cameraPreview != null) {
            cameraPreview.onResume();
        }
        // Running this before enable and updateRotation makes sure currentRotation is set to a
        // snapped value instead of the -1 sentinel before the buttons rotate.
        handleOrientation(0, true);
        orientationListener.enable();
        updateRotation();
        // While the video-mode guide shows, the buttons jump to -90 degrees to match the rotated
        // guide. After 500 ms they animate back to 0.
        if (CameraSettings.isVideoMode() && guideShowing) {
            ((RotateAnimImageView) findViewById(com.syronix.arc.R.id.cancle)).setRotate(-90f);
            ((RotateAnimImageView) findViewById(R.id.gallery)).setRotate(-90f);
            ((RotateAnimImageView) findViewById(R.id.take_photo)).setRotate(-90f);
            ((RotateAnimImageView) findViewById(R.id.flash)).setRotate(-90f);
            ((RotateAnimImageView) findViewById(R.id.scan_code)).setRotate(-90f);
            cameraPreview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1529, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    RotateAnimUtils.animateRotateTo((RotateAnimImageView) findViewById(com.syronix.arc.R.id.cancle), 0f);
                    RotateAnimUtils.animateRotateTo((RotateAnimImageView) findViewById(R.id.gallery), 0f);
                    RotateAnimUtils.animateRotateTo((RotateAnimImageView) findViewById(R.id.take_photo), 0f);
                    RotateAnimUtils.animateRotateTo((RotateAnimImageView) findViewById(R.id.flash), 0f);
                    RotateAnimUtils.animateRotateTo((RotateAnimImageView) findViewById(R.id.scan_code), 0f);
                }
            }, 500);
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1506, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        logger.debug("activity on pause");
        // Mirrors onResume: the other flows own no preview or listener, so pause handling stops
        // here.
        if (isSystemCameraMode()) {
            return;
        }
        if (isCropMode()) {
            return;
        }
        if (cameraPreview != null) {
            cameraPreview.onPause();
        }
        orientationListener.disable();
        // Set last, after the preview and the orientation listener have been stopped.
        paused = true;
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1507, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 1508, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Volume keys act as a shutter. On Android N and later, setting the ring stream to 0 can
        // need Do Not Disturb access. Without it, the settings screen for that access opens and
        // the key is consumed without a shot.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (notificationManager == null) {
                return super.onKeyDown(keyCode, event);
            }

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N && !notificationManager.isNotificationPolicyAccessGranted()) {
                Intent intent = new Intent(android.provider.Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                // Started from this activity, so FLAG_ACTIVITY_NEW_TASK is not needed here.
                startActivity(intent);
                return true;
            } else {
                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                if (audioManager != null) {
                    // The ring stream is muted right before the capture, and the key is consumed
                    // so the system volume panel does not appear.
                    audioManager.setStreamVolume(AudioManager.STREAM_RING, 0, 0);
                    takePicture();
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onFocusStart(boolean auto, float x, float y) {
        if (PatchProxy.proxy(new Object[]{new Byte(auto ? (byte) 1 : (byte) 0), new Float(x), new Float(y)}, this, changeQuickRedirect, false, 1509, new Class[]{Boolean.TYPE, Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ImageView img = this.focusImage;
        if (img == null) {
            return;
        }
        if (guideShowing) {
            return;
        }
        autoFocus = auto;
        img.setImageResource(R.drawable.focus_idle);
        FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) img.getLayoutParams();
        param.gravity = Gravity.LEFT | Gravity.TOP;
        // Margins are taken from the top-left corner so that the ring's centre sits on the touch
        // point. If focusSize is 240 px and x is 500, leftMargin is 500 - 120 = 380.
        param.leftMargin = (int) x - focusSize / 2;
        param.topMargin = (int) y - focusSize / 2;
        img.setLayoutParams(param);
        img.setVisibility(View.VISIBLE);
        img.clearAnimation();
        img.startAnimation(focusAnimation);
    }

    @Override
    public void onFocusResult(float x, float y, boolean success) {
        if (PatchProxy.proxy(new Object[]{new Float(x), new Float(y), new Byte(success ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1510, new Class[]{Float.TYPE, Float.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ImageView img = this.focusImage;
        if (img == null) {
            return;
        }
        if (guideShowing) {
            return;
        }
        // A success resets the consecutive failure count and a failure adds one. takePicture reads
        // that count.
        if (success) {
            this.focusFailCount = 0;
            img.setImageResource(R.drawable.focus_success);
        } else {
            this.focusFailCount += 1;
            img.setImageResource(R.drawable.focus_fail);
        }
        FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) img.getLayoutParams();
        param.gravity = Gravity.LEFT | Gravity.TOP;
        param.leftMargin = (int) x - focusSize / 2;
        param.topMargin = (int) y - focusSize / 2;
        img.setLayoutParams(param);
    }

    @Override
    public void onFocusCleared() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1511, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ImageView img = this.focusImage;
        if (img != null) {
            img.clearAnimation();
            img.setVisibility(View.GONE);
        }

    }

    @Override
    public void onTakePictureStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1512, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        final FrameLayout shutterCover = findViewById(R.id.shutter_cover);
        if (shutterCover != null) {
            final Animation aniFadeOut = AnimationUtils.loadAnimation(this, R.anim.camera_shutter_fade_out);
            aniFadeOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 1530, new Class[]{Animation.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    final Animation aniFadeIn = AnimationUtils.loadAnimation(CameraActivity.this, R.anim.camera_shutter_fade_in);
                    aniFadeIn.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 1531, new Class[]{Animation.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            shutterCover.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                    });
                    // The finished fade-out is cleared before the fade-in is attached, so only one
                    // animation drives the cover at a time.
                    shutterCover.clearAnimation();
                    shutterCover.setAnimation(aniFadeIn);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

            });
            shutterCover.setVisibility(View.VISIBLE);
            shutterCover.setAnimation(aniFadeOut);
        }
    }

    @Override
    public void onPictureTaken() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1513, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        long now = System.currentTimeMillis();
        // Measured from the captureStartTime that takePicture recorded. The cost is reported only
        // in video mode.
        long cost = now - captureStartTime;
        logger.debug("picture cost: " + cost);

        if (CameraSettings.isVideoMode()) {
            String costStr = String.valueOf(cost);
            NlogStatistics.onEventWithParams("CAMERA_TAKING_TIME", new String[]{"cost", costStr});
        }

        // ONLY_CAMERA skips cropping and returns the raw capture file path to the caller. Every
        // other id goes to the crop screen with fromCapture true.
        if (photoId == PhotoUtils.PhotoId.ONLY_CAMERA) {
            Intent intent = new Intent();
            intent.putExtra("RESULT_DATA_FILE_PATH", PhotoFiles.getCaptureFile(photoId).getAbsolutePath());
            setResult(RESULT_OK, intent);
            finish();
        } else {
            openCropPage(true, null);
        }
    }

    @Override
    public void onStorageNotEnough() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1514, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only video mode records the storage shortage. This callback shows nothing to the user.
        if (CameraSettings.isVideoMode()) {
            NlogStatistics.onEvent("CAMERA_NO_SD");
            StatTracker.getTracker("CAMERA_BACK").put("nosd", true);
        }
    }

    /**
     * Starts the crop screen with request code 1002, whose result onActivityResult turns into this
     * activity's own result. SUMMER uses its own intent builder. All other ids get the capture
     * file path, the stored blur and width values and the current displayRotation.
     */
    private void openCropPage(boolean fromCapture, Uri pickedUri) {
        if (PatchProxy.proxy(new Object[]{new Byte(fromCapture ? (byte) 1 : (byte) 0), pickedUri}, this, changeQuickRedirect, false, 1515, new Class[]{Boolean.TYPE, Uri.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent cropperIntent;
        if (photoId == PhotoUtils.PhotoId.SUMMER) {
            cropperIntent = PhotoCropActivity.createSummerIntent(this, fromCapture);
        } else {
            String photoPath = PhotoFiles.getCaptureFile(photoId).getAbsolutePath();
            // The crop guide is read and then cleared in the preference, so it shows at most once.
            // Photo mode never shows it.
            boolean showGuide = PreferenceUtils.getBoolean(PhotoPreference.KEY_PHOTO_SHOW_GUIDE);
            PreferenceUtils.putBoolean(PhotoPreference.KEY_PHOTO_SHOW_GUIDE, false);
            if (CameraSettings.isPhotoMode()) {
                showGuide = false;
            }
            int blurValue = PreferenceUtils.getInt(CommonPreference.PHOTO_BLUR);
            int widthValue = PreferenceUtils.getInt(CommonPreference.PHOTO_WIDTH);
            // A crop-ratio extra selects the builder that takes the ratio, defaulting to 1.
            // Otherwise the live-homework flag is passed in that last position.
            if (getIntent().hasExtra(INPUT_CROP_RATIO)) {
                cropperIntent = PhotoCropActivity.createCropIntent(this, CameraSettings.isVideoMode() ? 1 : 0,
                        photoPath, showGuide, blurValue, widthValue, PhotoConfig.photoQuality,
                        false, fromCapture, displayRotation, needTip, fromWordSearch, scanCodeBookId, getIntent().getFloatExtra(INPUT_CROP_RATIO, 1f));
            } else {
                cropperIntent = PhotoCropActivity.createCropIntent(this, CameraSettings.isVideoMode() ? 1 : 0,
                        photoPath, showGuide, blurValue, widthValue, PhotoConfig.photoQuality,
                        false, fromCapture, displayRotation, needTip, fromWordSearch, scanCodeBookId, getIntent() != null && getIntent().getBooleanExtra(INPUT_LIVE_HOMEWORK, false));
            }
            // The no-cut flag is copied through only when the caller supplied it, so an absent
            // extra stays absent on the crop intent.
            if (getIntent().hasExtra(INPUT_NO_NEEDCUT)) {
                cropperIntent.putExtra(INPUT_NO_NEEDCUT, getIntent().getBooleanExtra(INPUT_NO_NEEDCUT, false));
            }
        }
        startActivityForResult(cropperIntent, 1002);
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCameraOpenFailed(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 1516, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The shutter stays disabled until onCameraReady enables it again. Switching the action to
        // SYSTEM_CAMERA makes onResume and onPause leave the preview alone. Request 103 brings the
        // system camera's result back.
        findViewById(R.id.take_photo).setEnabled(false);
        activityAction = SYSTEM_CAMERA;
        startActivityForResult(SystemCameraActivity.createIntent(this, photoId, "CameraActivity-CameraOpenFailed"), 103);
        reportDeviceInfo();
        NlogStatistics.onEventWithParams("CAMERA_OPEN_FAIL", new String[]{"err", msg});
    }

    @Override
    public void onLightLow(boolean showBlinkTip) {
        if (PatchProxy.proxy(new Object[]{new Byte(showBlinkTip ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1517, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (CameraSettings.isVideoMode()) {
            String flashName = cameraPreview.getCurrentFlashMode();
            View lightTip = findViewById(R.id.camera_light_tip);
            if (flashName != null && flashName == Camera.Parameters.FLASH_MODE_OFF) {
                if (showBlinkTip) {
                    lightTip.setVisibility(View.VISIBLE);
                    try {
                        Animation alphaAnimation = AnimationUtils.loadAnimation(this, R.anim.camera_light_blink);
                        alphaAnimation.setRepeatCount(Animation.INFINITE);
                        alphaAnimation.setRepeatMode(Animation.REVERSE);
                        lightTip.startAnimation(alphaAnimation);
                        // The one-time flash tip is tracked by its own preference, so it plays
                        // only on the first low-light event ever. The blinking light tip appears
                        // on every call.
                        if (!PreferenceUtils.getBoolean(CameraPreference.CAMERA_FLASH_TIP_SHOWED)) {
                            PreferenceUtils.putBoolean(CameraPreference.CAMERA_FLASH_TIP_SHOWED, true);
                            View flashTipView = findViewById(R.id.flash_tip);
                            flashTipView.clearAnimation();
                            Animation tipAniShow = AnimationUtils.loadAnimation(this, R.anim.camera_tip_hide);
                            flashTipView.startAnimation(tipAniShow);
                            flashTipView.setVisibility(View.VISIBLE);
                        }
                        StatTracker.getTracker("CAMERA_FLASH_TIP").count("show");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    lightTip.setVisibility(View.GONE);
                    lightTip.clearAnimation();
                }
            } else {
                lightTip.setVisibility(View.GONE);
                lightTip.clearAnimation();
                if (showBlinkTip) {
                    View flashTipView = findViewById(R.id.flash_top_tip);
                    flashTipView.setVisibility(View.VISIBLE);
                    Animation anim;
                    // The top-tip animation is created and attached once, then reused. It restarts
                    // only when it has ended or has never started, so repeated low-light calls do
                    // not restart it mid-play.
                    if (flashTipView.getAnimation() == null) {
                        anim = AnimationUtils.loadAnimation(this, R.anim.camera_top_tip);
                        anim.setFillEnabled(true);
                        anim.setFillBefore(true);
                        anim.setFillAfter(true);
                        flashTipView.setAnimation(anim);
                    } else {
                        anim = flashTipView.getAnimation();
                    }
                    if (anim.hasEnded() || !anim.hasStarted()) {
                        anim.start();
                    }
                }
            }
        }
    }

    @Override
    public void onCameraReady() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1518, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // reset enable true
        findViewById(R.id.take_photo).setEnabled(true);

        String flashName = cameraPreview.getCurrentFlashMode();
        // A null flash mode means no flash is offered, and the button keeps its layout visibility.
        // Otherwise it is shown with the icon named after the mode.
        if (flashName != null) {
            RotateAnimImageView flash = findViewById(R.id.flash);
            flash.setVisibility(View.VISIBLE);
            Resources resources = getResources();
            int resId = resources.getIdentifier("drawable/camera_flash_" + flashName, null, getApplicationContext().getPackageName());
            flash.setImageResource(resId);
        }

        // The scan button needs both the launch flag and the stored preference. The tip is offered
        // only when the button becomes visible.
        if (scanCodeShow && PreferenceUtils.getBoolean(CommonPreference.KEY_SCAN_CODE_SHOW)) {
            findViewById(R.id.scan_code).setVisibility(View.VISIBLE);
            showScanCodeTip();
        } else {
            findViewById(R.id.scan_code).setVisibility(View.GONE);
        }
        CameraSettings.isVideoMode();
        // The particle ad is not tried during the session in which the horizontal guide was shown.
        if (!horizontalTipShown) {
            showParticleAd();
        }

        reportDeviceInfo();
        // Devices without autofocus get a longer 3700 ms notice asking the user to step back so
        // the text stays sharp.
        if (!cameraPreview.isDeviceSupportAutoFocus()) {
            showToast("您的设备不支持对焦\n请适当远离作业题，保证文字尽量清晰", 3700);
        }
    }

    /**
     * Runs its bookkeeping at most once per activity instance and only when its preference is on.
     * The daily count is reset when the stored day of year differs from today. Both counters are
     * written only when fewer than two were counted, the hour is 19 and DateRangeUtils accepts the
     * current date.
     */
    void showParticleAd() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1519, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (particleAdShown || !PreferenceUtils.getBoolean(CommonPreference.KEY_KEAIDUO_SHOW)) {
            return;
        }

        particleAdShown = true;
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        int showedCount = PreferenceUtils.getInt(CameraPreference.CAMERA_PARTICLE_AD_SHOWED_COUNT);
        int dayOfYear = cal.get(Calendar.DAY_OF_YEAR);
        if (dayOfYear != PreferenceUtils.getInt(CameraPreference.CAMERA_PARTICLE_AD_SHOWED_DAY)) {
            showedCount = 0;
        }

        if (showedCount < 2 && cal.get(Calendar.HOUR_OF_DAY) == 19 && DateRangeUtils.isNowInRange(2017, 4, 22, 2017, 5, 7)) {
            RelativeLayout root = findViewById(R.id.camera_root);
            if (root != null) {
                PreferenceUtils.putInt(CameraPreference.CAMERA_PARTICLE_AD_SHOWED_DAY, dayOfYear);
                PreferenceUtils.putInt(CameraPreference.CAMERA_PARTICLE_AD_SHOWED_COUNT, showedCount + 1);
            }
        }
    }

    @Override
    public void onFocusFailed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1520, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        showToast("对焦失败，请调整位置后重试", 2000);

        StatTracker.getTracker("CAMERA_BACK").put("focusFailed", "true");
    }

    /**
     * Skipped while the guide shows, after the scan button was clicked once, or after five
     * showings. The count goes up before the delay, so a tip that never plays still counts.
     */
    private void showScanCodeTip() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1521, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        boolean showTip = true;
        if (guideShowing ||
                PreferenceUtils.getBoolean(CameraPreference.KEY_SCAN_CODE_CLICKED) ||
                PreferenceUtils.getInt(CameraPreference.KEY_SCAN_CODE_GUIDE_COUNT) >= 5) {
            showTip = false;
        }

        if (showTip) {
            try {
                final View tip = findViewById(R.id.scan_code_tip);
                if (tip != null) {
                    // increase count
                    PreferenceUtils.putInt(CameraPreference.KEY_SCAN_CODE_GUIDE_COUNT, PreferenceUtils.getInt(CameraPreference.KEY_SCAN_CODE_GUIDE_COUNT) + 1);
                    // After one second the tip is shown with the camera_tip_hide animation and set
                    // to GONE when it finishes.
                    tip.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1532, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            tip.clearAnimation();
                            Animation tipAniShow = AnimationUtils.loadAnimation(tip.getContext(), R.anim.camera_tip_hide);
                            tipAniShow.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {
                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 1533, new Class[]{Animation.class}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    tip.setVisibility(View.GONE);
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {
                                }
                            });
                            tip.startAnimation(tipAniShow);
                            tip.setVisibility(View.VISIBLE);
                        }
                    }, 1000);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Sent once per install, guarded by a stored flag. getMemoryClass returns megabytes, so the
     * heap is reported in kilobytes: 256 becomes 262144. The picture size is sent as
     * "width-height", or an empty string when the preview has none.
     */
    private void reportDeviceInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1523, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!PreferenceUtils.getBoolean(CameraPreference.KEY_CAMERA_DEVICE_INFO_SENDED)) {
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            int heapSize = am.getMemoryClass() * 1024;
            // A null flash mode is counted as no flash, matching how onCameraReady decides whether
            // to show the flash button.
            int hasFlash = cameraPreview.getCurrentFlashMode() == null ? 0 : 1;
            int hasAutoFocus = cameraPreview.isDeviceSupportAutoFocus() ? 1 : 0;
            int hasManulFocus = cameraPreview.isDeviceSupportManulFocus() ? 1 : 0;

            String picSizeInfo = "";
            Camera.Size size = cameraPreview.getPictureSize();
            if (size != null) {
                picSizeInfo = size.width + "-" + size.height;
            }
            NlogStatistics.onEventWithParams("CAMERA_DEVICE_INFO", new String[]{"memory", String.valueOf(heapSize), "flash", String.valueOf(hasFlash), "autofocus", String.valueOf(hasAutoFocus), "manulfocus", String.valueOf(hasManulFocus), "picsize", picSizeInfo});
            PreferenceUtils.putBoolean(CameraPreference.KEY_CAMERA_DEVICE_INFO_SENDED, true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 1524, new Class[]{int.class, int.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (requestCode == 1002) {
            // Besides RESULT_OK, the crop screen's code 100 is also accepted. Whichever code
            // arrived is passed on to the caller unchanged through setResult.
            if (resultCode == Activity.RESULT_OK || resultCode == 100) {
                if (CameraSettings.isVideoMode()) {
                    if (null != data) {
                        // In video mode the ASKTEACHER, SUBMIT_QUESTION and HOMEWORK ids store the
                        // cropped bytes in their capture file and return its path.
                        if (photoId == PhotoUtils.PhotoId.ASKTEACHER) {
                            Intent intent = new Intent();
                            File file = PhotoFiles.getCaptureFile(photoId);
                            if (null != data) {
                                byte[] imagedata = data.getByteArrayExtra("RESULT_DATA_IMAGE_DATA");
                                FileUtils.writeFile(file.getAbsolutePath(), imagedata);
                            }
                            intent.putExtra("RESULT_DATA_FILE_PATH", file.getAbsolutePath());
                            setResult(resultCode, intent);
                        } else if (photoId == PhotoUtils.PhotoId.SUBMIT_QUESTION) {
                            Intent intent = new Intent();
                            File file = PhotoFiles.getCaptureFile(photoId);
                            if (null != data) {
                                byte[] imagedata = data.getByteArrayExtra("RESULT_DATA_IMAGE_DATA");
                                FileUtils.writeFile(file.getAbsolutePath(), imagedata);
                            }
                            intent.putExtra("RESULT_DATA_FILE_PATH", file.getAbsolutePath());
                            setResult(resultCode, intent);
                        } else if (photoId == PhotoUtils.PhotoId.HOMEWORK) {
                            Intent intent = new Intent();
                            File file = PhotoFiles.getCaptureFile(photoId);
                            byte[] imagedata = data.getByteArrayExtra("RESULT_DATA_IMAGE_DATA");
                            FileUtils.writeFile(file.getAbsolutePath(), imagedata);
                            intent.putExtra("RESULT_DATA_FILE_PATH", file.getAbsolutePath());
                            setResult(resultCode, intent);
                        } else {
                            RectF rectF = (RectF) data.getParcelableExtra("RESULT_DATA_IMAGE_RECT");
                            int blurValue = data.getIntExtra("RESULT_DATA_BLUR_VALUE", 0);
                            boolean isBlur = data.getBooleanExtra("RESULT_DATA_IMAGE_BLUR", false);
                            boolean isNotImage = data.getBooleanExtra("RESULT_DATA_IMAGE_NOT_IMAGE", false);
                            byte[] quaData = data.getByteArrayExtra("RESULT_DATA_IMAGE_DATA");
                            if (fromWordSearch) {
                                finish();
                            }
                        }
                    }
                } else if (photoId != PhotoUtils.PhotoId.SUMMER) {
                    Intent intent = new Intent();
                    File file = PhotoFiles.getCaptureFile(photoId);
                    if (null != data) {
                        byte[] imagedata = data.getByteArrayExtra("RESULT_DATA_IMAGE_DATA");
                        FileUtils.writeFile(file.getAbsolutePath(), imagedata);
                    }
                    intent.putExtra("RESULT_DATA_FILE_PATH", file.getAbsolutePath());
                    setResult(resultCode, intent);
                }
                // Each accepted crop result ends the activity here, whatever branch ran above.
                finish();
            } else if (resultCode == RESULT_CANCELED) {
                // When capture runs through the system camera, cancelling the crop relaunches that
                // camera so the user can shoot again. In the preview flow the activity simply
                // stays open.
                if (isSystemCameraMode()) {
                    startActivityForResult(SystemCameraActivity.createIntent(this, photoId, "CameraActivity-onActivityResult"), 103);
                }
                CameraSettings.isVideoMode();
            }

        } else if (requestCode == 101) {
            if (resultCode == RESULT_OK) {
                // A picker that returns OK without a URI is treated as a cancel, and the whole
                // activity closes.
                if (data == null || data.getData() == null) {
                    // Selecting image from gallery cancelled (e.g. without selecting a image)
                    finish();
                    return;
                }
                if (isCaptureMode()) {
                    reportEvent("CAMERA_GALLERY_PICKED");
                    // write selected gallery photo to disk
                    File target = PhotoFiles.getCaptureFile(photoId);
                    InputStream is = null;
                    OutputStream os = null;
                    try {
                        // The picked image overwrites the same capture file a camera shot would
                        // use, so the crop screen reads from one place. Copy errors are only
                        // printed, and the crop screen still opens.
                        if (!target.exists()) {
                            target.createNewFile();
                        }
                        is = getContentResolver().openInputStream(data.getData());
                        os = new FileOutputStream(target);
                        FileUtils.copyStream(is, os);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            if (is != null) {
                                is.close();
                            }
                            if (os != null) {
                                os.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    // fromCapture is false so the crop screen knows the picture came from the
                    // gallery.
                    openCropPage(false, data.getData());
                }
            } else {
                reportEvent("CAMERA_GALLERY_CANCEL");
            }

        } else if (requestCode == 103) {
            // A system-camera shot goes to the crop screen like a preview shot. A cancel there
            // closes this activity, since no preview exists to fall back on.
            if (resultCode == RESULT_OK) {
                reportEvent("CAMERA_SYS_TAKE");
                openCropPage(true, null);
            } else {
                reportEvent("CAMERA_SYS_CANCEL");
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1525, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onBackPressed();
        // The flash-tip tracker is sent on every exit through back. The tracker fed by the focus
        // and storage callbacks is sent only in video mode.
        StatTracker.getTracker("CAMERA_FLASH_TIP").send();
        if (CameraSettings.isVideoMode()) {
            StatTracker.getTracker("CAMERA_BACK").send();
        }
    }
}
