/*
 * Serves a web page's request for a picture: it reads options from the JSON parameters, checks
 * camera permission, opens a camera, gallery or chooser screen, then uploads the captured file and
 * answers the page. Control runs from onAction through checkPermission, getPhoto and
 * getPhotoPicture, then resumes in onActivityResult, which goes through submit and upload to
 * callBackSucc or callBackFail. The fields set in onAction (photoId, channel, portrait,
 * permissionUrl) are shared state that the permission dialog, the launcher and the upload read
 * later, so onAction must run before onActivityResult. Each reply to the page is a JSON object
 * whose status is 0 on success or -1 on failure or cancel.
 */
package com.baidu.homework.activity.web.actions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Request;
import com.baidu.homework.activity.live.web.LiveCacheHybridActivity;
import com.baidu.homework.base.Config;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.camera.CameraActivity;
import com.baidu.homework.common.camera.SystemCameraActivity;
import com.baidu.homework.common.stat.NlogStatistics;
import com.baidu.homework.common.net.FileDownloader;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.model.v1.common.Picture;
import com.baidu.homework.common.photo.PhotoUtils;
import com.baidu.homework.common.photo.core.PhotoFiles;
import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.livecommon.LiveCommonManager;
import com.baidu.homework.livecommon.permission.PermissionHelper;
import com.baidu.homework.livecommon.util.ActivityUtils;
import com.baidu.homework.permission.api.IPermissionApplyService;
import com.baidu.homework.routernative.LivePageJumpHelper;
import com.yanzhenjie.permission.Action;
import com.syronix.common.logger.TagLogger;
import com.dradenor.annotation.FeAction;
import com.dradenor.router.ServiceFactory;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as the web action named getPictureFromNative. The instance's fields carry one
 * request's state from onAction to onActivityResult.
 */
@FeAction(name = "getPictureFromNative")
public class GetPictureFromNativeAction extends WebAction {
    /**
     * Passed as the request code for every launch made through getPhoto. onActivityResult ignores
     * results that carry any other code.
     */
    private static final int REQUEST_CODE_OPEN_CAMERA = generateRequestCode();

    /**
     * Set at the start of onAction and used for every reply, so onAction must run before any reply
     * path.
     */
    private HybridWebView.ActionListener returnCallback;

    private final TagLogger log = new TagLogger("GetPictureFromNa", true);
    /**
     * Selects which file PhotoFiles.getCaptureFile returns. The launcher, onActivityResult and
     * upload all read it, so it must not change between a launch and its result.
     */
    private PhotoUtils.PhotoId photoId = PhotoUtils.PhotoId.HOMEWORK;

    /**
     * An empty value means the denial dialog offers only an acknowledgement. A non-empty value
     * adds a button that opens the page built from it.
     */
    private String permissionUrl = "";

    /**
     * The text shown when permission is denied, picked once at construction from
     * LiveCommonManager.isEnabled().
     */
    private String permissionMessage = LiveCommonManager.isEnabled() ? "相机权限未开启\r\n请去系统设置打开权限，再重启星光拍拍" :
            "相机权限未开启\r\n请去系统设置打开权限，再重启示例学堂";

    /**
     * When this is 0, getPhotoPicture uses CameraActivity.createIntentFromActivity. Any other
     * value makes it use createIntentShowGallery.
     */
    private int portrait = 1;

    /**
     * 1 opens CameraActivity, 2 opens SystemCameraActivity's pick intent, 3 opens
     * SystemCameraActivity.createIntent, and any other value shows a two-item chooser dialog.
     */
    private int channel = 0;

    private DialogUtil dialogUtil = new DialogUtil();
    /**
     * The in-flight upload, kept so that cancelling the waiting dialog can cancel it. It is null
     * when upload found no usable file.
     */
    private Request request = null;

