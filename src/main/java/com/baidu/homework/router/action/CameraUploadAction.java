/*
 * Lets the shared fetch-image service take a photo and upload it. fetchImg first shows a rationale
 * dialog for the camera permission, then asks IPermissionApplyService to check it. On grant it
 * launches the camera under PhotoUtils.PhotoId.WEBVIEW; on denial it offers a dialog that can open
 * the system settings page. uploadCameraResult is the second half: it reads the capture file for
 * the same WEBVIEW id, uploads it behind a cancellable progress dialog and reports pid, width and
 * height through FetchImgCallback. The uploadRequest field is shared between the upload and the
 * dialog's cancel listener, so cancelling the dialog can cancel the request.
 */
package com.baidu.homework.router.action;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;

import com.android.volley.Request;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.net.model.v1.common.Picture;
import com.baidu.homework.common.photo.PhotoUtils;
import com.baidu.homework.common.photo.core.PhotoFiles;
import com.baidu.homework.common.stat.NlogStatistics;
import com.baidu.homework.common.ui.dialog.DialogButtonListener;
import com.baidu.homework.livecommon.LiveCommonManager;
import com.baidu.homework.livecommon.log.LogcatHelper;
import com.baidu.homework.livecommon.permission.PermissionHelper;
import com.baidu.homework.livecommon.util.ActivityUtils;
import com.baidu.homework.permission.api.IPermissionApplyService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.Setting;
import com.syronix.export.FetchImgCallback;
import com.syronix.export.FetchImgResultModel;
import com.syronix.export.FetchImgService;
import com.syronix.export.FetchImgToAppModel;
import com.dradenor.router.ServiceFactory;

import java.io.File;
import java.util.List;

public class CameraUploadAction implements FetchImgService {
    /**
     * Robust hot-patch hook: each method here first passes its arguments to PatchProxy.proxy, and
     * when a loaded patch reports isSupported the method returns without running its own body.
     * Each nested callback class carries its own copy of this field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Request of the upload in progress, taken from uploadPhoto's return value and reset to null
     * when the upload callback finishes, so the progress dialog's cancel listener has something to
     * cancel. Only one request is held per instance.
     */
    private Request uploadRequest;

