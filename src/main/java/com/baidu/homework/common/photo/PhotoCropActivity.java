/*
 * Shows a captured photo with a movable crop box, lets the user turn it in clockwise quarter
 * turns, and returns the cropped image as JPEG bytes through the activity result. Static builders
 * pack settings into intent extras. onCreate reads those extras into fields before initViews wires
 * the views and starts LoadImageTask, which decodes a screen-sized preview that showImage then
 * fits on screen and frames with the crop box. Tapping OK starts CropTask, which maps the box to
 * pixels of the original file, decodes that region, rotates, scales and saves it, checks blur
 * where enabled, and then either finishes with the data or shows a blur dialog. The fields bitmap,
 * rotationSteps, isSaving, imageLoaded and the blur fields are shared between the UI thread and
 * these tasks, and a static CropCallback receives rotation, scale and rect changes.
 */
package com.baidu.homework.common.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.baidu.homework.activity.session.SessionState;
import com.baidu.homework.common.camera.CameraSettings;
import com.baidu.homework.common.camera.core.RotateAnimImageView;
import com.baidu.homework.common.logging.Logger;
import com.baidu.homework.common.photo.core.PhotoCropView;
import com.baidu.homework.common.photo.core.PhotoFiles;
import com.baidu.homework.common.photo.core.PhotoImageHelper;
import com.baidu.homework.livecommon.widget.TouchImageView;
import com.baidu.homework.common.stat.NlogStatistics;
import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.baidu.homework.common.utils.BitmapDecoder;
import com.baidu.homework.common.utils.FileUtils;
import com.baidu.homework.common.utils.ScreenInstallHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.R;
import com.syronix.imageutil.photo.PhotoEngine;
import com.dradenor.nlog.statistics.StatTracker;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * 裁剪图片的Activity
 */
public class PhotoCropActivity extends FragmentActivity implements View.OnClickListener, PhotoCropView.OnCropListener {
    /**
     * Each method first calls PatchProxy.proxy with its own integer id; when the returned result
     * has isSupported set, the method returns that result (or just returns) and skips its own
     * body, so the code after each such check is the normal path.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * Camera degree read from INPUT_GET_DEGREE, or -1 when absent; onCreate maps it to a camera
     * state for live homework and sets isRotatedCamera when it lies strictly between 0 and 180.
     */
    private int degree;

    /**
     * Listener for crop-screen geometry: onScaleChanged and onRectChanged are forwarded from the
     * image view's scale listener set up in initViews, and onRotated is sent by rotateImage with
     * the image's new drawn rect.
     */
    public interface CropCallback {
        public void onRotated(RectF currentRect);

        public void onScaleChanged(boolean maxScale, RectF currentRect);

        public void onRectChanged(RectF cropRect);
    }

    private RotateAnimImageView okButton;

    private RotateAnimImageView cancelButton;

    private RotateAnimImageView rotateButton;


    static Logger log = Logger.getLogger("PhotoCropActivity");

    /**
     * 是否是等边方形
     */
    private boolean isEqualRatio = false;

    /**
     * 顺时针旋转角度的次数
     */
    int rotationSteps = 0;

    /**
     * 是否正在保存的标志
     */
    boolean isSaving = false;

    /**
     * 是否模糊图
     */
    boolean isBlurred = false;

    /**
     * 重试的次数
     */
    private final int retryCount = 8;

    /**
     * Read from INPUT_PIC_CAMERA, defaulting to true; saveRotatedImage rotates and rewrites the
     * loaded image in preview mode only when this is false.
     */
    boolean isPicCamera;

    /**
     * Set in onCreate for degrees 1 to 179; when true and preview is off, CropTask adds two
     * quarter turns (180°) to the user's turns before rotating the cropped bitmap.
     */
    boolean isRotatedCamera = false;

    /**
     * From the show_photo_crop_btn extra; false hides the cancel and rotate buttons in initViews
     * but leaves the OK button visible.
     */
    private boolean showButtons = true;// 是否显示按钮

    /**
     * When true, initViews changes the tip text to the drag hint and showImage plays the crop
     * guide animation over the crop rect.
     */
    private boolean showGuide = false;

    /**
     * When false, the tip is hidden, the crop box is forced to a 600:300 ratio, and CropTask
     * returns its result without showing the blur dialog.
     */
    boolean needTip = true;

    /**
     * 裁剪时的最小模糊程度
     */
    int blurMin = 0;

    /**
     * 裁剪时的图像宽度
     */
    int imageWidth = 0;

    /**
     * 图像质量
     */
    int imageQuality = 70;

    /**
     * 图像模糊值
     */
    int blurValue = 0;

    /**
     * 加载的图片
     */
    Bitmap bitmap;

    /**
     * JPEG bytes of the final cropped image, filled by CropTask and returned under
     * RESULT_DATA_IMAGE_DATA on either the normal path or the dialog's continue path.
     */
    byte[] imageData;

    /**
     * Source file path: it is decoded for the preview, region-decoded for the crop, and
     * overwritten with the cropped result unless video mode excludes it.
     */
    String imagePath;

    /**
     * Displays the preview bitmap; its current rect is the image's on-screen bounds, which
     * CropTask uses to map the crop box back to image pixels.
     */
    TouchImageView imageView;

    /**
     * Overlay holding the user's crop rectangle in view coordinates; it stays invisible until
     * showImage places the image.
     */
    PhotoCropView cropView;

    FrameLayout resultContainer; // 展示搜索结果的文题列表

    ListView resultList; // 搜索结果的listview

    int scanCodeBookId;
    boolean fromWordSearch;
    /**
     * Guards showImage so a loaded bitmap is shown once; CropTask sets it back to false before
     * reloading after running out of memory, so the new preview can be shown.
     */
    private boolean imageLoaded = false;


    /**
     * Stores the listener in a static field shared by all instances; onDestroy sets it to null, so
     * a listener set for one screen is gone once that screen is destroyed.
     */
    public static void setCropCallback(CropCallback callback) {

        cropCallback = callback;
    }

    static CropCallback cropCallback;

