/*
 * Starts photo capture for a screen identified by a PhotoId and uploads the captured image
 * afterwards. A caller picks a mode: 0 shows a two-item picker dialog, 1 opens the in-app camera
 * and 2 opens the system camera, and any other value is treated as 0. Each launch path ends in
 * startActivityForResult on the caller's activity with the caller's request code, so the result
 * comes back to that activity. After capture, uploadPhoto reads the file PhotoFiles keeps for the
 * same PhotoId and posts it, reporting a Picture or null through a ResultCallback. Every method
 * and anonymous callback first offers its call to PatchProxy and returns at once when the proxy
 * reports it handled the call.
 */
package com.baidu.homework.common.photo;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;

import com.android.volley.Request;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.camera.CameraActivity;
import com.baidu.homework.common.camera.SystemCameraActivity;
import com.baidu.homework.common.camera.builder.CameraIntentBuilder;
import com.baidu.homework.common.net.FileDownloader;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.model.v1.common.Picture;
import com.baidu.homework.common.photo.core.PhotoFiles;
import com.baidu.homework.common.stat.NlogStatistics;
import com.baidu.homework.common.ui.dialog.DialogButtonListener;
import com.baidu.homework.common.utils.device.HuaweiModelUtils;
import com.baidu.homework.common.utils.device.MultiWindowUtils;
import com.baidu.homework.livecommon.config.SwitchConfig;
import com.baidu.homework.livecommon.config.item.SwitchKeyType;
import com.baidu.homework.livecommon.permission.PermissionHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.R;
import com.syronix.common.logger.TagLogger;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Instance methods share one dialogManager, which shows the picker dialog and the upload error
 * toast, and one logger for the launch trace.
 */
public class PhotoUtils {
    // Hook used by the Robust hot-patch framework to redirect method calls
    public static ChangeQuickRedirect changeQuickRedirect;
    private PhotoFiles fileHelper = new PhotoFiles();
    /**
     * Package-private; the upload error listener reaches it through PhotoUtils.this because it
     * runs inside an anonymous class.
     */
    DialogButtonListener dialogManager = new DialogButtonListener();
    private final TagLogger logger = new TagLogger("cameraPlus", true);
    Map<PhotoId, AsyncTask> pendingTasks = new HashMap();

    /**
     * In this class it is invoked only when the picker dialog is cancelled; takePhoto,
     * launchCamera and launchCameraByMode just pass it through to that dialog.
     */
    public interface ActionCallback {
        void onAction();
    }

    /**
     * Gets the tapped row index before any camera starts; launchCamera and launchCameraByMode pass
     * null, so only direct callers of showPickerDialog receive it.
     */
    public interface ItemSelectListener {
        void onItemSelect(int position);
    }