    /**
     * Starts the capture only; the photo is uploaded by a later uploadCameraResult call. Returns
     * without any callback when a patch handles the call or the activity is finishing. Otherwise
     * every callback it makes reports false with a fresh FetchImgResultModel.
     */
    @Override
    public void fetchImg(final Activity activity, final int cameraMode, final int cameraType, FetchImgToAppModel model, final FetchImgCallback callback) {
        // The arguments are boxed into an array, with the ints as Integer, for PatchProxy.proxy
        // together with the matching parameter types.
        Object[] objArr = new Object[5];
        objArr[0] = activity;
        objArr[1] = new Integer(cameraMode);
        objArr[2] = new Integer(cameraType);
        objArr[3] = model;
        objArr[4] = callback;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 8582, new Class[]{Activity.class, Integer.TYPE, Integer.TYPE, FetchImgToAppModel.class, FetchImgCallback.class}, Void.TYPE).isSupported || ActivityUtils.isActivityFinishing(activity)) {
            return;
        }
        //权限请求
        final String[] Permission = new String[]{Manifest.permission.CAMERA};

        // Checks the camera permission, then opens the camera or offers the system settings page
        class CameraPermissionChecker {
            public static ChangeQuickRedirect changeQuickRedirect;

            CameraPermissionChecker() {
            }

            /**
             * Runs the system permission check for the camera; if ServiceFactory yields no
             * IPermissionApplyService, nothing happens and the callback is never called.
             */
            void requestCameraPermission() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8588, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Both texts say the camera permission is off and ask the user to enable it in
                // system settings and restart the app; LiveCommonManager.isEnabled() only picks
                // which app name the text uses. It becomes the body of the denied dialog below.
                String deniedMessage = LiveCommonManager.isEnabled() ? "相机权限未开启\r\n请去系统设置打开权限，再重启示例快拍" : "相机权限未开启\r\n请去系统设置打开权限，再重启示例学习";
                IPermissionApplyService service = ServiceFactory.getService(IPermissionApplyService.class);
                if (service != null) {
                    // The first Action is handled as the granted path and opens the camera; the
                    // second one is the denied path. Both receive the result as Object and cast it
                    // to the list of permission names before doing their work.
                    service.checkPermission(new Action() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onAction(Object result) {
                            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 8590, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            onAction((List) result);
                        }

                        public void onAction(List<String> list) {
                            if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 8589, new Class[]{List.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // Uses PhotoId.WEBVIEW, the same id that uploadCameraResult later
                            // passes to PhotoFiles.getCaptureFile and uploadPhoto, keeping both
                            // halves keyed to one photo id; cameraMode and cameraType pass through
                            // unchanged.
                            new PhotoUtils().launchCameraByMode(activity, PhotoUtils.PhotoId.WEBVIEW, cameraMode, cameraType, new PhotoUtils.ActionCallback() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void onAction() {
                                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8591, new Class[0], Void.TYPE).isSupported) {
                                        return;
                                    }
                                    // When PhotoUtils invokes this ActionCallback, the caller gets
                                    // false with an empty result model; no photo is ever reported
                                    // on this path.
                                    if (callback != null) {
                                        callback.fetchImgCallback(false, new FetchImgResultModel());
                                    }
                                }
                            });
                        }
                    }, new Action() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onAction(Object result) {
                            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 8593, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            onAction((List) result);
                        }

                        public void onAction(List<String> list) {
                            if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 8592, new Class[]{List.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // Denied path: shows a kind-reminder dialog with Cancel on the left,
                            // Go to settings on the right, and deniedMessage as its text.
                            new DialogButtonListener().showWithButtons(activity, "温馨提示", "取消", "去设置", new DialogButtonListener.ButtonClickListener() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void OnLeftButtonClick() {
                                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8594, new Class[0], Void.TYPE).isSupported) {
                                        return;
                                    }
                                    // Cancel ends the fetch with false.
                                    if (callback != null) {
                                        callback.fetchImgCallback(false, new FetchImgResultModel());
                                    }
                                }

                                @Override
                                public void OnRightButtonClick() {
                                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8595, new Class[0], Void.TYPE).isSupported) {
                                        return;
                                    }
                                    // The service is looked up again here; when it is absent,
                                    // pressing the settings button leaves the caller without any
                                    // callback.
                                    IPermissionApplyService service = ServiceFactory.getService(IPermissionApplyService.class);
                                    if (service != null) {
                                        service.startSystemSettingPageForResult(new Setting.Action() {
                                            public static ChangeQuickRedirect changeQuickRedirect;

                                            @Override
                                            public void onAction() {
                                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8596, new Class[0], Void.TYPE).isSupported) {
                                                    return;
                                                }
                                                // Coming back from the settings page does not retry
                                                // the camera, even if the permission was granted
                                                // there; the fetch still ends with false.
                                                if (callback != null) {
                                                    callback.fetchImgCallback(false, new FetchImgResultModel());
                                                }
                                            }
                                        });
                                    }
                                }
                            }, deniedMessage, false, false, null);
                        }
                    }, Permission);
                }
            }
        }

        // The rationale text explains that the camera is used for in-class interaction, photo
        // check-in, video lessons and uploading photos of homework and notes.
        final CameraPermissionChecker checker = new CameraPermissionChecker();
        PermissionHelper.showRationaleDialog(activity, Permission,
                "请开启相机权限，用于课中师生互动、拍照签到、视频上课、课下拍照上传作业和笔记、拍摄传图功能。",
                new PermissionHelper.PermissionCallbackAdapter() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void hasPermissions() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8586, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        // After the adapter's own handling, the already-granted case joins the
                        // confirmed case, so the permission service's check runs either way.
                        super.hasPermissions();
                        confirm();
                    }

                    @Override
                    public void confirm() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8587, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        super.confirm();
                        checker.requestCameraPermission();
                    }
                });
    }

    /**
     * Second half of the flow, called after the camera returns. Without a capture file it reports
     * failure and logs LIVE_CAMERA_FAIL_NOT_EXIST. Otherwise it uploads the file and answers
     * through the upload callback or the dialog's cancel listener.
     */
    @Override
    public void uploadCameraResult(Activity activity, FetchImgToAppModel model, final FetchImgCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, model, callback}, this, changeQuickRedirect, false, 8583, new Class[]{Activity.class, FetchImgToAppModel.class, FetchImgCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        final File photoFile = PhotoFiles.getCaptureFile(PhotoUtils.PhotoId.WEBVIEW);
        LogcatHelper.logWarning("CameraUpload onActivityResult photoFile=[" + photoFile.getAbsolutePath() + "] photoFile.exists=" + "[" + photoFile.exists() + "]");
        if (photoFile.exists()) {
            LogcatHelper.logWarning("CameraUpload submit imgFile=[" + photoFile.getAbsolutePath() + "]");
            final PhotoUtils mPhotoUtils = new PhotoUtils();
            final DialogButtonListener dialog = new DialogButtonListener();
            // Progress dialog whose text means sending...; its cancel listener cancels the stored
            // upload request if one is set and then reports failure.
            dialog.show(activity, null, "发送中...", true, false, new DialogInterface.OnCancelListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    if (!PatchProxy.proxy(new Object[]{dialogInterface}, this, changeQuickRedirect, false, 8597, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                        if (CameraUploadAction.this.uploadRequest != null) {
                            CameraUploadAction.this.uploadRequest.cancel();
                        }
                        CameraUploadAction.this.callbackFailure(callback);
                    }
                }
            });
            this.uploadRequest = mPhotoUtils.uploadPhoto(activity, PhotoUtils.PhotoId.WEBVIEW, new ResultCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void callback(Object result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 8599, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    handleUpload((Picture) result);
                }

                // A non-null Picture becomes a success result carrying its pid, width and height,
                // and logs LIVE_UPLOAD_CAMERA_SUCCESS. A null one reports failure through
                // callbackFailure and logs LIVE_UPLOAD_CAMERA_FAIL. Both events carry
                // from=from_homework.
                public void handleUpload(Picture picture) {
                    if (PatchProxy.proxy(new Object[]{picture}, this, changeQuickRedirect, false, 8598, new Class[]{Picture.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (picture != null) {
                        LogcatHelper.logWarning("CameraUpload submit upload pid=[" + picture.pid + "] width=[" + picture.width + "] height=[" + picture.height + "]");
                        FetchImgResultModel fetchImgResultModel = new FetchImgResultModel();
                        fetchImgResultModel.setPid(picture.pid);
                        fetchImgResultModel.setWidth(picture.width);
                        fetchImgResultModel.setHeight(picture.height);
                        if (callback != null) {
                            callback.fetchImgCallback(true, fetchImgResultModel);
                        }
                        NlogStatistics.onEventWithParams("LIVE_UPLOAD_CAMERA_SUCCESS", new String[]{"from", "from_homework"});
                    } else {
                        LogcatHelper.logWarning("CameraUpload submit upload data==null");
                        CameraUploadAction.this.callbackFailure(callback);
                        NlogStatistics.onEventWithParams("LIVE_UPLOAD_CAMERA_FAIL", new String[]{"from", "from_homework"});
                    }
                    // Runs on both branches: the dialog closes and the request reference is
                    // dropped, so the field holds no finished request.
                    dialog.dismiss();
                    CameraUploadAction.this.uploadRequest = null;
                }
            });
            return;
        }
        callbackFailure(callback);
        NlogStatistics.onEventWithParams("LIVE_CAMERA_FAIL_NOT_EXIST", new String[]{"from", "from_homework"});
    }

    /**
     * Shared failure report: false plus a result model whose pid is set to an empty string, unlike
     * the false results in fetchImg, which pass a fresh model untouched. A null callback makes it
     * a no-op.
     */
    private void callbackFailure(FetchImgCallback callback) {
        if (!PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 8584, new Class[]{FetchImgCallback.class}, Void.TYPE).isSupported) {
            FetchImgResultModel fetchImgResultModel = new FetchImgResultModel();
            fetchImgResultModel.setPid("");
            if (callback != null) {
                callback.fetchImgCallback(false, fetchImgResultModel);
            }
        }
    }
}