    public static Intent createSummerIntent (Context context, boolean isPicCamera) {
        // Booleans are boxed as Byte 1 or 0 for the proxy call; when no replacement is supplied,
        // the intent is built with fixed settings below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Byte(isPicCamera ? (byte) 1 : (byte) 0)},
                null, changeQuickRedirect, true, 3388, new Class[]{Context.class, boolean.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        // Fixed settings for the summer capture file: a width bound of 800, quality 70, no guide
        // and no blur threshold. INPUT_SUMMER is only checked for presence, and its presence makes
        // showImage and onConfigurationChanged set the crop box to a 185:260 ratio at 0.9 scale.
        Intent intent = new Intent(context, PhotoCropActivity.class);
        intent.putExtra("INPUT_GET_IS_EQUAL_RATIO", false);
        intent.putExtra("INPUT_GET_IMAGE_PATH", PhotoFiles.getCaptureFile(PhotoUtils.PhotoId.SUMMER).getAbsolutePath());
        intent.putExtra("INPUT_GET_ORITATION", 0);
        intent.putExtra("INPUT_GET_IS_SHOW_GUIDE", false);
        intent.putExtra("INPUT_GET_BLUR_MIN", 0);
        intent.putExtra("INPUT_GET_IMAGE_WIDTH", 800);
        intent.putExtra("INPUT_GET_IMAGE_QUAILITY", 70);
        intent.putExtra("INPUT_SUMMER", true);
        intent.putExtra("INPUT_PIC_CAMERA", isPicCamera);
        return intent;
    }



    public static Intent createSubmitQuestionIntent(Context context, String imgPath, boolean showPhotoCropBtn) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, imgPath, new Byte(showPhotoCropBtn ? (byte) 1
                : (byte) 0)}, null, changeQuickRedirect, true, 3389, new Class[]{Context.class, String.class,
                boolean.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        // Only the path and the button flag are set, so every other setting falls back to the
        // defaults in onCreate: INPUT_PIC_CAMERA true, image width 0 (no size bound), quality 70
        // and degree -1.
        Intent intent = new Intent(context, PhotoCropActivity.class);
        intent.putExtra("INPUT_GET_IMAGE_PATH", imgPath);
        intent.putExtra("show_photo_crop_btn", showPhotoCropBtn);
        return intent;
    }


