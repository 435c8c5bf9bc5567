/*
 * Runs an android.hardware.Camera preview in a SurfaceView, with tap and motion-driven focus,
 * pinch zoom, a torch toggle, low-light detection and still capture to PHOTO_PATH. onResume asks
 * CameraSession to open the camera. attachWithCamera configures and starts the preview once both
 * the camera and the surface exist, triggered by whichever comes last: the open-success message or
 * surfaceChanged. currentFocusStatus is a small focus state machine that takePicture reads to
 * decide whether to shoot at once or after a focus pass. Results from camera, sensor and worker
 * threads reach the outside callbacks mainly through the handler; onPause and surfaceDestroyed
 * close the camera.
 */
package com.baidu.homework.common.camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.Camera.Area;
import android.hardware.Camera.CameraInfo;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.Size;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Display;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.ScaleGestureDetector;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.camera.core.CameraSession;
import com.baidu.homework.common.stat.NlogStatistics;
import com.baidu.homework.common.thread.PriorityTask;
import com.baidu.homework.common.thread.ThreadUtils;
import com.baidu.homework.common.logging.Logger;
import com.baidu.homework.common.photo.PhotoUtils;
import com.baidu.homework.common.ui.dialog.MessageDialogBuilder;
import com.baidu.homework.common.ui.dialog.DialogUtil.DialogButtonListener;
import com.baidu.homework.common.utils.DeviceUtils;
import com.baidu.homework.common.utils.FileUtils;
import com.baidu.homework.common.utils.device.MultiWindowUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.dialog.DialogFactory;
import com.syronix.executor.AsyncTasks;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CameraPreview extends SurfaceView implements Camera.AutoFocusCallback,
        Camera.AutoFocusMoveCallback, Camera.PreviewCallback, SurfaceHolder.Callback, CameraSensor.SensorListener {
    /**
     * Patch hook: in each method that starts with a PatchProxy.proxy check, a non-null value here
     * lets the proxy take over. The method then returns early, or returns the proxy's result, when
     * the proxy reports the call as supported. While it is null, the body runs normally.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static Logger log = Logger.getLogger("CameraPreview");
    private SurfaceHolder surfaceHolder = null;
    private static final int MIN_IMAGE_SIZE_BYTE = 96 * 1024;
    private Bitmap blurBitmap;
    /**
     * Written by the CameraSession result callback and cleared by closeCamera. Most uses check it
     * for null first, because it can drop to null at any pause or open failure.
     */
    volatile Camera camera = null;
    /**
     * Replaced by a fresh instance on each attach that gets past setPreviewDisplay, and stopped
     * and nulled by closeCamera. Its listener callbacks drive the automatic focus in
     * onDeviceAccelerate and onDeviceDecelerate.
     */
    CameraSensor cameraSensor = null;
    private Context context = null;

    /**
     * Target file for the JPEG; while it is null, pictureCallback drops the captured data without
     * saving it or posting any message.
     */
    String PHOTO_PATH = null;

    /**
     * Guards attachWithCamera so that repeated surfaceChanged or open-success events configure the
     * camera once. It is set only at the end of a fully successful attach and cleared by onPause,
     * resetCamera, reAttachWithCamera and surfaceDestroyed.
     */
    private boolean isCameraAttached = false;

    // 回调给外部的一些状态
    CameraCallbacks.CameraStatusCallback focusCallback = null;
    CameraCallbacks.PictureTakenCallback takePictureCallback = null;
    CameraCallbacks.FocusListener cameraStatusCallback = null;
    CameraCallbacks.FocusStartCallback cameraSearchModeCallback = null;
    CameraCallbacks.PhoneLevelCallback phoneLevelCallback = null;

    // 手势放缩进行变焦
    private ScaleGestureDetector scaleGestureDetector = null;

    /**
     * Reset to OFF by onPause and written into the parameters by setCameraParameters. It becomes
     * null when the device lists no flash modes, and changeFlashMode toggles it between OFF and
     * TORCH.
     */
    private String currentFlashMode = Camera.Parameters.FLASH_MODE_OFF;
    /**
     * Switched to CONTINUOUS_PICTURE by setCameraParameters when the device supports it.
     * attachWithCamera checks it to choose between continuous focus and an initial centre tap
     * focus.
     */
    private String currentFocusMode = Camera.Parameters.FOCUS_MODE_AUTO;

    // 当前照相头id
    int CAMERA_ID = Camera.CameraInfo.CAMERA_FACING_BACK;

    // 拍照时camera picture的size
    Camera.Size pictureSize = null;

    // 对焦相关
    private final int FOCUS_STATUS_UNFOCUS = 0;
    /**
     * States of currentFocusStatus. UNFOCUS lets onDeviceDecelerate start a focus. FOCUSING stops
     * takePicture from starting another one. FOCUSED with a recent focusTime lets takePicture
     * shoot at once. FAILED is held for one second before MESSAGE_ON_FOCUS_CLEAR turns it back
     * into UNFOCUS.
     */
    private final int FOCUS_STATUS_FOCUSING = 1;
    private final int FOCUS_STATUS_FOCUSED = 2;
    private final int FOCUS_STATUS_FAILED = 3;
    int currentFocusStatus = FOCUS_STATUS_UNFOCUS;
    private Point focusPoint = new Point(0, 0);
    /**
     * Wall-clock time of the last successful focus, set by onAutoFocus or by the end of a
     * continuous-focus move; takePicture compares it with FOCUS_VALID_TIME.
     */
    long focusTime = 0;
    /**
     * 以当前手机的一些状态为基准，
     * 这段时间认为自动对焦或者视距调整是有效的，
     * 不需要再强制对焦了
     */
    private final int FOCUS_VALID_TIME = 2000;//对焦的有效时间（ms）
    /**
     * Timeout for an autoFocus call. If onAutoFocus has not arrived within 6000 ms,
     * MESSAGE_ON_FOCUS_CALLBACK calls onAutoFocus(false) itself, so neither the state nor a
     * pending shot stays stuck in FOCUSING.
     */
    private final long MANUL_FOCUS_DELAY = 6000L;
    private int focusFailedNum = 0;//对焦失败的次数
    private int MAX_FOCUS_FAILED_NUM = 3;//最多对焦失败的次数（达到次数则通知外部不可用）


    private boolean isSupportFocusArea = false;// 是否支持聚焦区域
    /**
     * Starts true, and only setFocus ever clears it. Once a requested focus mode is refused, touch
     * focus and focus-before-shot stay off for the life of this view.
     */
    private boolean isSupportAutoFocus = true;// 是否支持触摸聚焦
    private boolean isSupportContinuousFocus = false;// 是否支持自动聚焦


    /*参数作用以及一些解释：
     * has_zoom           支持变焦
     * max_zoom_factor    最大变焦级数（最小变焦级数为0）
     * zoom_ratios        各变焦级数对应的放大比例*100，以 zoom_factor 为下标查表
     * zoom_factor        当前的放大等级
     */
    boolean has_zoom = false;
    /**
     * Index into zoom_ratios. It survives closing the camera, and setCameraParameters re-applies a
     * non-zero value after a reopen.
     */
    private int zoom_factor = 0;// 当前缩放级别
    private int max_zoom_factor = 0;
    private List<Integer> zoom_ratios = null;

    private boolean isMultitouch = false; // 上一次的点击是否为多点触摸

    // 消息队列
    private final int MESSAGE_ON_PICTURE_TAKEN = 0;
    /**
     * Several of these are posted with a delay so they can be cancelled or overtaken:
     * FOCUS_CALLBACK as the focus timeout, FOCUS_CLEAR one second after a failure, START_SENSOR
     * one second after attach, and CAMERA_OPEN_FAIL one second after a setPreviewDisplay
     * RuntimeException.
     */
    private final int MESSAGE_ON_FOCUS_CALLBACK = 1;
    private final int MESSAGE_ON_FOCUS_CLEAR = 2;
    private final int MESSAGE_ON_SDCARD_ERROR = 3;
    private final int MESSAGE_ON_START_SENSOR = 4;
    private final int MESSAGE_ON_CAMERA_OPEN_SUCCESS = 5;
    private final int MESSAGE_ON_CAMERA_OPEN_FAIL = 6;
    private final int MESSAGE_ON_LIGHT_LOW = 7;

    // 当前是否正在拍照
    boolean isTakingPicture = false;
    private boolean autoFocusTakePic = false;//在对焦完成后，是否要拍照

    // 显示角度,90为竖向
    private int displayOritation = 0;

    /**
     * Picture rotation derived from device orientation by onOrientationChanged; doTakePicture uses
     * it unless the caller forces portrait.
     */
    private int pictureOritation = 0;

    /**
     * Registers this view as the surface callback, so surfaceCreated, surfaceChanged and
     * surfaceDestroyed drive attach and close; the camera itself is opened in onResume. The touch
     * slop is the distance a finger must travel before onTouchEvent treats it as a swipe.
     */
    public CameraPreview(Context context, PhotoUtils.PhotoId photoId) {
        super(context);
        this.context = context;
        this.photoId = photoId;

        surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setKeepScreenOn(true);
        // Needed for camera preview on old Android versions; later versions set the type
        // automatically and ignore this call.
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Mode values given to initModes, plus the currently selected one; horizontal swipes in
     * onTouchEvent move modeType to the neighbouring entry.
     */
    private int[] modes;
    private int modeType;
    private float downX;
    private float downY;
    private int mTouchSlop;
    /**
     * hasMoveChangedMode allows one mode step per gesture. isChangeSearchMode marks a gesture, or
     * a setModeType call, that changed or tried to change the mode; it suppresses tap focus on
     * ACTION_UP.
     */
    private boolean hasMoveChangedMode;
    private boolean isChangeSearchMode;

    /**
     * Starts on the first mode when one or two are given, and on the second when three or more are
     * given. For example, modes {1, 2, 3} start at 2, so a swipe can reach either neighbour. A
     * null or empty argument leaves modeType untouched.
     */
    public void initModes(int... mode) {
        modes = mode;
        if (modes != null && modes.length > 0) {
            if (modes.length < 3) {
                modeType = modes[0];
            } else {
                modeType = modes[1];
            }
        }
    }

    /**
     * Flags a change only when the type differs, so a following ACTION_UP skips tap focus; the
     * next ACTION_DOWN clears the flag again.
     */
    public void setModeType(int type) {
        isChangeSearchMode = type != modeType;
        modeType = type;
    }

    public void setPermissionUrl(String permissionUrl) {
        this.permissionUrl = permissionUrl;
    }

    /**
     * Single reusable frame buffer, sized in attachWithCamera. With setPreviewCallbackWithBuffer
     * the camera delivers frames only while a buffer is queued, so onPreviewFrame hands it back
     * after each frame.
     */
    byte[] previewBuffer;
    private Camera.Size previewSize;

    /**
     * Estimates brightness from sampled bytes within the first width*height bytes of each frame
     * (the luma plane in the NV21 layout) and flips isLightLow when the value crosses 70. Going
     * dark is reported through MESSAGE_ON_LIGHT_LOW. Returning to normal calls onLightLow(false)
     * directly and cancels any pending low-light message.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {

        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{data, camera}, this, changeQuickRedirect, false, 1550, new Class[]{byte[].class, Camera.class}, Void.TYPE).isSupported) {
            return;
        }

        // Until detection is enabled, one second after attach, frames are only recycled so the
        // buffer queue keeps running.
        if(!isLightDetectionActive){
            camera.addCallbackBuffer(previewBuffer);
            return;
        }

        if (data == null || previewSize == null) {
            return;
        }
        // The stride is a hundredth of the width, about 100 samples per row. The loop index is
        // cast to int after each add, so a 6.4 stride actually steps by 6.
        int pixelTotal = previewSize.width * previewSize.height;
        float intervals = previewSize.width / 100f;
        int length = data.length;
        length = Math.min(pixelTotal, length);
        int darkPixel = 0;
        for (int i = 0; i < length; i = (int) (i + intervals)) {
            darkPixel += (data[i] & 0xff);
        }
        // Example: a 640x480 frame of mid-grey 128. Stride 6 gives 51200 samples summing to
        // 6553600. Integer division by 307200 gives 21, and 21 times 6.4 gives 134, above 70, so
        // the frame counts as bright.
        int light = (int) (darkPixel / pixelTotal * intervals);
        // isLightLow latches the state, so each direction is reported once per transition rather
        // than on every frame.
        if (light < 70 && !isLightLow) {
            isLightLow = true;
            if (!handler.hasMessages(MESSAGE_ON_LIGHT_LOW)) {
                handler.sendMessageDelayed(handler.obtainMessage(MESSAGE_ON_LIGHT_LOW), 0);
            }
        } else if (light >= 70 && isLightLow) {
            isLightLow = false;
            if (handler.hasMessages(MESSAGE_ON_LIGHT_LOW)) {
                handler.removeMessages(MESSAGE_ON_LIGHT_LOW);
            }
            if (cameraStatusCallback != null) {
                cameraStatusCallback.onLightLow(false);
            }
        }
        camera.addCallbackBuffer(previewBuffer);
    }

    public void setPhotoPath(String path) {
        this.PHOTO_PATH = path;
    }

    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed; an attach is attempted only while it
     * is true.
     */
    boolean isSurfaceCreated = false;
    private boolean isLightLow = false;//是否光线过暗
    boolean isLightDetectionActive = false;//是否开启亮度检测
    private DialogFactory dialogUtil = new DialogFactory();
    /**
     * Set while the permission dialog is showing, so onResume and resetCamera do not reopen the
     * camera. The dialog's settings button clears it, so returning from settings opens the camera
     * again.
     */
    private boolean permissionDenied;
    private String permissionUrl;

    // surface创建时调用的方法
    @Override
    public void surfaceCreated(SurfaceHolder holder) {

        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 1553, new Class[]{SurfaceHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        log.debug("surface on created");
        // Only records the flag; the camera is attached later by surfaceChanged or by the
        // open-success message, whichever finds the camera ready.
        isSurfaceCreated = true;

    }

    /**
     * Built with the no-argument constructor, so it runs messages on the looper of the thread that
     * creates this view. Camera-open, sensor-start and file-saving results are posted here before
     * they reach the outside callbacks.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 1591, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }

            super.handleMessage(msg);

            switch (msg.what) {
                //照片拍摄完成
                case MESSAGE_ON_PICTURE_TAKEN:
                    // A capture whose camera has been closed in the meantime is dropped here
                    // without notifying the listener.
                    if (camera == null) {
                        return;
                    }
                    try {
                        if (takePictureCallback != null) {
                            takePictureCallback.onPictureTaken(); // 外部拍照后的处理
                        }
                        // startPreview is called only in attachWithCamera, so after this stop the
                        // preview comes back only through a fresh attach.
                        if (camera != null) {
                            camera.stopPreview();
                        }
                        isTakingPicture = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                // Focus timeout: still being FOCUSING after MANUL_FOCUS_DELAY means the driver
                // never answered, so the failure path of onAutoFocus runs.
                case MESSAGE_ON_FOCUS_CALLBACK:
                    log.debug("focus end by hanlder");
                    if (currentFocusStatus == FOCUS_STATUS_FOCUSING && camera != null) {
                        onAutoFocus(false, camera);
                    }
                    break;

                // Turns a failed focus back into UNFOCUS one second after the failure, which lets
                // the next onDeviceDecelerate try again; any other state is left alone.
                case MESSAGE_ON_FOCUS_CLEAR:
                    if (currentFocusStatus == FOCUS_STATUS_FAILED) {
                        currentFocusStatus = FOCUS_STATUS_UNFOCUS;
                    }
                    break;

                case MESSAGE_ON_SDCARD_ERROR:
                    if (takePictureCallback != null) {
                        takePictureCallback.onStorageNotEnough();
                    }
                    break;

                case MESSAGE_ON_START_SENSOR:
                    if (cameraSensor != null && cameraSensor.isSensorAvailable()) {
                        cameraSensor.start();
                    }
                    break;
                // If the surface is not ready yet, nothing happens here, and surfaceChanged
                // performs the attach once it is.
                case MESSAGE_ON_CAMERA_OPEN_SUCCESS:
                    if (CameraPreview.this.isSurfaceCreated) {
                        attachWithCamera();
                    }
                    break;
                // Closes the camera before reporting, so the listener sees a released camera;
                // msg.obj carries a description of the step that failed.
                case MESSAGE_ON_CAMERA_OPEN_FAIL:
                    closeCamera();
                    if (cameraStatusCallback != null) {
                        cameraStatusCallback.onCameraOpenFailed((String) msg.obj);
                    }
                    break;
                case MESSAGE_ON_LIGHT_LOW:
                    if (cameraStatusCallback != null) {
                        cameraStatusCallback.onLightLow(true);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public void showCameraPermissionFailedDialog() {

        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1551, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        // Needs an Activity context both to show the dialog and to finish or leave it. With any
        // other context nothing happens, and permissionDenied stays false.
        if (context instanceof Activity) //判断activity失败
        {
            permissionDenied = true;
            final Activity activity = (Activity) context;
            MessageDialogBuilder dialogBuilder = dialogUtil.messageDialog(activity);
            dialogBuilder.title("温馨提示")
                    .message("获取相机权限失败，\r\n请前往系统设置允许学习助手使用相机")
                    .leftButton("取消")
                    .rightButton("去设置")
                    .cancelable(false)
                    .canceledOnTouchOutside(false);
            // Cancel closes the screen. Settings clears permissionDenied first, so onResume opens
            // the camera again when the user comes back.
            dialogBuilder.setListener(new DialogButtonListener() {

                        @Override
                        public void OnLeftButtonClick() {
                            if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1586, new Class[]{}, Void.TYPE).isSupported) {
                                return;
                            }
                            activity.finish();
                        }

                        @Override
                        public void OnRightButtonClick() {
                            if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1587, new Class[]{}, Void.TYPE).isSupported) {
                                return;
                            }
                            permissionDenied = false;
                            activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null)));
                        }
                    });
            // A BadTokenException, thrown when the window is already gone, is ignored, and the
            // dialog is simply not shown.
            if (activity != null && !activity.isFinishing()) {
                try {
                    dialogBuilder.show();
                } catch (WindowManager.BadTokenException e) {

                }
            }
        }
    }

    /**
     * Opening is asynchronous. CameraSession reports a Result through this callback, which stores
     * camera and CAMERA_ID even on failure. With RESULT_OK and a non-null camera it posts
     * MESSAGE_ON_CAMERA_OPEN_SUCCESS; otherwise it shows the permission dialog on the UI thread.
     * The context must be an Activity, or the casts throw.
     */
    private void openCamera() {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1552, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        CameraSession.getInstance().openCamera((Activity) getContext(), new ResultCallback() {
            @Override
            public void callback(Object obj) {
                if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 1589, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }

                handleCameraResult((CameraSession.Result) (obj));
            }

            public void handleCameraResult(CameraSession.Result result) {

                if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 1588, new Class[]{CameraSession.Result.class}, Void.TYPE).isSupported) {
                    return;
                }

                camera = result.camera;
                CAMERA_ID = result.cameraId;
                // Success goes through the handler, so attachWithCamera runs on the handler's
                // thread rather than inside the session callback.
                if (result.resultCode == CameraSession.RESULT_OK && result.camera != null) {
                    handler.sendEmptyMessage(MESSAGE_ON_CAMERA_OPEN_SUCCESS);
                } else {
                    ((Activity) getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1590, new Class[]{}, Void.TYPE).isSupported) {
                                return;
                            }

                            showCameraPermissionFailedDialog();
                        }
                    });
                }
            }

        }, false);
        isCallOpenCamera = true;
    }

    private boolean isCallOpenCamera = false;

    public void setFocusCallback(CameraCallbacks.CameraStatusCallback callback) {
        this.focusCallback = callback;
    }

    public void setPictreTakenCallback(CameraCallbacks.PictureTakenCallback callback) {
        this.takePictureCallback = callback;
    }

    public void setCameraStatusCallback(CameraCallbacks.FocusListener callback) {
        this.cameraStatusCallback = callback;
    }

    public void setCameraSearchModeCallback(CameraCallbacks.FocusStartCallback callback) {
        this.cameraSearchModeCallback = callback;
    }

    public void setPhoneLevelCallback(CameraCallbacks.PhoneLevelCallback callback) {
        this.phoneLevelCallback = callback;
    }

    // 更新surface后的回调
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{holder, new Integer(format), new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 1554, new Class[]{SurfaceHolder.class, int.class, int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }

        // Both the surface and an opened camera are required. If the camera is not open yet, the
        // open-success message performs the attach instead.
        if (camera == null || !isSurfaceCreated) {
            return;
        }
        attachWithCamera();
    }

    /**
     * Clearing the flag forces attachWithCamera to redo the parameters, orientation, preview start
     * and sensor setup with the current camera.
     */
    public void reAttachWithCamera() {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1555, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        isCameraAttached = false;
        attachWithCamera();
    }

    // 校准camera与surface
    void attachWithCamera() {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1556, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        // Runs the full setup in a fixed order: preview display, new sensor and zoom detector,
        // parameters, orientation, startPreview, delayed sensor start, focus mode, onCameraReady,
        // frame buffer, delayed light detection and an initial focus. A failing display,
        // orientation or startPreview step returns early with isCameraAttached still false, so a
        // later surfaceChanged or reAttach can retry.
        if (isSurfaceCreated && camera != null && !isCameraAttached) {
            if (surfaceHolder != null) {
                try {
                    camera.setPreviewDisplay(surfaceHolder);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    // A RuntimeException here is reported only after one second. A successful
                    // attach within that time removes the pending message just below, so a
                    // transient refusal does not close the camera.
                    Message message = handler.obtainMessage(MESSAGE_ON_CAMERA_OPEN_FAIL, "setPreviewDisplay, Permission Denied " + e.toString());
                    handler.sendMessageDelayed(message, 1000);
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                    handler.obtainMessage(MESSAGE_ON_CAMERA_OPEN_FAIL, "setPreviewDisplay, " + e.toString()).sendToTarget();
                    return;
                }
                handler.removeMessages(MESSAGE_ON_CAMERA_OPEN_FAIL);
                if (cameraSensor != null) {
                    try {
                        cameraSensor.stop();
                    } catch (Throwable ex) {
                    }
                }
                // The previous sensor is stopped and replaced, so only one listener feeds focus
                // events; errors from stopping it are ignored.
                cameraSensor = new CameraSensor(context, photoId);
                cameraSensor.setSensorListener(this);
                scaleGestureDetector = new ScaleGestureDetector(context, new ScaleListener());

                try {
                    // Unlike the neighbouring steps, a failure here posts the error but does not
                    // return. The queued failure message closes the camera once the handler runs
                    // it.
                    setCameraParameters();
                } catch (RuntimeException e) {
                    handler.obtainMessage(MESSAGE_ON_CAMERA_OPEN_FAIL, "setparameters").sendToTarget();
                }
                try {
                    setCameraOritation();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    handler.obtainMessage(MESSAGE_ON_CAMERA_OPEN_FAIL, "setCameraOritation").sendToTarget();
                    return;
                }
                try {
                    camera.startPreview();
                } catch (RuntimeException e) {
                    handler.obtainMessage(MESSAGE_ON_CAMERA_OPEN_FAIL, "startPreview, " + e.toString()).sendToTarget();
                    e.printStackTrace();
                    return;
                }

                // 延迟启动传感器
                if (handler != null) {
                    // The sensor starts one second after the preview, and only if it reports
                    // itself available.
                    handler.sendMessageDelayed(handler.obtainMessage(MESSAGE_ON_START_SENSOR, false), 1000);
                }

                // 聚焦情况
                if (currentFocusMode.equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                    // Continuous mode relies on the move callback to update the focus state.
                    // cancelAutoFocus drops any pending one-shot focus, so the driver keeps
                    // focusing continuously.
                    setContinuousFocus();
                    cancelAutoFocus();
                    isSupportContinuousFocus = true;
                }

                setWillNotDraw(true);// 不执行onDraw方法

                // 通知外部
                if (cameraStatusCallback != null) {
                    cameraStatusCallback.onCameraReady();
                }


                try {
                    if (camera != null) {//做点空指针
                        // The frame size is width*height*bitsPerPixel/8. For example, a 1280x720
                        // NV21 preview at 12 bits per pixel gives 1382400 bytes. A null
                        // previewSize or a failed allocation is caught, and no buffer is queued,
                        // so no frames reach onPreviewFrame.
                        camera.setPreviewCallbackWithBuffer(this);
                        int previewWidth = previewSize.width;
                        int previewHeight = previewSize.height;
                        int pixelFormat = camera.getParameters().getPreviewFormat();
                        int bitsPerPixel = ImageFormat.getBitsPerPixel(pixelFormat);
                        int dataBufferSize = previewWidth * previewHeight * bitsPerPixel / 8;
                        previewBuffer = new byte[dataBufferSize];
                        camera.addCallbackBuffer(previewBuffer);
                    }
                } catch (OutOfMemoryError | RuntimeException e) {
                    e.printStackTrace();
                }

                // Frames from the first second after startPreview are only recycled, not measured.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isLightDetectionActive = true;
                    }
                }, 1000);

                // Without continuous focus, one tap focus at the view centre starts things off.
                // The coordinates here are view-local, whereas onTouchEvent passes raw screen
                // coordinates.
                if (!isSupportContinuousFocus) {
                    handleTouchFocus(getWidth() / 2, getHeight() / 2);
                }

                isCameraAttached = true;
            } else {
                // With no holder there is nothing to draw into, so the camera is released and a
                // failure is reported.
                closeCamera();
                handler.obtainMessage(MESSAGE_ON_CAMERA_OPEN_FAIL, "noSurfaceHolder").sendToTarget();
            }

        }
    }

    /**
     * In multi-window mode, while another activity is on top, this returns without touching the
     * camera, so the camera stays open. Otherwise it drops pending open-fail reports, detaches the
     * preview callback, stops the preview, releases through CameraSession and then stops the
     * sensor. Each half catches its own exceptions, so a failing camera release still lets the
     * sensor stop.
     */
    public void closeCamera() {

        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1557, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        boolean isMultiWindowModeAndIsNotDisplayed = MultiWindowUtils.isMultiWindowMode() && BaseApplication.getTopActivity() != getContext();
        if (isMultiWindowModeAndIsNotDisplayed) {
            return;
        }

        log.debug("close camera!");

        handler.removeMessages(MESSAGE_ON_CAMERA_OPEN_FAIL);
        try {
            if (camera != null) {
                camera.setPreviewCallback(null);
                camera.stopPreview();
                if (!CameraSession.getInstance().isReleased()) {
                    CameraSession.getInstance().release();
                }
                camera = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (cameraSensor != null) {
                cameraSensor.stop();
                cameraSensor = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public int getDisplayOritation() {
        return displayOritation;
    }

    // 设置Camera角度
    private void setCameraOritation() {

        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1558, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        // Acts when DeviceUtils.isTablet() is false, or when the current configuration orientation
        // equals CameraSettings.captureMode. Video mode uses landscape at 0 degrees; otherwise
        // portrait at 90 with a JPEG rotation of 90.
        if (!DeviceUtils.isTablet() || getResources().getConfiguration().orientation == CameraSettings.captureMode) {
            Parameters parameters = camera.getParameters();
            if (CameraSettings.isVideoMode()) {
                displayOritation = 0;
                parameters.set("orientation", "landscape");
            } else {
                displayOritation = 90;
                parameters.set("orientation", "portrait");
                parameters.setRotation(90);
            }
            // The angle computed from sensor mounting and screen rotation replaces the default
            // from above, unless the computation returned -1.
            int orientation = getPreviewOrientation();
            if (orientation != -1) {
                displayOritation = orientation;
            }
            camera.setDisplayOrientation(displayOritation);
        }
    }

    /**
     * Combines the camera's mounting angle with the screen rotation. Back camera: (sensor - screen
     * + 360) % 360, so sensor 90 with rotation 0 gives 90. Front camera mirrors it: sensor 270
     * with rotation 0 gives (270 + 0) % 360 = 270, then (360 - 270) % 360 = 90. Any Throwable
     * returns -1.
     */
    private int getPreviewOrientation() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1559, new Class[]{}, Integer.TYPE);
            if (proxyResult.isSupported) {
                return (int) proxyResult.result;
            }
        }

        try {
            int degrees = 0;
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(CAMERA_ID, info);

            Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            int rotation = display.getRotation();
            switch (rotation) {
                case Surface.ROTATION_0:
                    degrees = 0;
                    break;
                case Surface.ROTATION_90:
                    degrees = 90;
                    break;
                case Surface.ROTATION_180:
                    degrees = 180;
                    break;
                case Surface.ROTATION_270:
                    degrees = 270;
                    break;
                default:
                    break;
            }

            int result;
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                result = (info.orientation + degrees) % 360;
                result = (360 - result) % 360;
            } else {
                result = (info.orientation - degrees + 360) % 360;
            }
            return result;
        } catch (Throwable e) {
            e.printStackTrace();
            return -1;
        }
    }

    // 对Camera进行一些设置
    private void setCameraParameters() {

        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1560, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        if (camera == null) {
            return;
        }

        // isSupportFocusArea follows the driver's maximum focus-area count, and it gates
        // setFocusArea and the area clearing in onDeviceDecelerate.
        Parameters parameters = camera.getParameters();
        isSupportFocusArea = parameters.getMaxNumFocusAreas() > 0;
        parameters.setPictureFormat(ImageFormat.JPEG);

        // Zoom capability is re-read for each newly opened camera; scaleZoom and zoomTo rely on
        // these three fields.
        has_zoom = CameraSettings.supportsZoom(parameters);
        max_zoom_factor = CameraSettings.getMaxZoom(parameters);
        zoom_ratios = CameraSettings.getZoomRatios(parameters);

        // 设置相机的预览大小
        Camera.Size pSize = CameraSettings.getPreviewSize(parameters,
                CameraSettings.getPreviewContainerSize(getContext()));
        // previewSize is also read by onPreviewFrame and by the buffer sizing in attachWithCamera.
        // A null result skips setPreviewSize and leaves the field null.
        previewSize = pSize;
        if (pSize != null) {
            parameters.setPreviewSize(pSize.width, pSize.height);
        }
        ViewGroup.LayoutParams layoutp = getLayoutParams();
        if (layoutp != null) {
            int screenWidth = CameraSettings.paddedScreenSize.x;
            int screenHeight = CameraSettings.paddedScreenSize.y;
            // Sizes the view to cover the padded screen while keeping the preview's aspect ratio;
            // the preview size is landscape, so its height is matched against the screen width.
            // Example: a 1080x2160 screen (0.5) with a 1280x720 preview (0.5625) is narrower, so
            // height becomes 2160 and width 2160/1280*720 = 1215. A 1080x1440 screen (0.75) keeps
            // width 1080 and gets height 1080/720*1280 = 1920.
            float screenRatio = 1.0f * screenWidth / screenHeight;
            float cameraRatio = 1.0f * pSize.height / pSize.width;
            if (screenRatio >= cameraRatio) {
                layoutp.width = CameraSettings.paddedScreenSize.x;
                layoutp.height = (int) (1.0f * CameraSettings.paddedScreenSize.x / pSize.height * pSize.width);
            } else {
                layoutp.height = screenHeight;
                layoutp.width = (int) (1.0f * layoutp.height / pSize.width * pSize.height);
            }
            log.debug("cameraPreview====>" + layoutp.width + "/" + layoutp.height);
            requestLayout();
        }
        // 设置相机的图片大小
        Camera.Size pictureSizeFinal = CameraSettings.getPictureSize(parameters, pSize);
        // Kept for getPictureSize. A scale of 1 passes the chosen size through unchanged, and a
        // rejected size is only logged.
        pictureSize = pictureSizeFinal;
        if (pictureSizeFinal != null) {
            try {
                double scale = 1;// 根据需要可调,默认用原始图片大小
                int finalWidth = (int) (pictureSizeFinal.width * scale);
                int finalHeight = (int) (pictureSizeFinal.height * scale);
                parameters.setPictureSize(finalWidth, finalHeight);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 相机拍照的质量
        parameters.setJpegQuality(70);

        // 闪光灯模式
        if (parameters.getSupportedFlashModes() != null) {
            parameters.setFlashMode(currentFlashMode);
        } else {
            // When no flash modes are listed, getCurrentFlashMode returns null, and the next
            // changeFlashMode call chooses OFF.
            currentFlashMode = null;
        }

        // 持续自动聚焦
        if (CameraSettings.supportsContinuousFocus(parameters)) {
            // Continuous-picture focus is preferred; setFocus may still refuse either mode, and
            // then it turns off isSupportAutoFocus.
            setFocus(parameters, Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            currentFocusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE;
        } else {
            // 触控自动聚焦
            setFocus(parameters, Camera.Parameters.FOCUS_MODE_AUTO);
        }

        // zoom
        if (has_zoom && zoom_factor != 0) {
            // zoomTo writes its own parameters object to the camera, and it also clears the focus
            // areas and resets the focus state.
            int prev_factor = zoom_factor;
            zoom_factor = 0; // so subsequent call to zoomTo() will definitely
            // update the zoom via camera.setParameters()
            zoomTo(prev_factor);
        }

        // Everything above reaches the driver in this single call. A RuntimeException from an
        // unsupported combination propagates to attachWithCamera, which reports it as
        // "setparameters".
        camera.setParameters(parameters);
    }

    /**
     * Sets the mode only when the driver lists it, then checks the mode the parameters now hold.
     * If that differs from the request, isSupportAutoFocus is cleared and a statistics event
     * records the model and supported modes. Only the parameters object changes; callers must pass
     * it to setParameters themselves.
     */
    private void setFocus(Camera.Parameters parameters, String focus) {

        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{parameters, focus}, this, changeQuickRedirect, false, 1561, new Class[]{Camera.Parameters.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        if (parameters != null) {
            if (parameters.getSupportedFocusModes() != null) {
                if (parameters.getSupportedFocusModes().contains(focus)) {
                    parameters.setFocusMode(focus);
                }
            }
            //检测是否可手动聚焦
            String curFocusMode = parameters.getFocusMode();
            if (curFocusMode != null && !parameters.getFocusMode().equals(focus)) {
                isSupportAutoFocus = false;
                NlogStatistics.onEventWithParams("CAMERA_NOT_SUPPORT_AUTO_FOCUS", new String[]{"info_model", Build.MODEL, "modes", parameters.getSupportedFocusModes().toString()});
            }
        }
    }

    /**
     * Swallows any driver exception, so callers may use it in any state, including when no focus
     * is running.
     */
    private void cancelAutoFocus() {

        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1562, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        try {
            if (camera != null) {
                camera.cancelAutoFocus();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers this view for continuous-focus move events, which update currentFocusStatus and
     * focusTime in onAutoFocusMoving; a RuntimeException is only logged. camera must be non-null
     * here.
     */
    private void setContinuousFocus() {

        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1563, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        try {
            camera.setAutoFocusMoveCallback(this);
        } catch (RuntimeException ex) {
            ex.printStackTrace();
        }
    }

    /*开始结束自动对焦的回调函数*/
    @Override
    public void onAutoFocusMoving(boolean start, Camera camera) {

        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{new Byte(start ? (byte) 1 : (byte) 0), camera}, this, changeQuickRedirect, false, 1564, new Class[]{boolean.class, Camera.class}, Void.TYPE).isSupported) {
            return;
        }

        // Continuous focus reports no success flag, so the end of a move counts as focused and
        // starts the FOCUS_VALID_TIME window.
        if (start) {
            currentFocusStatus = FOCUS_STATUS_FOCUSING;
        } else {
            currentFocusStatus = FOCUS_STATUS_FOCUSED;
            focusTime = System.currentTimeMillis();
        }
    }

    public String getCurrentFlashMode() {
        return currentFlashMode;
    }

    public Size getPictureSize() {
        return pictureSize;
    }

    // 设备是否支持自动对焦
    public boolean isDeviceSupportAutoFocus() {
        return isSupportAutoFocus;
    }

    // 是否支持手动聚焦
    public boolean isDeviceSupportManulFocus() {
        return isSupportFocusArea;
    }

    /**
     * 旋转方向改变
     *
     * @param orientation 角度,单位度
     */
    public void onOrientationChanged(int orientation) {

        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{new Integer(orientation)}, this, changeQuickRedirect, false, 1565, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }


        // ORIENTATION_UNKNOWN, reported when the device lies flat, is ignored, and the last
        // pictureOritation is kept.
        if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
            return;
        }
        // The camera-info lookup runs as a background task, and onResult applies the computed
        // value.
        AsyncTasks.execute(new AsyncTasks.AsyncTask() {
            @Override
            public Object doInBackground() {
                if (changeQuickRedirect != null) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1595, new Class[]{}, Object.class);
                    if (proxyResult.isSupported) {
                        return (Object) proxyResult.result;
                    }
                }

                return computeRotation();
            }

            public Integer computeRotation() {
                if (changeQuickRedirect != null) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1592, new Class[]{}, Integer.class);
                    if (proxyResult.isSupported) {
                        return (Integer) proxyResult.result;
                    }
                }
                try {
                    final int radian = 45;
                    // Rounds to the nearest multiple of 90: 50 gives (50 + 45) / 90 * 90 = 90, and
                    // 350 gives 395 / 90 * 90 = 360.
                    int degrees = (orientation + radian) / 90 * 90;
                    Camera.CameraInfo info = new Camera.CameraInfo();
                    Camera.getCameraInfo(CAMERA_ID, info);
                    // The front camera subtracts the device angle and the back camera adds it. For
                    // example, a back sensor at 90 with the device at 90 gives 180, and with the
                    // device at 360 gives 450 % 360 = 90.
                    if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                        degrees = (info.orientation - degrees + 360) % 360;
                    } else {
                        // A reported mounting angle of 0 on the back camera is treated as 90.
                        if (info.orientation == 0) {
                            info.orientation = 90;
                        }
                        degrees = (info.orientation + degrees) % 360;
                    }
                    return degrees;

                } catch (Exception e) {
                    NlogStatistics.onEventWithParams("CAMERA_PREVIEW_NEW_ROTATION", new String[]{"param", e.getMessage()});
                    // 365 marks a failure; applyRotation ignores any value of 360 or more.
                    return 365;
                }
            }

            @Override
            public void onResult(Object result) {

                if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 1594, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }

                applyRotation((Integer) result);
            }

            public void applyRotation(Integer rotation) {
                if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{rotation}, this, changeQuickRedirect, false, 1593, new Class[]{Integer.class}, Void.TYPE).isSupported) {
                    return;
                }


                // Skips out-of-range and unchanged values; a new value takes effect at the next
                // doTakePicture.
                if (rotation >= 360 || rotation == pictureOritation) {
                    return;
                }
                pictureOritation = rotation;

            }
        });

    }


    /**
     * 更换闪光灯模式
     */
    public void changeFlashMode() {

        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1566, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        try {
            if (camera != null) {
                // Toggles between OFF and TORCH, a continuous light rather than a flash on
                // capture. Any other current mode, including null, goes to OFF.
                String target = TextUtils.equals(currentFlashMode, Camera.Parameters.FLASH_MODE_OFF)
                        ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
                Parameters parameters = camera.getParameters();
                parameters.setFlashMode(target);
                camera.setParameters(parameters);
                // The field changes only after setParameters succeeds, so a rejected mode leaves
                // the recorded state as it was.
                currentFlashMode = target;
                // Clearing the low-light latch makes onPreviewFrame report darkness again if
                // frames stay below 70 with the torch on.
                if (TextUtils.equals(target, Camera.Parameters.FLASH_MODE_TORCH)) {
                    isLightLow = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // surface销毁时调用的方法
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 1567, new Class[]{SurfaceHolder.class}, Void.TYPE).isSupported) {
            return;
        }

        try {
            // Both flags drop before closing, so a new surface repeats the full attach. If closing
            // throws, the activity is finished.
            isSurfaceCreated = false;
            isCameraAttached = false;
            closeCamera();
        } catch (Exception e) {
            ((Activity) getContext()).finish();
        }
    }

    /* 触摸事件响应
     * @see android.view.View#onTouchEvent(android.view.MotionEvent)
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 1568, new Class[]{MotionEvent.class}, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
        }

        try {

            // The zoom detector sees every event first, including single-finger ones.
            if (scaleGestureDetector != null) {
                scaleGestureDetector.onTouchEvent(event);
            }

            // Any event with two or more pointers marks the gesture as a pinch, so its ACTION_UP
            // does not trigger tap focus.
            int pointerCount = event.getPointerCount();
            if (pointerCount != 1) {// 多点触摸
                isMultitouch = true;
                return true;
            }

            // ACTION_UP ends the gesture. Focus is tried only for a one-finger gesture that did
            // not change, or try to change, the search mode. Raw screen coordinates are passed,
            // and the event then falls through to super.onTouchEvent.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                hasMoveChangedMode = false;
                if (isMultitouch) {// 上次是多点触摸，则不响应
                    return true;
                }
                if (!isChangeSearchMode) {// 搜索模式未发生改变时才对焦
                    handleTouchFocus((int) event.getRawX(), (int) event.getRawY());
                }
            } else {
                // ACTION_DOWN starts a gesture and clears the pinch and mode flags left by the
                // previous one.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    downX = event.getX();
                    downY = event.getY();
                    isMultitouch = false;
                    isChangeSearchMode = false;
                }
                // 水平滑动切换搜索模式
                if (event.getAction() == MotionEvent.ACTION_MOVE && modes.length > 1) {
                    isMultitouch = false;
                    int offsetY = (int) Math.abs(event.getY() - downY);
                    int offsetX = (int) Math.abs(event.getX() - downX);
                    // A move counts as a mode swipe when the horizontal distance exceeds both the
                    // vertical distance and the touch slop. Left (dx < 0) picks the next mode and
                    // right the previous one, one step per gesture. For example, with modes {1, 2,
                    // 3} at 2, a left swipe gives 3, and further movement in the same gesture
                    // changes nothing.
                    if (offsetY < offsetX && (offsetX > mTouchSlop)) {
                        if (!hasMoveChangedMode) {
                            int mode;
                            if ((event.getX() - downX) < 0) {
                                mode = getNextMode(1);
                            } else {
                                mode = getNextMode(-1);
                            }
                            if (mode != modeType) {
                                hasMoveChangedMode = true;
                                modeType = mode;
                            }
                        }
                        // Set even when the mode is already at an end of the list, so a sideways
                        // drag never turns into a tap focus.
                        isChangeSearchMode = true;
                    }
                }
                // Each single-pointer event other than UP is consumed here, so the rest of the
                // gesture keeps coming to this view.
                return true;
            }
        } catch (Exception ex) {
        }
        // Reached after ACTION_UP, or after any exception inside the handling above, such as a
        // null modes array.
        return super.onTouchEvent(event);
    }

    // 触摸聚焦
    private void handleTouchFocus(int x, int y) {

        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{new Integer(x), new Integer(y)}, this, changeQuickRedirect, false, 1569, new Class[]{int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }

        // Skipped when no camera is open, or when setFocus has found that the requested focus mode
        // is not honoured.
        if (camera == null || !isSupportAutoFocus) {
            return;
        }
        focusPoint.x = x;
        focusPoint.y = y;
        log.debug("x: " + focusPoint.x + "  y:" + focusPoint.y);
        try {
            // The running focus is cancelled before new areas are set. The mode is switched to
            // AUTO and the move callback removed, so onAutoFocusMoving cannot overwrite the
            // FOCUSING state set below. onAutoFocus restores continuous mode afterwards when the
            // device supports it.
            cancelAutoFocus();
            setFocusArea(x, y);
            if (currentFocusMode != Camera.Parameters.FOCUS_MODE_AUTO) {
                setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                camera.setAutoFocusMoveCallback(null);
            }
            currentFocusStatus = FOCUS_STATUS_FOCUSING;
            handler.removeMessages(MESSAGE_ON_FOCUS_CLEAR);
            log.debug("focus start");
            camera.autoFocus(this);

            // 延迟，处理onAutoFocus不回调的情况
            handler.sendMessageDelayed(handler.obtainMessage(MESSAGE_ON_FOCUS_CALLBACK, false), MANUL_FOCUS_DELAY);
            if (focusCallback != null) {
                focusCallback.onFocusStart(false, focusPoint.x, focusPoint.y);
            }

        } catch (Exception ex) {
            log.error("exception: " + ex.toString());
        }
    }

    // 根据滑动方向获取相邻的模式
    private int getNextMode(int offset) {
        // Returns 0 when there are no modes. When the current mode is missing from the list, index
        // stays 0 and the first mode is returned. The stepped index is clamped, so stepping past
        // an end returns that end: {1, 2, 3} at 3 with offset 1 returns 3. A single-mode list
        // returns modeType unchanged.
        if (modes == null) {
            return 0;
        }
        int index = 0;
        for (int i = 0; i < modes.length; i++) {
            if (modes[i] == modeType) {
                index = i + offset;
                break;
            }
        }
        if (modes.length > 1) {
            if (index < 0) {
                index = 0;
            }
            if (index > modes.length - 1) {
                index = modes.length - 1;
            }
            return modes[index];
        }
        return modeType;
    }

    /**
     * 以当前摄像头的位置为中心，1000为半径, 获取到手指坐标在空间坐标系中的位置
     *
     * @param x 当前手指所在的屏幕位置
     * @param y 当前手指所在的屏幕位置
     * @return 对焦区域
     */
    private ArrayList<Area> getAreas(float x, float y) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Float(x), new Float(y)}, this, changeQuickRedirect, false, 1571, new Class[]{float.class, float.class}, ArrayList.class);
            if (proxyResult.isSupported) {
                return (ArrayList) proxyResult.result;
            }
        }

        // Maps the view point back into the driver's -1000..1000 area space by inverting the
        // camera-to-preview matrix, which undoes the rotation and the front-camera mirroring.
        float[] coords = new float[]{x, y};
        Matrix matrix = calculateCameraToPreviewMatrix();
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        inverse.mapPoints(coords);
        int focusX = (int) coords[0];
        int focusY = (int) coords[1];
        // Builds a 100-unit square around the point; for example, the view centre maps to (0, 0)
        // and gives (-50, -50, 50, 50).
        int focusSize = 100;
        Rect rect = new Rect();
        rect.left = focusX - focusSize / 2;
        rect.right = focusX + focusSize / 2;
        rect.top = focusY - focusSize / 2;
        rect.bottom = focusY + focusSize / 2;
        // Near an edge the square is shifted rather than shrunk. A centre at 990 would give right
        // 1040, so right becomes 1000 and left 900, and the size stays 100.
        if (rect.left < -1000) {
            rect.left = -1000;
            rect.right = rect.left + focusSize;
        } else if (rect.right > 1000) {
            rect.right = 1000;
            rect.left = rect.right - focusSize;
        }
        if (rect.top < -1000) {
            rect.top = -1000;
            rect.bottom = rect.top + focusSize;
        } else if (rect.bottom > 1000) {
            rect.bottom = 1000;
            rect.top = rect.bottom - focusSize;
        }
        ArrayList<Area> targetArea = new ArrayList<Area>();
        // A single area with the highest weight, 1000.
        targetArea.add(new Area(rect, 1000));
        return targetArea;
    }

    /**
     * try to update the new zoom level relative
     *
     * @param scale_factor > 1.0f to zoom in, or < 1.0f to zoom out
     */
    public void scaleZoom(float scale_factor) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{new Float(scale_factor)}, this, changeQuickRedirect, false, 1572, new Class[]{float.class}, Void.TYPE).isSupported) {
            return;
        }

        // zoom_ratios hold magnification times 100, so 120 means 1.2x. The current ratio is
        // multiplied by the pinch factor and mapped back to a level. A result at or below 1.0
        // gives level 0, one at or above the top ratio gives max_zoom_factor, and anything else
        // picks the nearest level in the pinch direction.
        if (camera != null && has_zoom) {
            float ratio = zoom_ratios.get(zoom_factor) / 100.0f;
            ratio *= scale_factor;

            int best_factor = zoom_factor;

            if (ratio <= 1.0f) {
                best_factor = 0;
            } else if (ratio >= zoom_ratios.get(max_zoom_factor) / 100.0f) {
                best_factor = max_zoom_factor;
            } else {
                // Zooming in picks the first level at or above the target. Example: ratios [100,
                // 120, 150, 200] at level 1 with factor 1.3 give a target of 1.56; 1.2 and 1.5
                // fall short, so level 3 (2.0x) is chosen.
                if (scale_factor > 1.0f) {
                    for (int i = zoom_factor; i < zoom_ratios.size(); i++) {
                        if (zoom_ratios.get(i) / 100.0f >= ratio) {
                            best_factor = i;
                            break;
                        }
                    }
                } else {
                    // Zooming out searches downward for the first level at or below the target.
                    // With the same ratios at level 2 and factor 0.9 the target is 1.35; 1.5 is
                    // above it, so level 1 (1.2x) is chosen.
                    for (int i = zoom_factor; i >= 0; i--) {
                        if (zoom_ratios.get(i) / 100.0f <= ratio) {
                            best_factor = i;
                            break;
                        }
                    }
                }
            }
            zoomTo(best_factor);
        }
    }

    // 设定zoom等级及对焦层级
    public void zoomTo(int new_zoom_factor) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{new Integer(new_zoom_factor)}, this, changeQuickRedirect, false, 1573, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }

        // Out-of-range levels are clamped to 0..max_zoom_factor, and an unchanged level returns
        // without touching the camera.
        if (new_zoom_factor < 0) {
            new_zoom_factor = 0;
        }

        if (new_zoom_factor > max_zoom_factor) {
            new_zoom_factor = max_zoom_factor;
        }
        if (new_zoom_factor != zoom_factor) {
            if (camera != null) {
                Camera.Parameters parameters = camera.getParameters();
                if (parameters.isZoomSupported()) {
                    parameters.setZoom(new_zoom_factor);
                    try {
                        // zoom_factor moves only if setParameters succeeds. The focus areas, the
                        // focus state and the listener notice are reset either way.
                        camera.setParameters(parameters);
                        zoom_factor = new_zoom_factor;
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                    clearFocusAreas();
                    if (focusCallback != null) {
                        focusCallback.onFocusCleared();
                    }
                    currentFocusStatus = FOCUS_STATUS_UNFOCUS;
                }
            }
        }
    }

    /* 设定focus区域 */
    private void setFocusArea(int x, int y) {

        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{new Integer(x), new Integer(y)}, this, changeQuickRedirect, false, 1574, new Class[]{int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }


        if (camera == null) {
            return;
        }
        // The focus write and the metering write reuse one parameters object, so the metering
        // write sends the focus areas again. A failure in either write is only logged and does not
        // stop the other.
        final Camera.Parameters parameters = camera.getParameters();

        // 聚焦区域
        if (isSupportFocusArea) {
            parameters.setFocusAreas(getAreas(x, y));
            try {
                camera.setParameters(parameters);
            } catch (Exception e) {
                log.error("set focus area fail: " + e.toString());
            }
        }
        // 测光
        if (parameters.getMaxNumMeteringAreas() > 0) {
            parameters.setMeteringAreas(getAreas(x, y));
            try {
                camera.setParameters(parameters);
            } catch (Exception e) {
                log.error("set metering area fail: " + e.toString());
            }
        }
    }

    /* 恢复focus区域 */
    public void clearFocusAreas() {

        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1575, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        // Passing null restores the driver's default areas. camera must be non-null here, and
        // parameters are written only when at least one kind of area is supported.
        Camera.Parameters parameters = camera.getParameters();
        boolean update = false;
        // Focus and metering areas exist only from API 14, so older versions skip both.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (parameters.getMaxNumFocusAreas() > 0) {
                parameters.setFocusAreas(null);
                update = true;
            }
            if (parameters.getMaxNumMeteringAreas() > 0) {
                parameters.setMeteringAreas(null);
                update = true;
            }
        }
        if (update) {
            try {
                camera.setParameters(parameters);
            } catch (Exception e) {
                log.error("set parameters failed: " + e.toString());
            }
        }
    }

    /**
     * Set by each takePicture call; when true, the JPEG rotation is forced to 90 instead of
     * pictureOritation.
     */
    private boolean fixPicturePortraint;

    // 拍照（外部主动调用）
    public synchronized void takePicture(boolean fixOritation) {

        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{new Byte(fixOritation ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1576, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }

        // Both flags are set before the busy check. A call made while a shot is in progress
        // updates them but does not start a second capture.
        fixPicturePortraint = fixOritation;
        autoFocusTakePic = true;
        try {
            if (isTakingPicture) {
                return;
            }
            // isTakingPicture serialises captures. It is cleared after the saved file is handled,
            // on a focus failure during a shot, and on capture errors.
            isTakingPicture = true; // 确保不能在自动对焦的时候点击拍照
            if (isSupportAutoFocus) {
                // Read as continuous OR (FOCUSED AND fresh). With continuous focus the shot is
                // immediate. Otherwise a focus that succeeded under 2000 ms ago is reused: one
                // 1500 ms ago shoots now, one 2500 ms ago triggers a refocus first.
                if (isSupportContinuousFocus
                        || currentFocusStatus == FOCUS_STATUS_FOCUSED
                        && (System.currentTimeMillis() - focusTime) < FOCUS_VALID_TIME) {
                    autoFocusTakePic = false;
                    doTakePicture();
                } else {// 超过有效时间而且没有在对焦
                    // If a focus is already running, nothing new starts. That focus's onAutoFocus
                    // sees autoFocusTakePic, and it shoots on success or abandons the shot on
                    // failure.
                    if (currentFocusStatus != FOCUS_STATUS_FOCUSING) {
                        cancelAutoFocus();
                        Parameters parameters = camera.getParameters();
                        setFocus(parameters, Camera.Parameters.FOCUS_MODE_AUTO);
                        camera.setParameters(parameters);
                        currentFocusStatus = FOCUS_STATUS_FOCUSING;
                        camera.autoFocus(this);

                        // 延迟，处理onAutoFocus不回调的情况
                        handler.sendMessageDelayed(handler.obtainMessage(MESSAGE_ON_FOCUS_CALLBACK, false), MANUL_FOCUS_DELAY);
                    }
                }
            } else {
                // Devices where auto focus is off shoot straight away.
                doTakePicture();
            }
        } catch (Exception e) {
            // An error while arranging focus falls back to shooting immediately without focus.
            isTakingPicture = false;
            log.debug("take picture fail: " + e.toString());
            doTakePicture();
        }
    }

    // 执行拍照操作
    private synchronized void doTakePicture() {

        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1577, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        // takePictureCallback must be set before any shot, since it is called without a null
        // check; this method is also reached from onAutoFocus.
        takePictureCallback.onTakePictureStart(); // 开始拍照
        try {
            Parameters parameters = camera.getParameters();
            // 设置拍照角度
            if (CameraSettings.isVideoMode()) {
                // Video mode writes 180 only when the display is upside-down landscape, otherwise
                // 0. Photo mode uses 90 when the caller fixed portrait, else the angle tracked by
                // onOrientationChanged.
                if (displayOritation == 180) { // 横向、反向角度 展示180
                    parameters.setRotation(180);
                } else {
                    parameters.setRotation(0);
                }
            } else {
                parameters.setRotation(fixPicturePortraint ? 90 : pictureOritation);
            }
            camera.setParameters(parameters);
            // Shutter-sound control exists from API 17, and is used only when the camera reports
            // that the sound can be disabled. A framework lacking the field is logged instead of
            // crashing.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                final Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(CAMERA_ID, info);
                try {
                    // 防止快门声音出现
                    if (info.canDisableShutterSound) {
                        camera.enableShutterSound(false);
                    }
                } catch (NoSuchFieldError e) {
                    log.error("shut down sound fail: " + e.toString());
                }
            }
            // 该机型拍照前强制关闭闪光灯
            if ("SM-N9002".equals(android.os.Build.MODEL)) {
                // One specific device model, matched by Build.MODEL, gets the flash forced off
                // right before capture.
                parameters.setFlashMode("off");
                camera.setParameters(parameters);
            }
            // All three preview-callback registrations are cleared, so onPreviewFrame does not run
            // during or after the capture; the buffered callback comes back only with the next
            // attach.
            camera.setPreviewCallbackWithBuffer(null);
            camera.setPreviewCallback(null);
            camera.setOneShotPreviewCallback(null);
            // Only the JPEG callback is requested; the shutter and raw callbacks are null.
            camera.takePicture(null, null, pictureCallback);
        } catch (Exception e) {
            // A failed capture only clears the busy flag, logs and sends a statistics event; no
            // outside listener is told.
            isTakingPicture = false;
            log.error("take picture fail: " + e.toString());
            NlogStatistics.onEventWithParams("CAMERA_TAKING_PICTURE_FAIL", new String[]{"err", e.toString()});
        }
    }

    // 拍照后的回调函数
    private Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(final byte[] data, Camera camera) {
            if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{data, camera}, this, changeQuickRedirect, false, 1596, new Class[]{byte[].class, Camera.class}, Void.TYPE).isSupported) {
                return;
            }

            // Empty data is handled like an open failure, which closes the camera and reports
            // through onCameraOpenFailed.
            if (null == data || data.length <= 0) {
                NlogStatistics.onEvent("LIVE_CAMERA_TAKE_DATA_NULL");
                handler.sendMessage(handler.obtainMessage(MESSAGE_ON_CAMERA_OPEN_FAIL, "data为null"));
                return;
            }
            if (PHOTO_PATH != null) {
                // Free space on the external storage root is compared with the JPEG size. Too
                // little space reports onStorageNotEnough, and nothing is written.
                if (FileUtils.getAvailableBytes(Environment.getExternalStorageDirectory()) < data.length) {
                    // 存储空间不足则不保存图片
                    handler.sendMessage(handler.obtainMessage(MESSAGE_ON_SDCARD_ERROR, false));
                    return;
                }
                // 开线程保存文件
                ThreadUtils.execute(new PriorityTask() {
                    @Override
                    public void work() {
                        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1597, new Class[]{}, Void.TYPE).isSupported) {
                            return;
                        }

                        // The write runs on a worker thread, and its outcome returns to the
                        // handler. Success triggers onPictureTaken and stops the preview; failure
                        // closes the camera.
                        if (FileUtils.writeFile(PHOTO_PATH, data)) {
                            handler.sendMessage(handler.obtainMessage(MESSAGE_ON_PICTURE_TAKEN, false));
                        } else {
                            // 文件保存失败
                            handler.sendMessage(handler.obtainMessage(MESSAGE_ON_CAMERA_OPEN_FAIL, "data为null"));
                            NlogStatistics.onEvent("LIVE_PHOTO_FILE_SAVE_FAIL");
                        }
                    }
                });
            }
        }
    };

    /**
     * Identifier passed to each CameraSensor created during attach.
     */
    PhotoUtils.PhotoId photoId;

    // 当页面onResume时
    public void onResume() {

        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1578, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        log.debug("camera on resume");
        // The camera is not reopened while the permission dialog is up.
        if (!permissionDenied) {
            openCamera();
        }
    }

    // 当页面onPause时
    public void onPause() {

        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1579, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        log.debug("camera on pause");
        // Focus and flash state are reset, so the next attach starts unfocused and with the flash
        // off; setCameraParameters applies the flash value.
        currentFocusStatus = FOCUS_STATUS_UNFOCUS;
        /*reset状态*/
        currentFlashMode = Camera.Parameters.FLASH_MODE_OFF;
        isCameraAttached = false;
        closeCamera();
    }

    /**
     * Closes and reopens the camera. The reopened camera is attached through the open-success
     * message if the surface still exists.
     */
    public void resetCamera() {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1580, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        isCameraAttached = false;
        closeCamera();
        if (!permissionDenied) {
            openCamera();
        }
    }

    // 聚焦后的回调函数
    @Override
    public void onAutoFocus(boolean success, Camera camera) {

        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), camera}, this, changeQuickRedirect, false, 1581, new Class[]{boolean.class, Camera.class}, Void.TYPE).isSupported) {
            return;
        }

        // The answer arrived, or the timeout itself is calling in, so the pending timeout message
        // is dropped.
        if (handler != null) {
            handler.removeMessages(MESSAGE_ON_FOCUS_CALLBACK);
        }
        if (success) {
            currentFocusStatus = FOCUS_STATUS_FOCUSED;
            focusTime = System.currentTimeMillis();
            // A shot deferred by takePicture is taken here, and only after a successful focus.
            if (isTakingPicture && autoFocusTakePic) {
                doTakePicture();
            }
            focusFailedNum = 0;
        } else {
            // A failed focus while a shot is pending cancels that shot and reports onFocusFailed.
            if (isTakingPicture) {
                isTakingPicture = false;
                if (cameraStatusCallback != null) {
                    cameraStatusCallback.onFocusFailed(); // 通知摄像头不可用
                }
            }
            // MESSAGE_ON_FOCUS_CLEAR turns FAILED back into UNFOCUS one second later, and
            // focusFailedNum feeds the repeated-failure check in onDeviceDecelerate.
            currentFocusStatus = FOCUS_STATUS_FAILED;
            focusFailedNum++;
            if (handler != null) {
                handler.sendMessageDelayed(
                        handler.obtainMessage(MESSAGE_ON_FOCUS_CLEAR, false), 1000);
            }
        }
        // After a one-shot focus on a device with continuous focus, continuous mode and its move
        // callback are restored, and cancelAutoFocus lets continuous focusing resume.
        if (isSupportContinuousFocus) {
            setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            setContinuousFocus();
            cancelAutoFocus();
        }
        // The result is reported at focusPoint, which holds the tapped position, or the view
        // centre for a focus started by the sensor or by attach.
        if (focusCallback != null) {
            focusCallback.onFocusResult(focusPoint.x, focusPoint.y, success);
        }
    }

    /**
     * Reads, adjusts and writes the parameters in one go and ignores any error; setFocus may also
     * clear isSupportAutoFocus along the way.
     */
    private void setFocusMode(String mode) {

        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{mode}, this, changeQuickRedirect, false, 1582, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }


        if (camera != null) {
            try {
                Camera.Parameters parameters = camera.getParameters();
                setFocus(parameters, mode);
                camera.setParameters(parameters);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onDeviceAccelerate() {

        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1583, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        // Ignored during a capture and on continuous-focus devices. Otherwise motion drops the
        // focus: the state becomes UNFOCUS and the failure count restarts, so the next
        // onDeviceDecelerate refocuses.
        if (isTakingPicture || isSupportContinuousFocus) {
            return;
        }
        currentFocusStatus = FOCUS_STATUS_UNFOCUS;
        focusFailedNum = 0;
        try {
            cancelAutoFocus();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        if (focusCallback != null) {
            focusCallback.onFocusCleared();
        }
    }

    @Override
    public void onDeviceDecelerate() {

        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1584, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        // Starts a centre focus only from UNFOCUS. FOCUSING, FOCUSED, and a FAILED state still
        // inside its one-second hold are left alone.
        if (isTakingPicture || isSupportContinuousFocus) {
            return;
        }
        if (!isSupportAutoFocus) {
            return;
        }
        // At MAX_FOCUS_FAILED_NUM (3) failures the listener is warned and the count restarts. The
        // count also restarts on each onDeviceAccelerate and on each successful focus.
        if (focusFailedNum >= MAX_FOCUS_FAILED_NUM) {
            //聚焦失败次数过多时，提示不可用
            if (cameraStatusCallback != null) {
                cameraStatusCallback.onFocusFailed(); // 通知摄像头不可用
            }
            focusFailedNum = 0;
        }
        try {
            if (camera != null && currentFocusStatus == FOCUS_STATUS_UNFOCUS) {
                log.debug("start focus");
                // Clearing the areas lets the driver focus on its default region, which matches
                // the centre point reported to the listener.
                if (isSupportFocusArea) {
                    clearFocusAreas();
                }
                currentFocusStatus = FOCUS_STATUS_FOCUSING;
                focusPoint.x = getWidth() / 2;
                focusPoint.y = getHeight() / 2;

                cancelAutoFocus();
                camera.autoFocus(this);

                if (handler != null) {
                    // 延迟，处理onAutoFocus不回调的情况
                    handler.sendMessageDelayed(handler.obtainMessage(
                            MESSAGE_ON_FOCUS_CALLBACK, false), MANUL_FOCUS_DELAY);
                }
                if (focusCallback != null) {
                    focusCallback.onFocusStart(true, getWidth() / 2, getHeight() / 2);
                }
            }
        } catch (RuntimeException e) {
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPhoneLevel(float x, float y, float z) {

        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{new Float(x), new Float(y), new Float(z)}, this, changeQuickRedirect, false, 1585, new Class[]{float.class, float.class, float.class}, Void.TYPE).isSupported) {
            return;
        }


        // Relays the sensor's level readings unchanged to the outside listener, if one is set.
        if (phoneLevelCallback != null) {
            phoneLevelCallback.onPhoneLevel(x, y, z);
        }
    }

    /* 放缩手势 */
    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        ScaleListener() {
        }

        /**
         * Returning true makes the detector measure the next scale factor from this event, so each
         * call hands an incremental factor to scaleZoom.
         */
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            if (changeQuickRedirect != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{detector}, this, changeQuickRedirect, false, 1598, new Class[]{ScaleGestureDetector.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (boolean) proxyResult.result;
                }
            }

            if (camera != null && has_zoom) {
                scaleZoom(detector.getScaleFactor());
            }
            return true;
        }
    }

    /*
     * 相机坐标系(-1000~1000)到预览坐标系的变换矩阵
     * 前置摄像头需要镜像翻转
     */
    private Matrix calculateCameraToPreviewMatrix() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1570, new Class[]{}, Matrix.class);
            if (proxyResult.isSupported) {
                return (Matrix) proxyResult.result;
            }
        }


        // Maps driver-area coordinates (-1000..1000) to view pixels. It mirrors for the front
        // camera, rotates by displayOritation, scales 2000 units to the view size and moves the
        // origin to the view centre. Example: back camera at 90 degrees in a 1080x1920 view.
        // Driver (1000, 0) rotates to (0, 1000), scales to (0, 960) and translates to (540, 1920),
        // the bottom centre.
        Matrix matrix = new Matrix();
        CameraInfo cameraInfo = new CameraInfo();
        Camera.getCameraInfo(CAMERA_ID, cameraInfo);
        boolean mirror = cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
        matrix.setScale((mirror ? -1 : 1) * 1, 1);
        matrix.postRotate(displayOritation);

        matrix.postScale(getWidth() / 2000f, getHeight() / 2000f);
        matrix.postTranslate(getWidth() / 2f, getHeight() / 2f);

        return matrix;
    }
}