    /**
     * Parses each option with its own fallback, so one bad field does not reset the others. It
     * then checks camera permission: success leads to getPhoto, and failure sends a -1 reply.
     */
    @Override
    public void onAction(Activity activity, JSONObject params, HybridWebView.ActionListener callback) {
        returnCallback = callback;
        try {
            // A missing portrait value follows the screen: ORIENTATION_PORTRAIT gives 1 and any
            // other orientation gives 0. A value that cannot be read as an int lands in the catch
            // and becomes 1.
            portrait = params == null || !params.has("portrait") ?
                    (isScreenOriatationPortrait(activity) ? 1 : 0) : params.getInt("portrait");
        } catch (JSONException e) {
            portrait = 1;
            log.w("onAction", " type JSONException  params=[" + params.toString() + "]");
        }
        try {
            // A missing channel becomes 0, which shows the chooser dialog.
            channel = params == null || !params.has("channel") ?
                    0 : params.getInt("channel");
        } catch (JSONException e) {
            channel = 0;
            log.w("onAction", " channel JSONException  params=[" + params.toString() + "]");
        }
        try {
            // optString is used, so a non-string value is converted to text rather than rejected.
            permissionUrl = params == null || !params.has("permissionUrl") ?
                    "" : params.optString("permissionUrl");
        } catch (Exception e) {
            permissionUrl = "";
            log.w("onAction", " permissionUrl JSONException  params=[" + params.toString() + "]");
        }
        try {
            // The integer is used as an ordinal into PhotoId.values(). An out-of-range index, such
            // as -1 or one past the last constant, throws, and the catch restores HOMEWORK.
            photoId = params == null || !params.has("photoId") ?
                    PhotoUtils.PhotoId.HOMEWORK : PhotoUtils.PhotoId.values()[params.optInt("photoId")];
        } catch (Exception e) {
            photoId = PhotoUtils.PhotoId.HOMEWORK;
            log.w("onAction", " photoId JSONException  params=[" + params.toString() + "]");
        }

        boolean noNeedCut = false;
        try {
            if (params != null && params.has("noNeedCut") &&
                    params.getInt("noNeedCut") == 1) {
                noNeedCut = true;
            }
        } catch (JSONException e) {
            log.w("onAction", "JSONException=" + Log.getStackTraceString(e) + "\n" +
                    params);
        }
        // noNeedCut=1 overrides any photoId that was given and forces ONLY_CAMERA.
        if (noNeedCut) {
            photoId = PhotoUtils.PhotoId.ONLY_CAMERA;
        }
        log.w("onAction", " portrait=[" + portrait + "] noNeedCut=[" + noNeedCut + "] channel=[" + channel + "] photoId=[" + photoId +
                "] permissionUrl=[" + permissionUrl + "]");
        // getPhoto runs only from the grant callback. A finishing activity or a denial goes to
        // callBackFail instead.
        checkPermission(activity, new PermissionCallback() {
            @Override
            public void onSuccess() {
                log.w("checkPermission,onSuccess", "onAction granted= true]");
                getPhoto(activity);
            }

            @Override
            public void onFail() {
                log.w("checkPermission,onFail", "onAction granted= false");
                callBackFail();
            }
        });
    }

    /**
     * Only results for REQUEST_CODE_OPEN_CAMERA are handled. RESULT_OK with an existing capture
     * file starts the upload; a missing file or any other result code sends a -1 reply.
     */
    @Override
    public void onActivityResult(Activity activity, HybridWebView webView, int requestCode,
                                 int resultCode, Intent intent) {
        log.w("onActivityResult", "requestCode=[" + requestCode + "],resultCode=[" + resultCode + "]");
        if (requestCode == REQUEST_CODE_OPEN_CAMERA) {
            if (resultCode == Activity.RESULT_OK) {
                // Reads the file for the current photoId, which the launched screen was given at
                // launch time, so the two must still match here.
                File photoFile = PhotoFiles.getCaptureFile(photoId);
                log.w("onActivityResult", "photoFile=[" + photoFile.getAbsolutePath() + "] photoFile.exists=[" + photoFile.exists() +
                        "] photoFile.lenght=[" + photoFile.length() + "]");
                if (photoFile.exists()) {
                    submit(activity, photoFile);
                } else {
                    // Records a separate event for a reported success whose file is missing,
                    // before the generic failure reply.
                    NlogStatistics.onEventWithParams("LIVE_CAMERA_FAIL_NOT_EXIST", new String[]{"from", "camera action"});
                    log.w("onActivityResult", "file not exist");
                    callBackFail();
                }
            } else {
                log.w("onActivityResult", "user cancel");
                callBackFail();
            }
        }
    }