    /**
     * Identifies the calling screen: it selects the capture file in uploadPhoto, travels in every
     * camera intent, and in launchCamera mode 1 chooses the builder setup (HOMEWORK, ONLY_CAMERA
     * or the default).
     */
    public enum PhotoId {
        ARTICLE,
        REPLY_ARTICLE,
        ASK,
        HEADER,
        REPLY,
        QB1_REPLY,
        PHOTO_SHOW,
        CHAT,
        SUMMER,
        ASKTEACHER,
        COMPOSITION_CONTRIBUTE,
        COMPOSITION_GAME_PUBLISH_BOOK,
        HOMEWORK,
        FORUM_POST,
        FORUM_REPLY,
        SUBMIT_QUESTION,
        SEARCH_RESULT_FEEDBACK,
        SEARCH_BOOK_FEEDBACK,
        WEBVIEW,
        ENGLISH_COMPOSITION_HANDWRITING,
        ONLY_CAMERA,
        ONLY_CAMERA_CONFIRM,
        PAPER_UPLOAD,
        GALLERY;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Shows a two-item list; the chosen row decides which camera starts, and cancelling the dialog
     * runs actionCallback instead of launching anything.
     */
    public void showPickerDialog(final Activity activity, final PhotoId photoId, final int requestCode, final ActionCallback actionCallback, final ItemSelectListener itemSelectListener) {
        if (PatchProxy.proxy(new Object[]{activity, photoId, new Integer(requestCode), actionCallback, itemSelectListener}, this, changeQuickRedirect, false, 3472, new Class[]{Activity.class, PhotoId.class, Integer.TYPE, ActionCallback.class, ItemSelectListener.class}, Void.TYPE).isSupported) {
            return;
        }
        this.dialogManager.showListDialog(activity, "", null, null, null, Arrays.asList("", ""), new DialogButtonListener.ItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemClick(int position) {
                if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 3514, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // The listener runs before the permission request, so it is told of the choice
                // even if the camera never opens.
                ItemSelectListener listener = itemSelectListener;
                if (listener != null) {
                    listener.onItemSelect(position);
                }
                // Row 0 goes through the camera permission rationale and then the in-app camera
                // with the gallery flag false; any other row opens the system camera directly,
                // with no permission request.
                if (position == 0) {
                    PermissionHelper.requestWithRationale(activity, new String[]{}, activity.getString(R.string.permission_camera), new PermissionHelper.PermissionCallbackAdapter() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void hasPermissions() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3515, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            // Already-granted and newly-granted permission share one launch path
                            // by routing through confirm.
                            confirm();
                        }

                        @Override
                        public void confirm() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3516, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            Intent cameraIntent = CameraActivity.createIntentShowGallery((Context) activity, photoId, false);
                            Activity host = activity;
                            host.startActivityForResult(cameraIntent, requestCode);
                        }
                    });
                    return;
                }
                Intent systemIntent = SystemCameraActivity.createIntent(activity, photoId);
                Activity host = activity;
                host.startActivityForResult(systemIntent, requestCode);
            }
        }, new DialogInterface.OnCancelListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (PatchProxy.proxy(new Object[]{dialogInterface}, this, changeQuickRedirect, false, 3517, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                    return;
                }
                // actionCallback is called without a null check, so a caller that lets the dialog
                // be cancelled must supply one.
                actionCallback.onAction();
            }
        });
    }

    /**
     * Forwards to launchCamera with showTips fixed at false, an empty from tag and reserved false.
     */
    public void takePhoto(Activity activity, PhotoId photoId, int mode, boolean showTips, int requestCode, ActionCallback actionCallback) {
        if (PatchProxy.proxy(new Object[]{activity, photoId, new Integer(mode), new Byte(showTips ? (byte) 1 : (byte) 0), new Integer(requestCode), actionCallback}, this, changeQuickRedirect, false, 3473, new Class[]{Activity.class, PhotoId.class, Integer.TYPE, Boolean.TYPE, Integer.TYPE, ActionCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        launchCamera(activity, photoId, mode, false, requestCode, "", actionCallback, false);
    }

    /**
     * Clamps mode, then dispatches: 0 to showPickerDialog, 1 to a builder-made in-app camera
     * intent or the system camera, 2 straight to the system camera. No permission request is made
     * here for modes 1 and 2.
     */
    public void launchCamera(Activity activity, PhotoId photoId, int mode, boolean showTips, int requestCode, String from, ActionCallback actionCallback, boolean reserved) {
        Intent cameraIntent;
        Object[] objArr = {activity, photoId, new Integer(mode), new Byte(showTips ? (byte) 1 : (byte) 0), new Integer(requestCode), from, actionCallback, new Byte(reserved ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class intType = Integer.TYPE;
        if (PatchProxy.proxy(objArr, this, redirect, false, 3475, new Class[]{Activity.class, PhotoId.class, intType, Boolean.TYPE, intType, String.class, ActionCallback.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Multi-window state, or a device check, feeds cameraTypeFor so the builder can choose a
        // camera type suited to the window.
        boolean inMultiWindow = MultiWindowUtils.isActivityInMultiWindowMode(activity) || HuaweiModelUtils.INSTANCE.isHuaweiSpecialModel();
        logger.d("PhotoUtils", "--开启相机前是否是平行视界:" + inMultiWindow);
        // A remote switch whose match equals 1 sends mode 1 to the system camera; it has no effect
        // on modes 0 and 2.
        boolean useSystemCamera = SwitchConfig.getSwitchItem(SwitchKeyType.androidSystemCameraSwitch).match == 1;
        logger.d("PhotoUtils", "--开关平台--androidSystemCameraSwitch:" + useSystemCamera);
        // Example: mode 5 or -1 becomes 0 and shows the picker dialog.
        if (mode < 0 || mode > 2) {
            mode = 0;
        }
        if (mode == 0) {
            showPickerDialog(activity, photoId, requestCode, actionCallback, null);
        } else if (mode != 1) {
            if (mode != 2) {
                return;
            }
            activity.startActivityForResult(SystemCameraActivity.createIntent(activity, photoId), requestCode);
        } else {
            if (photoId != null) {
                logger.d("PhotoUtils", "photoId:" + photoId.toString());
            }
            switch (photoId) {
                case HOMEWORK:
                    // HOMEWORK keeps the builder's defaults for gallery and tips and only records
                    // the from tag.
                    cameraIntent = new CameraIntentBuilder(activity, CameraIntentBuilder.cameraTypeFor(inMultiWindow)).setPhotoId(photoId).setFrom(from).build();
                    break;
                case ONLY_CAMERA:
                    // ONLY_CAMERA hides the gallery, passes showTips and from, and sets crop ratio
                    // -1.0f.
                    cameraIntent = new CameraIntentBuilder(activity, CameraIntentBuilder.cameraTypeFor(inMultiWindow)).setPhotoId(photoId).setShowGallery(false).setShowTips(showTips).setCropRatio(-1.0f).setFrom(from).build();
                    break;
                default:
                    // Every other PhotoId hides the gallery and passes showTips but sets no crop
                    // ratio or from tag.
                    cameraIntent = new CameraIntentBuilder(activity, CameraIntentBuilder.cameraTypeFor(inMultiWindow)).setPhotoId(photoId).setShowGallery(false).setShowTips(showTips).build();
                    break;
            }
            // When the switch is on, the builder intent from the switch above is built but
            // discarded, and the system camera gets a fixed source tag instead.
            Intent launchIntent = useSystemCamera ? SystemCameraActivity.createIntentWithSource(activity, photoId, "PhotoUtils-4") : cameraIntent;
            logger.d("PhotoUtils", "开始调起拍照activity");
            activity.startActivityForResult(launchIntent, requestCode);
        }
    }

    /**
     * Same mode clamping and dispatch as launchCamera, but mode 1 asks for camera permission first
     * and uses CameraActivity.createIntent directly, with no multi-window check, remote switch or
     * builder options.
     */
    public void launchCameraByMode(final Activity activity, final PhotoId photoId, int mode, final int requestCode, ActionCallback actionCallback) {
        Object[] objArr = {activity, photoId, new Integer(mode), new Integer(requestCode), actionCallback};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class intType = Integer.TYPE;
        if (PatchProxy.proxy(objArr, this, redirect, false, 3476, new Class[]{Activity.class, PhotoId.class, intType, intType, ActionCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mode < 0 || mode > 2) {
            mode = 0;
        }
        if (mode == 0) {
            showPickerDialog(activity, photoId, requestCode, actionCallback, null);
        } else if (mode == 1) {
            PermissionHelper.requestWithRationale(activity, new String[]{}, activity.getString(R.string.permission_camera), new PermissionHelper.PermissionCallbackAdapter() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void hasPermissions() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3520, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // Already-granted and newly-granted permission both launch through confirm.
                    confirm();
                }

                @Override
                public void confirm() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3521, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    Intent cameraIntent = CameraActivity.createIntent(activity, photoId);
                    Activity host = activity;
                    host.startActivityForResult(cameraIntent, requestCode);
                }
            });
        } else if (mode != 2) {
        } else {
            // Mode 2 opens the system camera with no permission request.
            activity.startActivityForResult(SystemCameraActivity.createIntent(activity, photoId), requestCode);
        }
    }

    /**
     * Returns the in-flight Request when an upload starts, otherwise null; the callback gets a
     * Picture on success and null on any failure.
     */
    public Request uploadPhoto(final Activity activity, final PhotoId photoId, final ResultCallback<Picture> resultCallback) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity, photoId, resultCallback}, this, changeQuickRedirect, false, 3482, new Class[]{Activity.class, PhotoId.class, ResultCallback.class}, Request.class);
        if (proxy.isSupported) {
            return (Request) proxy.result;
        }
        // The file is looked up by PhotoId, so upload must use the same PhotoId the camera was
        // launched with.
        File captureFile = PhotoFiles.getCaptureFile(photoId);
        // A null, missing or zero-length file skips the network and falls through to the
        // synchronous null callback below.
        if (captureFile != null && captureFile.exists() && captureFile.length() > 0) {
            // The file is sent under the form field "image" with the input from
            // Picture.Input.buildInput.
            return FileDownloader.upload(activity, com.baidu.homework.common.net.model.v1.Picture.Input.buildInput(), "image", captureFile, new FileDownloader.DownloadSuccessListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResponse(Object obj) {
                    if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 3497, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    handleResponse((com.baidu.homework.common.net.model.v1.Picture) obj);
                }

                public void handleResponse(com.baidu.homework.common.net.model.v1.Picture picture) {
                    if (PatchProxy.proxy(new Object[]{picture}, this, changeQuickRedirect, false, 3496, new Class[]{com.baidu.homework.common.net.model.v1.Picture.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Converts the network model into the common Picture model; only pid, width
                    // and height are copied.
                    Picture result = new Picture();
                    result.pid = picture.pid;
                    result.width = picture.width;
                    result.height = picture.height;
                    resultCallback.callback(result);
                }
            }, new FileDownloader.ErrorListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onErrorResponse(NetError netError) {
                    if (PatchProxy.proxy(new Object[]{netError}, this, changeQuickRedirect, false, 3498, new Class[]{NetError.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // On failure the user sees the error text as a toast, and the caller still
                    // gets a null callback so it can stop waiting.
                    PhotoUtils.this.dialogManager.showToast((Context) activity, (CharSequence) netError.getErrorCode().getErrorInfo(), false);
                    resultCallback.callback(null);
                    // Only REPLY_ARTICLE and CHAT log failed uploads, each under its own event tag
                    // with the error code as text.
                    if (photoId == PhotoId.REPLY_ARTICLE) {
                        NlogStatistics.onTagEvent("PICTURE_REPLY_PICTURE_ERROR", netError.getErrorCode() + "");
                    } else if (photoId == PhotoId.CHAT) {
                        NlogStatistics.onTagEvent("PICTURE_CHAT_PICTURE_ERROR", netError.getErrorCode() + "");
                    }
                }
            });
        }
        // Here the callback fires before uploadPhoto returns and the method returns null, so
        // callers must handle a result that arrives while no Request exists.
        resultCallback.callback(null);
        return null;
    }
}