    public static Intent createCropIntent(Context context, int orientation, String imagePath, boolean showGuide,
                                          int blurMin, int imageWidth, int imageQuality,
                                          boolean isEqualRatio,
                                          boolean isPicCamera, int degree, boolean needTip, boolean fromWordSearch,
                                          int scanCodeBookId, boolean isLiveHomeWork) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(orientation), imagePath, new
                Byte(showGuide ? (byte) 1 : (byte) 0), new Integer(blurMin), new Integer(imageWidth), new
                Integer(imageQuality), new Byte(isEqualRatio ? (byte) 1 : (byte) 0), new Byte(isPicCamera ? (byte) 1 :
                (byte) 0), new Integer(degree), new Byte(needTip ? (byte) 1 : (byte) 0), new Byte(fromWordSearch ?
                (byte) 1 : (byte) 0), new Integer(scanCodeBookId), new Byte(isLiveHomeWork ? (byte) 1 : (byte) 0)},
                null, changeQuickRedirect, true, 3390, new Class[]{Context.class, int.class, String.class,
                boolean.class, int.class, int.class, int.class, boolean.class, boolean.class, int.class,
                boolean.class, boolean.class, int.class, boolean.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        // Each argument becomes an extra that onCreate reads back. isLiveHomeWork makes onCreate
        // enable preview and derive the camera state from degree, which then drives button
        // rotation, the rotation applied on load and after the crop, and whether blur sampling
        // runs.
        Intent intent = new Intent(context, PhotoCropActivity.class);
        intent.putExtra("INPUT_GET_IS_EQUAL_RATIO", isEqualRatio);
        intent.putExtra("INPUT_GET_IMAGE_PATH", imagePath);
        intent.putExtra("INPUT_GET_ORITATION", orientation);
        intent.putExtra("INPUT_GET_IS_SHOW_GUIDE", showGuide);// 是否展示题目拖动的提示
        intent.putExtra("INPUT_GET_BLUR_MIN", blurMin);// 模糊值达到多少才认为图片是清晰的
        intent.putExtra("INPUT_GET_IMAGE_WIDTH", imageWidth);
        intent.putExtra("INPUT_GET_IMAGE_QUAILITY", imageQuality);// 0-100的输入值，越大越清晰，文件
        // 越大
        intent.putExtra("INPUT_PIC_CAMERA", isPicCamera);
        intent.putExtra("INPUT_GET_DEGREE", degree);
        intent.putExtra("INPUT_NEED_TIP", needTip);
        intent.putExtra("IS_FROM_WORD_SEARCH", fromWordSearch);
        intent.putExtra("INPUT_SCAN_CODE_BOOK_ID", scanCodeBookId);
        intent.putExtra("INPUT_LIVE_HOMEWORK", isLiveHomeWork);
        return intent;
    }


    /**
     * @param cropRatio 裁切的宽高比，小于0时裁切全屏大小
     */
    public static Intent createCropIntent(Context context, int orientation, String imagePath, boolean showGuide, int blurMin, int imageWidth, int imageQuality,
                                          boolean isEqualRatio,
                                          boolean isPicCamera, int degree, boolean needTip, boolean fromWordSearch, int scanCodeBookId, float cropRatio) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(orientation), imagePath, new Byte(showGuide ? (byte) 1 : (byte) 0), new Integer(blurMin), new Integer(imageWidth), new Integer(imageQuality), new Byte(isEqualRatio ? (byte) 1 : (byte) 0), new Byte(isPicCamera ? (byte) 1 : (byte) 0), new Integer(degree), new Byte(needTip ? (byte) 1 : (byte) 0), new Byte(fromWordSearch ? (byte) 1 : (byte) 0), new Integer(scanCodeBookId), new Float(cropRatio)}, null, changeQuickRedirect, true, 3391, new Class[]{Context.class, int.class, String.class, boolean.class, int.class, int.class, int.class, boolean.class, boolean.class, int.class, boolean.class, boolean.class, int.class, float.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        // Reuses the full builder with isLiveHomeWork set to false, then adds INPUT_CROP_RATIO.
        // The presence of that extra makes showImage and onConfigurationChanged size the crop box
        // from the ratio.
        Intent intent = createCropIntent(context, orientation, imagePath, showGuide, blurMin, imageWidth, imageQuality, isEqualRatio, isPicCamera, degree, needTip, fromWordSearch, scanCodeBookId, false);
        intent.putExtra("INPUT_CROP_RATIO", cropRatio);
        return intent;
    }


    /**
     * Reads every extra into fields before initViews, because initViews and the tasks it starts
     * depend on these values; a null intent finishes the screen without building any views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3392,
                new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//hide status bar
        Intent intent = getIntent();
        if (intent != null) {
            fromWordSearch = intent.getBooleanExtra("IS_FROM_WORD_SEARCH", false);
            isEqualRatio = intent.getBooleanExtra("INPUT_GET_IS_EQUAL_RATIO", false);
            imagePath = intent.getStringExtra("INPUT_GET_IMAGE_PATH");
            showGuide = intent.getBooleanExtra("INPUT_GET_IS_SHOW_GUIDE", false);
            blurMin = intent.getIntExtra("INPUT_GET_BLUR_MIN", 0);
            imageWidth = intent.getIntExtra("INPUT_GET_IMAGE_WIDTH", 0);
            imageQuality = intent.getIntExtra("INPUT_GET_IMAGE_QUAILITY", 70);
            isPicCamera = intent.getBooleanExtra("INPUT_PIC_CAMERA", true);
            degree = intent.getIntExtra("INPUT_GET_DEGREE", -1);
            scanCodeBookId = intent.getIntExtra("INPUT_SCAN_CODE_BOOK_ID", 0);
            boolean isLiveHomework = intent.getBooleanExtra("INPUT_LIVE_HOMEWORK", false);
            // Live homework maps degree onto a camera state: 0 gives state 1, 270 gives state 3,
            // 90 gives state 4, 180 gives state 2, and any other value gives state 1.
            // getRotationDegree reverses this map, so degree 90 yields 90 again before any taps.
            if (isLiveHomework) {
                if (degree == 0) {
                    CameraSettings.setCameraState(1);
                } else if (degree == 270) {
                    CameraSettings.setCameraState(3);
                } else if (degree == 90) {
                    CameraSettings.setCameraState(4);
                } else if (degree == 180) {
                    CameraSettings.setCameraState(2);
                } else {
                    CameraSettings.setCameraState(1);
                }
                CameraSettings.setPreviewEnabled(isLiveHomework);
            }
            // Only degrees strictly inside (0, 180) count: 90 sets the flag, while 0, 180, 270 and
            // the -1 default do not.
            if (degree > 0 && degree < 180) {
                isRotatedCamera = true;
            }
            needTip = intent.getBooleanExtra("INPUT_NEED_TIP", true);
            showButtons = intent.getBooleanExtra("show_photo_crop_btn", true);
            // The capture mode has to be set before isPhotoMode chooses the portrait or landscape
            // layout, and the layout has to be set before initViews looks up its views.
            CameraSettings.setCaptureMode(intent.getIntExtra("INPUT_GET_ORITATION", 0));
            if (CameraSettings.isPhotoMode()) {//设置界面显示方向
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                setContentView(R.layout.common_photo_crop);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                setContentView(R.layout.common_photo_crop_landscape);
                SessionState.getInstance().setSource("ask_photo");
                NlogStatistics.onTagEvent("PHOTO_ACTIVITY_CREATE", SessionState.getInstance().getSource());
            }

            // Runs after the landscape branch, so for square-ratio crops the avatar source
            // replaces ask_photo.
            if(isEqualRatio) {
                SessionState.getInstance().setSource("avatar_photo");
            }

            initViews();

        } else {
            finish();
        }

    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3393, new Class[0], void.class).isSupported) {
            return;
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3394, new Class[0], void.class).isSupported) {
            return;
        }
        super.onStop();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (PatchProxy.proxy(new Object[]{newConfig}, this, changeQuickRedirect, false, 3395, new
                Class[]{Configuration.class}, void.class).isSupported) {
            return;
        }
        // Waits 200 ms so the views have their new sizes before the crop box is rebuilt from the
        // image's current rect. The ratio rules that follow repeat those in showImage, except that
        // here the 600:300 rule for needTip false does not check preview mode.
        cropView.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3416, new Class[0], void
                        .class).isSupported) {
                    return;
                }
                cropView.initDefaultRect(imageView.getCurrentRect());
                if (getIntent().hasExtra("INPUT_SUMMER")) {
                    cropView.updateRatio(185, 260, 0.9f);
                }
                if (getIntent().hasExtra("INPUT_CROP_RATIO")) {
                    float cropRatio = getIntent().getFloatExtra("INPUT_CROP_RATIO", 1);
                    if (cropRatio < 0) {//full screen
                        cropView.updateRatio(cropView.getWidth(), cropView.getHeight(), 1.f);
                    } else if (cropRatio > 1) {
                        cropView.updateRatio((int) (cropRatio * 100), 100, 1.f);
                    } else {//cropRatio<=1
                        cropView.updateRatio(100, (int) (100 / cropRatio), 1.f);
                    }
                }

                if (!needTip) {
                    cropView.updateRatio(600, 300, 1);
                }
            }
        }, 200);

        super.onConfigurationChanged(newConfig);

    }


    /**
     * 初始化View
     */
    private void initViews() {

        // Wires the views in order. The crop view's largest rect becomes the image view's centre
        // region, the buttons get listeners and rotations, loading starts, and then the tip and
        // the scale listener are set. The final bitmap check covers a bitmap that is already
        // present; otherwise LoadImageTask.onPostExecute calls showImage.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3396, new Class[0], void.class).isSupported) {
            return;
        }
        cropView = findViewById(R.id.vCropRect);
        cropView.setIsEqualRatio(isEqualRatio);
        cropView.setInterface(this);
        cropView.setVisibility(View.INVISIBLE);
        imageView = findViewById(R.id.ivPortraitPreview);
        imageView.setDoubleClickDisable(true);
        imageView.setCenterRegion(cropView.getMaxCropRect());

        okButton = findViewById(R.id.common_photo_tv_ok);
        okButton.setOnClickListener(this);
        // Only logs an event when the first pointer has an unknown tool type; returning false lets
        // the tap still reach onClick, and any Throwable is swallowed so logging cannot stop the
        // tap.
        okButton.setOnTouchListener(new View.OnTouchListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false,
                        3417, new Class[]{View.class, MotionEvent.class}, boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                try {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                        int toolType = event.getToolType(0);
                        if (toolType == MotionEvent.TOOL_TYPE_UNKNOWN) {
                            NlogStatistics.onEvent("TOOL_TYPE_CROP");
                        }
                    }
                } catch (Throwable thr) {

                }
                return false;
            }
        });
        cancelButton = findViewById(R.id.common_photo_crop_cancle);
        cancelButton.setOnClickListener(this);
        rotateButton = findViewById(R.id.common_photo_crop_rotate_right);
        if (!showButtons) {
            cancelButton.setVisibility(View.INVISIBLE);
            rotateButton.setVisibility(View.INVISIBLE);
        }

        // 从单词搜索进入时，旋转按钮改作取消按钮
        if (fromWordSearch) {
            rotateButton.setImageResource(R.drawable.common_camera_cancel_selector);
        }
        rotateButton.setOnClickListener(this);
        // applyRotation uses all three buttons found above, so this call must stay after their
        // lookups.
        applyRotation();
        loadImage();
        final TextView tipView = findViewById(R.id.common_photo_tv_crop_tip);
        // The tip is hidden when needTip is false or the screen was opened from word search.
        if (!needTip || fromWordSearch) {
            if (tipView != null) {
                tipView.setVisibility(View.GONE);
            }
        }
        if (tipView != null && needTip) {
            if (showGuide) {
                tipView.setText("拖动选框，一次只选一题哦");
            }

            if (fromWordSearch) {
                tipView.setVisibility(View.GONE);
            } else {
                tipView.setVisibility(View.VISIBLE);
            }
            // Fades the tip in now; 3000 ms later it fades out and is set to GONE when that
            // animation ends. The delayed step returns early if the tip is already hidden.
            Animation anim = AnimationUtils.loadAnimation(PhotoCropActivity.this, R.anim.camera_tip_fade_in);
            tipView.setAnimation(anim);
            tipView.postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3418, new Class[0], void
                            .class).isSupported) {
                        return;
                    }
                    if (tipView.getVisibility() == View.GONE) {
                        return;
                    }
                    Animation anim = AnimationUtils.loadAnimation(PhotoCropActivity.this, R.anim.camera_tip_fade_out);
                    anim.setAnimationListener(new Animation.AnimationListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 3419,
                                    new Class[]{Animation.class}, void.class).isSupported) {
                                return;
                            }
                            tipView.setVisibility(View.GONE);
                        }
                    });
                    tipView.clearAnimation();
                    tipView.setAnimation(anim);
                }
            }, 3000);
        }
        // Forwards image scale and rect changes to the static CropCallback when one is set.
        imageView.setOnBitmapScalChangedListener(new TouchImageView.ScaleChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onScaleChanged(boolean isMax, RectF currentRect) {
                if (PatchProxy.proxy(new Object[]{new Byte(isMax ? (byte) 1 : (byte) 0), currentRect}, this,
                        changeQuickRedirect, false, 3420, new Class[]{boolean.class, RectF.class}, void.class)
                        .isSupported) {
                    return;
                }
                if (null != cropCallback) {
                    cropCallback.onScaleChanged(isMax, currentRect);
                }
            }

            @Override
            public void onRectChanged(RectF currentRect) {
                if (PatchProxy.proxy(new Object[]{currentRect}, this, changeQuickRedirect, false, 3421, new
                        Class[]{RectF.class}, void.class).isSupported) {
                    return;
                }
                if (null != cropCallback) {
                    cropCallback.onRectChanged(currentRect);
                }
            }
        });

        if (bitmap != null) {
            showImage();
        }
    }



    /**
     * In preview mode the three buttons are turned to match the camera state: state two 180°,
     * state four 270°, state one no turn, and any other state 90°. Outside preview mode nothing is
     * turned.
     */
    private void applyRotation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3397, new Class[0], void.class).isSupported) {
            return;
        }
        // 预览模式下按相机方向旋转按钮
        if (CameraSettings.isPreviewEnabled()) {
            if (CameraSettings.isStateOne()) {
                //不旋转
            } else if (CameraSettings.isStateTwo()) {
                okButton.setRotate(180);
                cancelButton.setRotate(180);
                rotateButton.setRotate(180);
            } else if (CameraSettings.isStateFour()) {
                okButton.setRotate(270);
                cancelButton.setRotate(270);
                rotateButton.setRotate(270);
            } else {
                okButton.setRotate(90);
                cancelButton.setRotate(90);
                rotateButton.setRotate(90);
            }
        }
    }

    /**
     * Runs on LoadImageTask's background thread right after decoding. Only in preview mode with
     * isPicCamera false does it rotate the loaded bitmap by getRotationDegree and write it as JPEG
     * at quality 100 to the ASK capture file. rotateBitmap throws when its retries run out, and
     * LoadImageTask catches that.
     */
    private void saveRotatedImage() throws Exception {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3398, new Class[0], void.class).isSupported) {
            return;
        }
        if (CameraSettings.isPreviewEnabled() && !isPicCamera) {
            Matrix matrix = new Matrix();
            matrix.setRotate(getRotationDegree());
            bitmap = rotateBitmap(bitmap, matrix, retryCount);
            //预览模式下使用jpg格式保存拍照结果
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            byte[] bytes = byteArrayOutputStream.toByteArray();
            FileUtils.writeFile(PhotoFiles.getCaptureFile(PhotoUtils.PhotoId.ASK).getAbsolutePath(), bytes);
        }
    }

    /**
     * Adds the camera state's base angle (state one 0, two 180, four 90, three 270, 0 if none
     * match) to 90 per user tap, modulo 360. Example: state four with three taps gives 90 + 270 =
     * 360, which becomes 0.
     */
    private int getRotationDegree(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3399, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        int degree = 0;
        if (CameraSettings.isStateOne()) {

        } else if (CameraSettings.isStateTwo()) {
            degree=180;
        } else if (CameraSettings.isStateFour()) {
            degree=90;
        } else if(CameraSettings.isStateThree()){
            degree=270;
        }
        degree += rotationSteps *90;
        degree %= 360;
        return degree;
    }



    /**
     * 初始化搜索相关控件
     */
    private void initSearchViews() {
        // Looks up the result container and the list, then calls setupSearchList; this is reached
        // through resetCropState after a word-search crop.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3400, new Class[0], void.class).isSupported) {
            return;
        }
        resultContainer = findViewById(R.id.fl_word_camera_search_result_container);
        resultList = findViewById(R.id.lv_camera_search_results);
        setupSearchList();
    }

    /**
     * 加载图片
     */
    private void loadImage() {
        // Lets PhotoImageHelper rotate the file on disk first and continues even if that throws,
        // then decodes on a background task so the decode stays off the UI thread.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3401, new Class[0], void.class).isSupported) {
            return;
        }
        try {
            PhotoImageHelper.saveRotatedPhoto(this, imagePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Point screenSize = ScreenInstallHelper.getScreenSize(this);
        // The screen area in pixels, passed to the decoder as the requested size.
        int screenArea = screenSize.x * screenSize.y;
        new LoadImageTask().execute(imagePath, String.valueOf(screenArea));
    }



    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3402, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        switch (v.getId()) {
            case R.id.common_photo_crop_cancle:
                finish();
                break;
            case R.id.common_photo_crop_rotate_right:
                // In word search the rotate button acts as a close button that returns RESULT_OK
                // with an empty intent.
                if (fromWordSearch) {
                    setResult(Activity.RESULT_OK, new Intent());
                    finish();
                } else {
                    // Each tap adds one clockwise quarter turn.
                    rotateImage(1, 0);
                    NlogStatistics.onTagEvent("PHOTO_CROP_RIGHT", SessionState
                            .getInstance().getSource());
                }
                break;
            case R.id.common_photo_tv_ok:
                // isSaving stops a second tap from starting another CropTask while one is running,
                // and CropTask.onPostExecute clears it. It is also cleared here when the file is
                // missing, because no task will run to clear it.
                if (isSaving) {
                    return;
                }
                isSaving = true;
                trackEvent("PHOTO_ASK_SUBMIT", "tag", SessionState.getInstance().getSource());
                if (imagePath == null || !new File(imagePath).exists()) {
                    isSaving = false;
                    return;
                }
                startCrop();
                break;
        }
    }

    /**
     * 旋转图片
     *
     * @param deltaX 旋转角度+90的倍数
     */
    private void rotateImage(int deltaX, int deltaY) {
        // rotationSteps is kept modulo 4 even when no bitmap is loaded, so CropTask later reads
        // the right count. With the only caller passing +1 it cycles 0, 1, 2, 3, 0, and a negative
        // sum is shifted up, so -1 becomes 3.
        if (PatchProxy.proxy(new Object[]{new Integer(deltaX), new Integer(deltaY)}, this, changeQuickRedirect,
                false, 3403, new Class[]{int.class, int.class}, void.class).isSupported) {
            return;
        }


        rotationSteps += deltaX;
        rotationSteps = rotationSteps < 0 ? rotationSteps % 4 + 4 : rotationSteps % 4;
        if (bitmap == null)
            return;
        // The view turns by the same delta in degrees, so +1 gives 90.
        imageView.rotate(deltaX * 90);
        if (null != cropCallback) {
            cropCallback.onRotated(imageView.getCurrentRect());
        }
    }

    /**
     * 执行裁剪
     */
    private void startCrop() {
        // The crop, blur check, rotation, scaling and saving all run in CropTask, off the UI
        // thread.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3404, new Class[0], void.class).isSupported) {
            return;
        }
        // 开始裁剪，和保存图片
        new CropTask().execute();
    }

    /**
     * 加载图片
     */
    public class LoadImageTask extends AsyncTask<String, Void, Void> {
        public static ChangeQuickRedirect changeQuickRedirect;

        LoadImageTask() {
        }

        @Override
        public void onPreExecute() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3430, new Class[0], void.class)
                    .isSupported) {
                return;
            }
            super.onPreExecute();
        }

        /**
         * Decodes the file downsampled using the number in args[1], then applies saveRotatedImage.
         * Errors are caught, logged and shown as a toast, and onPostExecute then decides from the
         * state of bitmap alone.
         */
        @Override
        public Void doInBackground(String... args) {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 3431,
                    new Class[]{String[].class}, Void.class);
            if (patchResult.isSupported) {
                return (Void) patchResult.result;
            }
            String imagePath = args[0];
            Integer requestedWidth = Integer.valueOf(args[1]);
            try {
                bitmap = BitmapDecoder.decodeSampledFile(new File(imagePath), requestedWidth);
                saveRotatedImage();
            } catch (OutOfMemoryError e) {
                trackEvent("PHOTO_LOAD_IMAGE_FAIL", "err", "oom");
                DialogUtil.showToast(PhotoCropActivity.this, "图片加载失败，请重试", false);
            } catch (Exception e) {
                trackEvent("PHOTO_LOAD_IMAGE_FAIL", "err", "exception");
                DialogUtil.showToast(PhotoCropActivity.this, "图片加载失败，请重试", false);
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 3432, new
                    Class[]{Void.class}, void.class).isSupported) {
                return;
            }
            super.onPostExecute(result);
            // A null or recycled bitmap counts as a load failure; otherwise showImage runs only
            // when both views exist, and its imageLoaded flag stops it from showing the image
            // twice.
            if (bitmap == null || bitmap.isRecycled()) {
                trackEvent("PHOTO_LOAD_IMAGE_FAIL", "err", "isnull");
            } else {
                try {
                    if (null != imageView && null != cropView) {
                        showImage();
                    }
                } catch (OutOfMemoryError e) {
                    trackEvent("PHOTO_LOAD_IMAGE_FAIL", "err", "isnull");
                    e.printStackTrace();
                } catch (Exception e) {
                    trackEvent("PHOTO_LOAD_IMAGE_FAIL", "err", "isnull");
                    e.printStackTrace();
                }
            }
        }
    }


    private void setupSearchList() {
    }

    /**
     * Turns the on-screen crop box into a crop of the full-resolution file. It samples pixels for
     * the blur check, maps the box to original-image pixels, region-decodes that area, then
     * rotates, scales, encodes to JPEG and saves. onPreExecute shows the loading view;
     * onPostExecute hides it and either returns the result, shows the blur dialog, or shows a
     * failure toast.
     */
    public class CropTask extends AsyncTask<Void, Void, Boolean> {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Result of PhotoFiles.isColorRich on the 200x50 sample; when true, onPostExecute shows
         * the dialog even if the image is not blurred, using the not-a-question message.
         */
        private boolean isBlurChecked;

        CropTask() {
        }

        @Override
        public void onPreExecute() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3424, new Class[0], void.class)
                    .isSupported) {
                return;
            }
            super.onPreExecute();
            findViewById(R.id.commob_photo_ll_loading_view).setVisibility(View.VISIBLE);
        }

        @Override
        public Boolean doInBackground(Void... params) {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false,
                    3425, new Class[]{Void[].class}, Boolean.class);
            if (patchResult.isSupported) {
                return (Boolean) patchResult.result;
            }
            try {
                // Set again here so the flag stays on for the whole background run; onPostExecute
                // clears it.
                isSaving = true;
                Rect rect = new Rect();
                // 用户裁剪尺寸
                rect.left = (int) cropView.getCropRect().left;
                rect.top = (int) cropView.getCropRect().top;
                rect.right = (int) cropView.getCropRect().right;
                rect.bottom = (int) cropView.getCropRect().bottom;
                // 图片当前的显示区域
                RectF displayRect = imageView.getCurrentRect();
                // 裁剪尺寸修正为以图片四角为边界
                rect.left = (int) (rect.left > displayRect.left ? rect.left : displayRect.left);
                // Together with the left line above, this intersects the box with the drawn image:
                // a box from 50 to 600 over an image drawn from 100 to 500 ends as 100 to 500.
                rect.right = (int) (rect.right < displayRect.right ? rect.right : displayRect.right);
                rect.top = (int) (rect.top > displayRect.top ? rect.top : displayRect.top);
                rect.bottom = (int) (rect.bottom < displayRect.bottom ? rect.bottom : displayRect.bottom);
                log.debug("blur value " + blurMin);
                // 取裁剪区域的像素，用于模糊检测
                int[] arrayRGB = {};
                // Fixed 200x50 buffer for the scaled sample passed to isColorRich; it is left
                // unfilled when blur sampling is skipped.
                int[] arrayRGBforLBP = new int[10000];
                int width = 0;
                int height = 0;
                // Pixel sampling for blur runs only when the engine is loaded, blurMin is
                // positive, and the capture is in video mode or preview; without the engine, blur
                // is treated as absent and blurValue is set to 1000.
                if (PhotoEngine.isLoaded()) {
                    if (blurMin > 0 && (CameraSettings.isVideoMode() || CameraSettings.isPreviewEnabled())) {
                        // Maps the view-space box into the preview bitmap using the ratio of
                        // bitmap size to drawn size. Example: box left 200 over an image drawn
                        // from 100 with width 540 and a bitmap width of 1080 gives cropX = (200 -
                        // 100) * 1080 / 540 = 200.
                        int cropX = (int) ((rect.left - displayRect.left) * bitmap.getWidth() / displayRect.width());
                        int cropY = (int) ((rect.top - displayRect.top) * bitmap.getHeight() / displayRect.height());
                        int cropWidth = (int) ((rect.right - rect.left) * bitmap.getWidth() / displayRect.width());
                        int cropHeight = (int) ((rect.bottom - rect.top) * bitmap.getHeight() / displayRect.height());
                        Bitmap cropBitmap = Bitmap.createBitmap(bitmap, cropX <= 0 ? 0 : cropX,
                                cropY <= 0 ? 0 : cropY, cropWidth, cropHeight);
                        if (cropBitmap != null && cropBitmap != bitmap) {
                            width = cropBitmap.getWidth();
                            height = cropBitmap.getHeight();
                            arrayRGB = new int[width * height];
                            cropBitmap.getPixels(arrayRGB, 0, width, 0, 0, width, height);
                            // A fixed 200x50 copy feeds the colour check whatever the crop size.
                            // The crop is recycled only when scaling returned a different object,
                            // because the two may be the same bitmap.
                            Bitmap scaledBitmap = Bitmap.createScaledBitmap(cropBitmap, 200, 50, false);
                            if (cropBitmap != scaledBitmap) {
                                cropBitmap.recycle();
                            }
                            scaledBitmap.getPixels(arrayRGBforLBP, 0, 200, 0, 0, 200, 50);
                            scaledBitmap.recycle();
                        }
                    }
                } else {
                    isBlurred = false;
                    blurValue = 1000;


                }
                // 获取原始图片尺寸

                String CopyOfImagePath = imagePath;
                // Reads the file's real pixel size, which can differ from the downsampled preview
                // bitmap, so the following steps work in fractions of the image.
                Point imageSize = BitmapDecoder.getImageSize(CopyOfImagePath);
                int originalWidth = imageSize.x;
                int originalHeight = imageSize.y;
                // 剪裁尺寸转换为相对图片中尺寸
                RectF percentRect = new RectF();
                // left and top hold margins as fractions of the drawn image, and right and bottom
                // hold margins too (1 minus the edge fraction). Example: an image drawn from 100
                // to 500 (width 400) with a box from 200 to 400 gives left 0.25 and right 1 -
                // 300/400 = 0.25.
                percentRect.left = (rect.left - displayRect.left) / displayRect.width();
                percentRect.top = (rect.top - displayRect.top) / displayRect.height();
                percentRect.right = 1.0f - ((rect.right - displayRect.left) / displayRect.width());
                percentRect.bottom = 1.0f - ((rect.bottom - displayRect.top) / displayRect.height());
                // 根据旋转角度修正剪裁尺寸
                RectF perCentRectModified = new RectF();
                // For each side of the unrotated image, each branch takes the drawn margin that
                // lies over that side after the given number of clockwise turns, then turns the
                // right and bottom margins back into edge fractions. With no turn, the example
                // above becomes left 0.25 and right 0.75.
                if (rotationSteps == 0) {
                    perCentRectModified.left = percentRect.left;
                    perCentRectModified.top = percentRect.top;
                    perCentRectModified.right = 1 - percentRect.right;
                    perCentRectModified.bottom = 1 - percentRect.bottom;
                } else if (rotationSteps == 1) {
                    perCentRectModified.left = percentRect.top;
                    perCentRectModified.top = percentRect.right;
                    perCentRectModified.right = 1 - percentRect.bottom;
                    perCentRectModified.bottom = 1 - percentRect.left;
                } else if (rotationSteps == 2) {
                    perCentRectModified.left = percentRect.right;
                    perCentRectModified.top = percentRect.bottom;
                    perCentRectModified.right = 1 - percentRect.left;
                    perCentRectModified.bottom = 1 - percentRect.top;
                } else if (rotationSteps == 3) {
                    perCentRectModified.left = percentRect.bottom;
                    perCentRectModified.top = percentRect.left;
                    perCentRectModified.right = 1 - percentRect.top;
                    perCentRectModified.bottom = 1 - percentRect.right;
                }
                // 计算得到旋转后剪裁的像素区间
                rect.left = (int) (perCentRectModified.left * originalWidth);
                rect.right = (int) (perCentRectModified.right * originalWidth);
                rect.top = (int) (perCentRectModified.top * originalHeight);
                rect.bottom = (int) (perCentRectModified.bottom * originalHeight);
                // 限定裁剪在原图尺寸内
                rect.left = rect.left < 0 ? 0 : rect.left;
                rect.top = rect.top < 0 ? 0 : rect.top;
                rect.right = rect.right > originalWidth ? originalWidth : rect.right;
                rect.bottom = rect.bottom > originalHeight ? originalHeight : rect.bottom;
                // Above API 9 only the crop area is decoded, through BitmapRegionDecoder, and
                // below API 14 it is also downsampled by calculateSampleSize. Otherwise the whole
                // file is decoded and cut with createBitmap.
                if (Integer.valueOf(android.os.Build.VERSION.SDK_INT) > 9) {
                    BitmapRegionDecoder decode = BitmapRegionDecoder.newInstance(PhotoCropActivity.this.imagePath,
                            true);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // API 14 以下按图片大小降采样
                    options.inSampleSize = Integer.valueOf(android.os.Build.VERSION.SDK_INT) < 14 ? calculateSampleSize
                            (CopyOfImagePath) :
                            1;
                    // decodeRegion starts from the current bitmap as its result and throws after
                    // retryCount out-of-memory failures; that exception reaches the general catch
                    // below, which returns false.
                    bitmap = decodeRegion(bitmap, decode, rect, options, retryCount);
                } else {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 1;
                    Bitmap decodeBitmap = BitmapDecoder.decodeFileWithRetry(PhotoCropActivity.this.imagePath, options,
                            retryCount);
                    if (null != decodeBitmap) {
                        bitmap = Bitmap.createBitmap(decodeBitmap, rect.left, rect.top, rect.width(), rect.height());
                        // createBitmap can return the same object when the rect covers the whole
                        // bitmap, so the full decode is recycled only when a separate cropped copy
                        // exists.
                        if ((null == bitmap) || (bitmap.equals(decodeBitmap))) {
                            bitmap = decodeBitmap;
                        } else {
                            decodeBitmap.recycle();
                        }
                    }
                }
                // 根据剪裁叠加旋转
                if (rotationSteps != 0 || isRotatedCamera || CameraSettings.isPreviewEnabled()) {
                    Matrix m = new Matrix();
                    if (CameraSettings.isPreviewEnabled()) {
                        m.setRotate((getRotationDegree()));
                    } else {
                        m.setRotate((isRotatedCamera ? rotationSteps + 2 : rotationSteps) * 90);
                    }
                    try {
                        bitmap = rotateBitmap(bitmap, m, retryCount);
                    } catch (OutOfMemoryError e) {
                        DialogUtil.showToast(PhotoCropActivity.this, getString(R.string.photo_rotate_picture_error),
                                false);
                        NlogStatistics.onEventWithParams("PHOTO_CROP_IMAGE_FAIL", new String[]{
                                "err", "rotatefail"});
                        return false;
                    }
                }
                // 按照需求缩放到指定尺寸
                if (null != bitmap) {
                    int bitmapWidth = bitmap.getWidth();
                    int bitmapHeight = bitmap.getHeight();
                    // Scaling happens only when either side exceeds imageWidth, which acts as a
                    // square bound; an imageWidth of 0 means no bound and leaves the size as is,
                    // and the guards below keep each side at least 1 pixel.
                    if (imageWidth > 0 && (bitmapWidth > imageWidth || bitmapHeight > imageWidth)) {
                        // 按比例缩放图片
                        int compression_width = BitmapDecoder.calculateScaledSize(imageWidth, imageWidth,
                                bitmapWidth, bitmapHeight);
                        int compression_height = BitmapDecoder.calculateScaledSize(imageWidth, imageWidth,
                                bitmapHeight, bitmapWidth);

                        bitmap = Bitmap.createScaledBitmap(bitmap, compression_width > 0 ? compression_width : 1,
                                compression_height > 0 ? compression_height : 1, true);
                    }
                    // The JPEG bytes for the result intent are produced whenever a bitmap exists;
                    // only the copy written to disk below depends on the mode.
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, imageQuality, byteArrayOutputStream);// 上传图片质量
                    imageData = byteArrayOutputStream.toByteArray();
                    boolean isVideoCapture = CameraSettings.isVideoMode();
                    // 视频模式下只保存提问老师和作业的图片
                    if (!isVideoCapture || (isVideoCapture
                            && (CopyOfImagePath.contains(PhotoUtils.PhotoId.ASKTEACHER.name())
                            || CopyOfImagePath.contains(PhotoUtils.PhotoId.HOMEWORK.name())))) {
                        BitmapDecoder.saveBitmap(bitmap, new File(CopyOfImagePath), imageQuality);
                    }
                }
                // Blur is scored on the unscaled crop pixels, and a score below blurMin marks the
                // image as blurred: with blurMin 50, a score of 40 sets isBlurred.
                if (arrayRGB.length > 0) {
                    long checkTime = System.currentTimeMillis();
                    blurValue = PhotoEngine.checkImageBlur(arrayRGB, width, height);
                    if (blurValue < blurMin) {//模糊
                        isBlurred = true;
                    }
                    StatTracker.getTracker("OCR_SEARCH_TIME").put("blur", blurValue);
                    log.debug("blur: " + blurValue + ", cost: " + (System.currentTimeMillis() - checkTime));

                }

                isBlurChecked = PhotoFiles.isColorRich(arrayRGBforLBP);


            } catch (FileNotFoundException e) {
                NlogStatistics.onEventWithParams("PHOTO_CROP_IMAGE_FAIL", new String[]{"err",
                        "filenotfound"});
                return false;
            } catch (IOException e) {
                NlogStatistics.onEventWithParams("PHOTO_CROP_IMAGE_FAIL", new String[]{"err",
                        "ioexception"});
                return false;
            } catch (OutOfMemoryError e) {
                // Running out of memory reloads the preview at half the screen area and clears
                // imageLoaded so showImage can display the new bitmap; the task itself still
                // returns false.
                imageLoaded = false;
                Point screenSize = ScreenInstallHelper.getScreenSize(PhotoCropActivity.this);
                int screenArea = screenSize.x * screenSize.y;
                new LoadImageTask().execute(imagePath, String.valueOf(screenArea / 2));
                NlogStatistics.onEventWithParams("PHOTO_CROP_IMAGE_FAIL", new String[]{"err", "oom"});
                return false;
            } catch (Exception e) {
                NlogStatistics.onEventWithParams("PHOTO_CROP_IMAGE_FAIL", new String[]{"err",
                        "exception"});
                e.printStackTrace();
                return false;
            }
            return true;
        }

        @Override
        public void onPostExecute(Boolean result) {
            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 3427, new
                    Class[]{Boolean.class}, void.class).isSupported) {
                return;
            }
            super.onPostExecute(result);
            // Cleared first, so the OK button works again after a failure or a dialog.
            isSaving = false;
            findViewById(R.id.commob_photo_ll_loading_view).setVisibility(View.GONE);
            if (result && bitmap != null) {
                // needTip false skips both checks. Otherwise a blur result or a true colour check
                // leads to the dialog, which uses the blur text when isBlurred is set.
                if ((!isBlurred && !isBlurChecked) || !needTip) {
                    // Word search keeps the screen open and switches it to search mode instead of
                    // returning a result.
                    if (fromWordSearch) {
                        resetCropState();
                        return;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("RESULT_DATA_IMAGE_DATA", imageData);
                    intent.putExtra("RESULT_DATA_IMAGE_RECT", cropView.getCropRect());
                    intent.putExtra("RESULT_DATA_IMAGE_BLUR", false);
                    intent.putExtra("RESULT_DATA_BLUR_VALUE", blurValue);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    showBlurDialog(isBlurred);
                }
            } else {
                if (CameraSettings.isVideoMode()) {
                    NlogStatistics.onEvent("PHOTO_CROP_ERROR");
                }
                DialogUtil.showToast(PhotoCropActivity.this, "图片保存失败，请重试", false);
            }
        }
    }

    /**
     * Halves the file's dimensions until the area is at most 1,000,000 pixels, doubling the sample
     * size each time. Example: 4000x3000 (12M) becomes 2000x1500 (3M), then 1000x750 (750k), which
     * gives 4.
     */
    int calculateSampleSize(String filePath) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{filePath}, this, changeQuickRedirect, false, 3405, new
                Class[]{String.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        int sampleSize = 1;
        Point screenSize = BitmapDecoder.getImageSize(filePath);
        // 计算比例
        while (screenSize.x * screenSize.y > 1000 * 1000) {
            sampleSize *= 2;
            screenSize.x /= 2;
            screenSize.y /= 2;
        }
        return sampleSize;
    }

    /**
     * Tries up to retryCount times to build a transformed copy of the whole bitmap. Each
     * out-of-memory failure adds a 0.5 scale to the caller's matrix, so the next attempt is
     * smaller, and using up all attempts throws. The input bitmap is not recycled here.
     */
    Bitmap rotateBitmap(Bitmap bitmap, Matrix matrix, final int retryCount) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bitmap, matrix, new Integer(retryCount)}, this,
                changeQuickRedirect, false, 3406, new Class[]{Bitmap.class, Matrix.class, int.class}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }

        int rotateHeight = bitmap.getHeight();
        int rotateWidth = bitmap.getWidth();
        int count = retryCount;
        while (count > 0) {
            try {
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, rotateWidth, rotateHeight, matrix, false);
                break;
            } catch (OutOfMemoryError e) {
                matrix.postScale(.5f, .5f);// zoom scale, in case bitmap is too large
                --count;
                rotateBitmap(bitmap, matrix, count);
            }
        }
        if (count <= 0) {
            throw new Exception();
        }
        return bitmap;
    }

    /**
     * Returns null below API 10. Otherwise it decodes rect from the file with options, doubling
     * options.inSampleSize after an out-of-memory failure and throwing once count attempts are
     * used up. The options object is changed in place, so its sample size after the call reflects
     * those failures.
     */
    Bitmap decodeRegion(Bitmap orignBitmap, BitmapRegionDecoder decoder, Rect rect,
                        BitmapFactory.Options options, int count) throws Exception {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{orignBitmap, decoder, rect, options, new
                Integer(count)}, this, changeQuickRedirect, false, 3407, new Class[]{Bitmap.class,
                BitmapRegionDecoder.class, Rect.class, BitmapFactory.Options.class, int.class}, Bitmap.class);
        if (patchResult.isSupported) {
            return (Bitmap) patchResult.result;
        }

        if (Integer.valueOf(android.os.Build.VERSION.SDK_INT) < 10) {
            return null;
        }
        Bitmap result = orignBitmap;
        while (count > 0) {
            try {
                result = decoder.decodeRegion(rect, options);
                break;
            } catch (OutOfMemoryError e) {
                options.inSampleSize *= 2;
                --count;
                decodeRegion(result, decoder, rect, options, count);
            }
        }
        if (count <= 0) {
            throw new Exception();
        }
        return result;
    }

    /**
     * Offers two choices. The right-button handler logs a retake and returns RESULT_CANCELED with
     * the file path and blur flags so the caller can capture again. The left-button handler
     * returns the crop like the normal path but with the blur and not-image flags set, or switches
     * to search mode in word search. isBlur selects both the message and the event names.
     */
    void showBlurDialog(final boolean isBlur) {
        if (PatchProxy.proxy(new Object[]{new Byte(isBlur ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                false, 3408, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        trackEvent("PHOTO_IS_BLUR", "tag", SessionState.getInstance().getSource());
        NlogStatistics.onEvent(isBlur ? "PHOTO_BLUR_DIALOG_SHOW" : "PHOTO_NO_IMAGE_DIALOG_SHOW");
        new DialogUtil().showDialog(this, "温馨提示", "继续上传", "重新拍照", new DialogUtil
                .DialogButtonListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void OnRightButtonClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3423, new Class[0], void
                        .class).isSupported) {
                    return;
                }
                trackEvent("PHOTO_BLUR_RETAKE", "tag", SessionState.getInstance().getSource());
                NlogStatistics.onEvent(isBlur ? "PHOTO_BLUR_DIALOG_REPICK" : "PHOTO_NO_IMAGE_DIALOG_REPICK");
                Intent intent = new Intent();
                intent.putExtra("RESULT_DATA_FILE_PATH", imagePath);
                intent.putExtra("RESULT_DATA_IMAGE_BLUR", isBlur);
                intent.putExtra("RESULT_DATA_IMAGE_NOT_IMAGE", !isBlur);
                intent.putExtra("RESULT_DATA_BLUR_VALUE", blurValue);
                setResult(Activity.RESULT_CANCELED, intent);
                finish();
            }

            @Override
            public void OnLeftButtonClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3422, new Class[0], void
                        .class).isSupported) {
                    return;
                }
                trackEvent("PHOTO_BLUR_SUBMIT", "tag", SessionState
                        .getInstance().getSource());
                NlogStatistics.onEvent(isBlur ? "PHOTO_BLUR_DIALOG_SUBMIT" : "PHOTO_NO_IMAGE_DIALOG_SUBMIT");
                if (fromWordSearch) {
                    resetCropState();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("RESULT_DATA_IMAGE_DATA", imageData);
                    intent.putExtra("RESULT_DATA_IMAGE_RECT", cropView.getCropRect());
                    intent.putExtra("RESULT_DATA_IMAGE_BLUR", isBlur);
                    intent.putExtra("RESULT_DATA_IMAGE_NOT_IMAGE", !isBlur);
                    intent.putExtra("RESULT_DATA_BLUR_VALUE", blurValue);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        }, isBlur ? "图片模糊了，可能无法识别哦~\n再拍一张清晰的吧" :
                "如果拍的不是题目，可能找不到正确答案哦");
    }

    void trackEvent(String eventId, String labelName, String labelValue) {
        if (PatchProxy.proxy(new Object[]{eventId, labelName, labelValue}, this, changeQuickRedirect, false, 3409,
                new Class[]{String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        boolean isVideoCapture = CameraSettings.isVideoMode();
    }

    /**
     * Shows the bitmap fitted and centred, then sets the crop box from the image's drawn rect; if
     * INPUT_NO_NEED_CROP is present, it hides the box and the rotate button instead. The ratio
     * rules then run in order, so a later one overrides an earlier one: summer, then the explicit
     * crop ratio, then 600:300 for needTip false outside preview.
     */
    void showImage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3410, new Class[0], void.class).isSupported) {
            return;
        }
        if (imageLoaded) return;
        imageLoaded = true;
        imageView.showBitmapFitCenter(bitmap);
        if (getIntent().hasExtra("INPUT_NO_NEED_CROP")) {
            cropView.setVisibility(View.GONE);
            rotateButton.setVisibility(View.GONE);
        } else {
            cropView.setVisibility(View.VISIBLE);
            cropView.initDefaultRect(imageView.getCurrentRect());
        }
        trackEvent("PHOTO_CROP_IMAGE_READY", "tag", SessionState
                .getInstance().getSource());
        if (showGuide) {
            showCropGuide();
        }

        if (getIntent().hasExtra("INPUT_SUMMER")) {
            cropView.updateRatio(185, 260, .9f);
        }

        if (getIntent().hasExtra("INPUT_CROP_RATIO")) {
            float cropRatio = getIntent().getFloatExtra("INPUT_CROP_RATIO", 1);
            // A ratio of 1.5 gives 150:100 and a ratio of 0.5 gives 100:200; a negative ratio uses
            // the crop view's own width and height.
            if (cropRatio < 0) {//full screen
                cropView.updateRatio(cropView.getWidth(), cropView.getHeight(), 1.f);
            } else if (cropRatio > 1) {
                cropView.updateRatio((int) (cropRatio * 100), 100, 1.f);
            } else {//cropRatio<=1
                cropView.updateRatio(100, (int) (100 / cropRatio), 1.f);
            }
        }

        if (!needTip && !CameraSettings.isPreviewEnabled()) {
            cropView.updateRatio(600, 300, 1);
        }
    }


    @Override
    public void onCropStart() {
    }

    @Override
    public void onCropRectChanged(RectF rect) {
    }

    /**
     * Plays the guide animation over the current crop rect, so it relies on showImage having set
     * that rect first; it does nothing if the layout lacks the guide view.
     */
    private void showCropGuide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3411, new Class[0], void.class).isSupported) {
            return;
        }
        CropGuideView cropIamgeGuide = findViewById(R.id.crop_iamge_guide);
        if (cropIamgeGuide != null) {
            cropIamgeGuide.setVisibility(View.VISIBLE);
            cropIamgeGuide.startAnim(cropView.getCropRect());
        }
    }

    /**
     * Used in word search after a crop: the OK button is hidden and made unclickable so no second
     * crop starts, the image view allows double-tap again, and the search views are set up.
     */
    void resetCropState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3412, new Class[0], void.class).isSupported) {
            return;
        }

        findViewById(R.id.common_photo_tv_ok).setVisibility(View.GONE);
        findViewById(R.id.common_photo_tv_ok).setClickable(false);
        imageView.setDoubleClickDisable(false);
        imageView.setClickable(false);
        initSearchViews();
    }


    /**
     * Clears the static callback so it does not outlive this screen.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3413, new Class[0], void.class).isSupported) {
            return;
        }
        super.onDestroy();
        cropCallback = null;
    }
}