    /**
     * Sends status -1 with an empty pid and logs a failure event. It is shared by the denial,
     * cancel, missing-file and failed-upload paths.
     */
    private void callBackFail() {
        try {
            NlogStatistics.onEventWithParams("LIVE_UPLOAD_CROP_CAMERA_FAIL", new String[]{"from", "camera action"});
            JSONObject data = new JSONObject();
            data.put("status", -1);
            data.put("pid", "");
            returnCallback.call(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a waiting dialog, starts the upload, and dismisses the dialog once the upload callback
     * runs, whether or not it succeeded.
     */
    private void submit(final Activity activity, File imgFile) {
        if (imgFile == null) {
            return;
        }
        log.w("submit", " imgFile=[" + imgFile.getAbsolutePath() + "]");
        // Cancelling the dialog cancels the stored request, if there is one.
        dialogUtil.showWaitingDialog(activity, null, "发送中...", true, false, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                log.w("submit", " upload cancel");
                if (request != null) {
                    request.cancel();
                }
            }
        });
        // upload looks up the file for photoId by itself; imgFile is only null-checked and logged
        // here.
        request = upload(activity.getApplication(), photoId, new ResultCallback<Picture>() {
            @Override
            public void callback(Picture data) {
                // A null Picture means the file was absent or empty, or the network reported an
                // error.
                if (data != null) {
                    log.w("submit", " upload pid=[" + data.pid + "] width=[" + data.width + "] height=[" + data.height + "]");
                    callBackSucc(data);
                } else {
                    log.w("submit", " upload data==null");
                    callBackFail();
                }
                dialogUtil.dismissWaitingDialog();
            }
        });
    }

    /**
     * Replies status 0 with pid, width and height taken from the uploaded Picture. The success
     * event is logged only if building the JSON did not throw.
     */
    private void callBackSucc(Picture data) {
        try {
            JSONObject jo = new JSONObject();
            jo.put("status", 0);
            jo.put("pid", data.pid);
            jo.put("width", data.width);
            jo.put("height", data.height);
            returnCallback.call(jo);
            NlogStatistics.onEventWithParams("LIVE_UPLOAD_CAMERA_SUCCESS", new String[]{"from", "camera action"});
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Feeds the portrait fallback in onAction. Any orientation other than ORIENTATION_PORTRAIT
     * counts as not portrait.
     */
    private static boolean isScreenOriatationPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Launches the source chosen by channel. The callback is reached only when the chooser dialog
     * is cancelled: it replies -1 and then removes this action from the hosting
     * LiveCacheHybridActivity's action manager.
     */
    private void getPhoto(final Activity activity) {
        getPhotoPicture(activity, photoId, channel, REQUEST_CODE_OPEN_CAMERA, new ResultCallback<String>() {
            @Override
            public void callback(String data) {
                log.w("getPhoto", "user cancel");
                try {
                    JSONObject jo = new JSONObject();
                    jo.put("status", -1);
                    jo.put("pid", "");
                    returnCallback.call(jo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Kept in its own try, so a failure during removal is only printed after the reply
                // has already been sent.
                try {
                    if (activity instanceof LiveCacheHybridActivity) {
                        ((LiveCacheHybridActivity) activity).getActionManager().
                                removeAction(GetPictureFromNativeAction.this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, portrait);
    }

    /**
     * Lets checkPermission report its outcome without knowing what the caller does next.
     */
    public interface PermissionCallback {
        void onSuccess();

        void onFail();
    }

    /**
     * A finishing activity fails at once and shows no dialog. Otherwise a rationale dialog comes
     * first, and the service check runs from confirm. If the permission is already held,
     * hasPermissions also calls confirm, so both routes reach the same check.
     */
    private void checkPermission(final Activity activity, final PermissionCallback callback) {
        if (ActivityUtils.isActivityFinishing(activity)) {
            if (callback != null) {
                callback.onFail();
            }
            return;
        }

        final String[] permission = new String[]{Manifest.permission.CAMERA};
        // Wraps the service request so the rationale adapter's confirm path can run it. It
        // captures callback, permission and activity from this call.
        final class _1PermissionRun {
            void run() {
                IPermissionApplyService service = ServiceFactory.getService(IPermissionApplyService.class);
                if(service != null){
                    // The first Action runs on grant, the second with the list of permissions that
                    // were refused.
                    service.checkPermission(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> allGranted) {
                            if (callback != null) {
                                callback.onSuccess();
                            }
                        }
                    }, new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> noPermissionList) {
                            // Without permissionUrl, only an acknowledgement dialog is shown. With
                            // it, a second button opens the settings page resolved from that URL.
                            // onFail is called first, so the page gets a reply when permission
                            // is denied here.
                            if (callback != null) {
                                callback.onFail();
                            }
                            if (TextUtils.isEmpty(permissionUrl)) {
                                dialogUtil.showDialog(activity, "温馨提示", "知道了", "", new DialogUtil.DialogButtonListener() {
                                    @Override
                                    public void OnLeftButtonClick() {

                                    }

                                    @Override
                                    public void OnRightButtonClick() {

                                    }
                                }, permissionMessage, false, false, null);
                            } else {
                                dialogUtil.showDialog(activity, "温馨提示", "取消", "去设置", new DialogUtil.DialogButtonListener() {
                                    @Override
                                    public void OnLeftButtonClick() {

                                    }

                                    @Override
                                    public void OnRightButtonClick() {
                                        // Config.resolveUrl turns the page-supplied permissionUrl
                                        // into the target that LivePageJumpHelper opens.
                                        LivePageJumpHelper.jumpPage(activity,
                                                Config.resolveUrl(permissionUrl));
                                    }
                                }, permissionMessage, false, false, null);
                            }
                        }
                    }, permission);
                }
            }
        }
        // Built before the rationale dialog so the adapter's confirm override can call it later.
        final _1PermissionRun run = new _1PermissionRun();
        // The rationale dialog explains why the camera is needed. Its adapter decides when the
        // service check runs.
        PermissionHelper.showRationaleDialog(activity, permission,
                "请开启相机权限，用于课中师生互动、拍照签到、视频上课、课下拍照上传作业和笔记、拍摄传图功能。",
                new PermissionHelper.PermissionCallbackAdapter() {
                    @Override
                    public void hasPermissions() {
                        super.hasPermissions();
                        confirm();
                    }

                    @Override
                    public void confirm() {
                        super.confirm();
                        run.run();
                    }
                });
    }


    /**
     * Uploads the capture file under the field name "image" and copies pid, width and height from
     * the network model into the common Picture. An absent or zero-length file calls back null
     * immediately and returns null, so there is then no request to cancel.
     */
    private Request upload(final Context context, PhotoUtils.PhotoId photoId, final ResultCallback<Picture> callback) {
        File captureFile = PhotoFiles.getCaptureFile(photoId);
        // A file that exists but has length 0 is treated the same as a missing one.
        if (captureFile != null && captureFile.exists() && captureFile.length() > 0) {
            Request request = FileDownloader.uploadFile(context,
                    com.baidu.homework.common.net.model.v1.Picture.Input.buildInput(),
                    "image",
                    captureFile,
                    new FileDownloader.DownloadSuccessListener<com.baidu.homework.common.net.model.v1.Picture>() {
                        @Override
                        public void onResponse(com.baidu.homework.common.net.model.v1.Picture response) {
                            log.w("upload", " onResponse response=" + response);
                            Picture picture = new Picture();
                            picture.pid = response.pid;
                            picture.width = response.width;
                            picture.height = response.height;
                            callback.callback(picture);
                        }
                    },
                    new FileDownloader.ErrorListener() {
                        @Override
                        public void onErrorResponse(NetError error) {
                            log.w("upload", " onErrorResponse NetError=" + error);
                            error.printStackTrace();
                            // Shows a toast with the error's info before the null callback, which
                            // leads to the -1 reply in submit.
                            DialogUtil.showToast(error.getErrorCode().getErrorInfo());
                            callback.callback(null);
                        }
                    }
            );
            return request;
        } else {
            callback.callback(null);
            log.w("upload", " upload file error");
        }
        return null;
    }

    /**
     * Starts the chosen screen for result with requestCode. type follows portrait, and cancle is
     * called with an empty string only when the chooser dialog is cancelled.
     */
    private void getPhotoPicture(final Activity activity,
                                 final PhotoUtils.PhotoId photoId,
                                 final int channel,
                                 final int requestCode,
                                 final ResultCallback<String> cancle,
                                 final int type) {
        log.w("getPhotoPicture", " getPhotoPicture , photoId = [" + photoId + "], channel = [" + channel + "], requestCode = ["
                + requestCode + "], type = [" + type + "]");
        switch (channel) {
            case 1:
                activity.startActivityForResult(type == 0 ? CameraActivity.createIntentFromActivity(activity, photoId, false) :
                        CameraActivity.createIntentShowGallery(activity, photoId, false), requestCode);
                break;
            case 2:
                activity.startActivityForResult(SystemCameraActivity.createPickPhotoIntent(activity, photoId), requestCode);
                break;
            case 3:
                activity.startActivityForResult(SystemCameraActivity.createIntent(activity, photoId, "GetPictureFromNativeAction"),
                        requestCode);
                break;
            default:
                // Item 0 opens CameraActivity; any other item opens the pick-photo intent.
                final String[] arr = new String[]{"相机拍摄", "照片选择"};
                dialogUtil.showListDialog(activity, "照片选择", null, null, null,
                        Arrays.asList(arr), new DialogUtil.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                if (position == 0) {
                                    // Uses the same type rule as channel 1, so the chooser's
                                    // camera item behaves like that channel.
                                    Intent intent = type == 0 ? CameraActivity.createIntentFromActivity(activity, photoId, false) :
                                            CameraActivity.createIntentShowGallery(activity, photoId, false);
                                    activity.startActivityForResult(intent, requestCode);
                                } else {
                                    Intent intent = SystemCameraActivity.createPickPhotoIntent(activity, photoId);
                                    activity.startActivityForResult(intent, requestCode);
                                }
                            }
                        }, new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                // Dismissing the chooser without picking an item is the only
                                // cancel that reaches getPhoto's callback. Cancels inside the
                                // launched screens come back through onActivityResult instead.
                                if (cancle != null) {
                                    cancle.callback("");
                                }
                            }
                        });
        }
    }
}
