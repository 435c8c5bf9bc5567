/*
 * Takes a photo for a web page and uploads it, replying to the page through the stored
 * ActionListener. onAction reads the options into fields, then checkPermission shows a rationale
 * dialog and asks the permission service for the camera. On grant, getPhoto starts capture with
 * REQUEST_CODE; on denial, the page gets status -1. The host later routes the capture result into
 * onActivityResult, which hands the saved file to submit for upload and a reply of pid, width and
 * height. Because activity, returnCallback, photoId and request live in fields, onAction must run
 * before onActivityResult and submit on the same instance.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Request;
import com.baidu.homework.activity.live.web.LiveCacheHybridActivity;
import com.baidu.homework.base.Config;
import com.baidu.homework.base.ResultCallback;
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
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.common.logger.Logger;
import com.dradenor.router.ServiceFactory;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CameraUploadAction extends WebAction {
	/**
	 * Hot-fix hook read by each PatchProxy.proxy guard in this class. When a guard reports
	 * isSupported, the patch has handled the call and the body here is skipped.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	
	private final Logger log = new Logger("CameraUploadAction", true);
	/**
	 * A single request code shared by every instance. onActivityResult acts only on results that
	 * carry it, so results meant for other actions pass through.
	 */
	private static final int REQUEST_CODE = generateRequestCode();
	private HybridWebView.ActionListener returnCallback;
	private PhotoUtils photoUtils = new PhotoUtils();
	private DialogUtil dialogUtil = new DialogUtil();
	private Activity activity;
	/**
	 * The upload in flight, kept so that cancelling the waiting dialog can abort it.
	 */
	private Request request;
	private int grade;
	private int type;
	/**
	 * Capture spec chosen in onAction. The same value goes to takePhoto, is used to find the
	 * capture file, and is given to uploadPhoto.
	 */
	private PhotoUtils.PhotoId photoId;
	/**
	 * Page opened from the denied-permission dialog. When it is empty, that dialog has no settings
	 * button.
	 */
	private String permissionUrl;
	private String permissionMessage;
	@Override
	public void onAction(Activity activity, JSONObject data, HybridWebView.ActionListener returnCallback) {
		if (PatchProxy.proxy(new Object[]{activity, data, returnCallback}, this, changeQuickRedirect, false, 908, new Class[]{Activity.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
			return;
		}
		this.activity = activity;
		this.returnCallback = returnCallback;
		String tipMsg;
		// Reset on every call, so a missing "type" key means 0 rather than the value left from the
		// previous request.
		type = 0;
		if (data != null && data.has("type")) {
			type = data.optInt("type");
		}
		
		tipMsg = data.optString("tipMsg");
		permissionUrl = data.optString("permissionUrl");
		grade = data.optInt("grade");
		// Picks one of two wordings of the camera-denied message by LiveCommonManager.isEnabled().
		// The message is shown only after the permission is refused.
		permissionMessage = LiveCommonManager.isEnabled() ? "相机权限未开启\r\n请去系统设置打开权限，再重启示例应用" : "相机权限未开启\r\n请去系统设置打开权限，再重启学习应用";
		
		//默认拍照规格为CHAT，photoId为1时为HOMEWORK
		if(data.optInt("photoId") == 1){
			photoId = PhotoUtils.PhotoId.HOMEWORK;
		}else{
			photoId = PhotoUtils.PhotoId.CHAT;
		}
		boolean noNeedCut = false;	//拍摄完成后是否不需要裁切，默认为需要裁切
		// getInt throws when noNeedCut is present but not an int (for example "yes"). The
		// exception is logged and noNeedCut stays false, so cropping stays on.
		try{
			if (data!=null && data.has("noNeedCut")) {
				if (data.getInt("noNeedCut") == 1) {
					noNeedCut = true;
				}
			}
		}catch(JSONException e){
			log.w("onAction", "JSONException=" + Log.getStackTraceString(e) + "\n" + data);
		}
		
		// noNeedCut overrides photoId: {"photoId":1,"noNeedCut":1} ends as ONLY_CAMERA, not
		// HOMEWORK.
		if(noNeedCut){
			photoId = PhotoUtils.PhotoId.ONLY_CAMERA; //不需要裁切
		}
		log.w("onAction", "type=["+type+"] noNeedCut=["+noNeedCut+"] photoId=["+photoId.name()+"] grade=["+grade+"] tipMsg=["+tipMsg+"] "
				+ "permissionUrl=["+permissionUrl+"] permissionMessage=["+permissionMessage+"]");
		// Capture starts only from onSuccess. A refusal replies status -1 to the page instead of
		// opening the camera.
		checkPermission(activity, new PermissionCallback() {
			public static ChangeQuickRedirect changeQuickRedirect;
			
			@Override
			public void onSuccess() {
				if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 916, new Class[0], Void.TYPE).isSupported) {
					return;
				}
				log.w("checkPermission.onSuccess", " granted= true]");
				getPhoto();
			}
			
			@Override
			public void onFail() {
				if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 917, new Class[0], Void.TYPE).isSupported) {
					return;
				}
				log.w("checkPermission.onFail", " granted= false");
				callBackFail();
			}
		});
	}
	
	/**
	 * Opens the camera with the chosen spec, turning grade == 1 into a boolean for takePhoto
	 * (grade 2 gives false). The photo itself comes back through onActivityResult; the callback
	 * here handles the user backing out.
	 */
	private void getPhoto() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 909, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		photoUtils.takePhoto(activity, photoId, type, grade == 1, REQUEST_CODE, new PhotoUtils.ActionCallback() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void onAction() {
				if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 924, new Class[0], Void.TYPE).isSupported) {
					return;
				}
				// On cancel the page gets status -1. If the host is a LiveCacheHybridActivity,
				// this action is also removed from its plugin controller; any exception from that
				// removal is only printed.
				CameraUploadAction cameraUploadAction = CameraUploadAction.this;
				cameraUploadAction.log.w("getPhoto", "user cacel");
				CameraUploadAction.this.callBackFail();
				try {
					if (CameraUploadAction.this.activity instanceof LiveCacheHybridActivity) {
						((LiveCacheHybridActivity) CameraUploadAction.this.activity).getPluginController().removeAction(CameraUploadAction.this);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * Replies {"status":-1} to the page, or sends nothing when returnCallback is null. Used for
	 * refusal, cancel, a missing capture file and an empty upload result.
	 */
	private void callBackFail() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 910, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		try {
			JSONObject data = new JSONObject();
			data.put("status", -1);
			if (returnCallback != null) {
				returnCallback.call(data);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Outcome of checkPermission: onSuccess leads to capture, and onFail leads to a status -1
	 * reply.
	 */
	public interface PermissionCallback {
		void onFail();

		void onSuccess();
	}

	private void checkPermission(Activity activity, final PermissionCallback callback) {
		if (PatchProxy.proxy(new Object[]{activity, callback}, this, changeQuickRedirect, false, 911, new Class[]{Activity.class, PermissionCallback.class}, Void.TYPE).isSupported) {
			return;
		}
		// A finishing activity can't show dialogs, so the check fails at once without asking.
		if (ActivityUtils.isActivityFinishing(activity)) {
			if (callback != null) {
				callback.onFail();
				return;
			}
			return;
		}
		final String[] permissions = {"android.permission.CAMERA"};
		// Runs the actual permission request once the rationale dialog is confirmed
		class PermissionRun {
			public static ChangeQuickRedirect changeQuickRedirect;

			PermissionRun() {
			}

			void run() {
				if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 918, new Class[0], Void.TYPE).isSupported) {
					return;
				}
				// The first Action passed below forwards to onSuccess and the second to onFail.
				// The permission list each one receives is not read.
				IPermissionApplyService iPermissionApplyService = ServiceFactory.getService(IPermissionApplyService.class);
				if (iPermissionApplyService != null) {
					iPermissionApplyService.checkPermission(new com.yanzhenjie.permission.Action() {
						public static ChangeQuickRedirect changeQuickRedirect;

						public void onAction(List<String> list) {
							if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 919, new Class[]{List.class}, Void.TYPE).isSupported) {
								return;
							}
							if (callback != null) {
								callback.onSuccess();
							}
						}

						@Override
						public void onAction(Object result) {
							if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 920, new Class[]{Object.class}, Void.TYPE).isSupported) {
								return;
							}
							// Untyped entry point of the Action interface. It casts the result to
							// List and reuses the typed method above.
							onAction((List) result);
						}
					}, new com.yanzhenjie.permission.Action() {
						public static ChangeQuickRedirect changeQuickRedirect;

						public void onAction(List<String> list) {
							if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 921, new Class[]{List.class}, Void.TYPE).isSupported) {
								return;
							}
							if (callback != null) {
								callback.onFail();
							}
							// A permissionUrl gives a dialog with a settings button that opens
							// that page. Without one, the dialog can only be dismissed. Failure
							// is reported to the page before either dialog is shown.
							if (!TextUtils.isEmpty(CameraUploadAction.this.permissionUrl)) {
								CameraUploadAction.this.dialogUtil.showDialog(activity, "温馨提示", "取消", "去设置", new DialogUtil.DialogButtonListener() {
									public static ChangeQuickRedirect changeQuickRedirect;

									@Override
									public void OnLeftButtonClick() {
									}

									@Override
									public void OnRightButtonClick() {
										if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 923, new Class[0], Void.TYPE).isSupported) {
											return;
										}
										// The right button resolves permissionUrl through
										// Config.getUrl before the jump; the left button only
										// closes the dialog.
										LivePageJumpHelper.jumpPage(activity, Config.getUrl(CameraUploadAction.this.permissionUrl));
									}
								}, CameraUploadAction.this.permissionMessage, false, false, null);
								return;
							}
							CameraUploadAction.this.dialogUtil.showDialog(activity, "温馨提示", "知道了", "", new DialogUtil.DialogButtonListener() {
								public static ChangeQuickRedirect changeQuickRedirect;

								@Override
								public void OnLeftButtonClick() {
								}

								@Override
								public void OnRightButtonClick() {
								}
							}, CameraUploadAction.this.permissionMessage, false, false, null);
						}

						@Override
						public void onAction(Object result) {
							if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 922, new Class[]{Object.class}, Void.TYPE).isSupported) {
								return;
							}
							onAction((List) result);
						}
					}, permissions);
				}
			}
		}
		final PermissionRun permissionRun = new PermissionRun();
		// hasPermissions forwards to confirm, so both paths reach permissionRun.run and the
		// permission service request.
		PermissionHelper.showRationaleDialog(activity, permissions, "请开启相机权限，用于课中师生互动、拍照签到、视频上课、课下拍照上传作业和笔记、拍摄传图功能。", new PermissionHelper.PermissionCallbackAdapter() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void hasPermissions() {
				if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 925, new Class[0], Void.TYPE).isSupported) {
					return;
				}
				super.hasPermissions();
				confirm();
			}

			@Override
			public void confirm() {
				if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 926, new Class[0], Void.TYPE).isSupported) {
					return;
				}
				super.confirm();
				permissionRun.run();
			}
		});
	}
	
	/**
	 * Shows a cancelable waiting dialog, starts the upload and keeps its Request so that
	 * cancelling the dialog aborts it. The upload is keyed by photoId; imgFile only gates the call
	 * (null returns with no reply) and is logged.
	 */
	private void submit(File imgFile) {
		if (PatchProxy.proxy(new Object[]{imgFile}, this, changeQuickRedirect, false, 912, new Class[]{File.class}, Void.TYPE).isSupported || imgFile == null) {
			return;
		}
		log.w("submit", " imgFile=[" + imgFile.getAbsolutePath() + "]");
		this.dialogUtil.showWaitingDialog(this.activity, null, "发送中...", true, false, new DialogInterface.OnCancelListener() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void onCancel(DialogInterface dialog) {
				if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 927, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
					return;
				}
				CameraUploadAction cameraUploadAction = CameraUploadAction.this;
				cameraUploadAction.log.w("submit", " upload cancel");
				if (CameraUploadAction.this.request != null) {
					CameraUploadAction.this.request.cancel();
				}
			}
		});
		request = this.photoUtils.uploadPhoto(this.activity, photoId, new ResultCallback() {
			public static ChangeQuickRedirect changeQuickRedirect;
			public void callback(Picture pic) {
				if (PatchProxy.proxy(new Object[]{pic}, this, changeQuickRedirect, false, 928, new Class[]{Picture.class}, Void.TYPE).isSupported) {
					return;
				}
				// Success replies {"pid","width","height"} with no status key; a null picture
				// replies status -1. The waiting dialog is dismissed in both cases.
				if (pic != null) {
					CameraUploadAction cameraUploadAction = CameraUploadAction.this;
					cameraUploadAction.log.w("upload", "callback upload pid=[" + pic.pid + "] width=[" + pic.width + "] height=[" + pic.height + "]");

					try {
						JSONObject returnData = new JSONObject();
						returnData.put("pid", pic.pid);
						returnData.put("width", pic.width);
						returnData.put("height", pic.height);
						CameraUploadAction.this.returnCallback.call(returnData);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					CameraUploadAction.this.log.w("upload", "callback upload  submit upload data==null");
					CameraUploadAction.this.callBackFail();
				}
				CameraUploadAction.this.dialogUtil.dismissWaitingDialog();
			}

			@Override
			public void callback(Object result) {
				if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 929, new Class[]{Object.class}, Void.TYPE).isSupported) {
					return;
				}
				// Casts the untyped result to Picture and reuses the typed callback.
				callback((Picture) result);
			}
		});
	}
	
	@Override
	public void onActivityResult(Activity activity, HybridWebView hybridWebView, int requestCode, int resultCode, Intent data) {
		if (PatchProxy.proxy(new Object[]{activity, hybridWebView, new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 913, new Class[]{Activity.class, HybridWebView.class, Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
			return;
		}
		super.onActivityResult(activity, hybridWebView, requestCode, resultCode, data);
		// Results with other request codes are left to the superclass call above.
		if (requestCode == REQUEST_CODE) {
			log.w("onActivityResult", "  resultCode=[" + resultCode + "]");
			// Any result code other than RESULT_OK is treated as a user cancel.
			if (resultCode == Activity.RESULT_OK) {
				// Looks up the capture file for the same photoId that was passed to takePhoto. A
				// RESULT_OK with no file on disk still replies status -1.
				File photoFile = PhotoFiles.getCaptureFile(photoId);
				log.w("onActivityResult", "   photoFile=[" + photoFile.getAbsolutePath() + "] photoFile.exists=[" + photoFile.exists() + "] photoFile.length=[" + photoFile.length() + "]");
				if (photoFile.exists()) {
					submit(photoFile);
					return;
				} else {
					log.w("onActivityResult", "file not exist");
					callBackFail();
					return;
				}
			} else {
				log.w("onActivityResult", "user cancel");
				callBackFail();
			}
		}
	}
}
