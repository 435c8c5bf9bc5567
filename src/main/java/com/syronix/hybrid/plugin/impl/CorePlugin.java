/*
 * Exposes native actions to hybrid pages under the plugin name "core". Each annotated method takes
 * a PluginCall, a typed Param model and a ResultCallback, and passes all three to a new action
 * object that does the work and answers through the callback. The fetchImg, login and FIRE actions
 * wait for an activity result, so their action objects are kept in fields. onActivityResult
 * forwards the result to each pending one and then clears it, which means the action must already
 * have started when the result arrives. The three permission requests use anonymous subclasses
 * that wrap an int result in the matching Result model.
 */
package com.syronix.hybrid.plugin.impl;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.baidu.homework.base.ResultCallback;
import com.syronix.action.model.HYCore_FIREModel;
import com.syronix.action.model.HYCore_applyCameraPermissionModel;
import com.syronix.action.model.HYCore_applyRecordAudioPermissionModel;
import com.syronix.action.model.HYCore_applyStoragePermissionModel;
import com.syronix.action.model.HYCore_audioDisplayModel;
import com.syronix.action.model.HYCore_checkCameraPermissionModel;
import com.syronix.action.model.HYCore_checkRecordAudioPermissionModel;
import com.syronix.action.model.HYCore_checkStoragePermissionModel;
import com.syronix.action.model.HYCore_commonDataModel;
import com.syronix.action.model.HYCore_copyToClipboardModel;
import com.syronix.action.model.HYCore_dialModel;
import com.syronix.action.model.HYCore_downloaderModel;
import com.syronix.action.model.HYCore_exitModel;
import com.syronix.action.model.HYCore_fetchImgModel;
import com.syronix.action.model.HYCore_getStorageModel;
import com.syronix.action.model.HYCore_getUrlModel;
import com.syronix.action.model.HYCore_httpRequestModel;
import com.syronix.action.model.HYCore_isAppInstalledModel;
import com.syronix.action.model.HYCore_isLoginModel;
import com.syronix.action.model.HYCore_loginModel;
import com.syronix.action.model.HYCore_netStatusModel;
import com.syronix.action.model.HYCore_openBrowserModel;
import com.syronix.action.model.HYCore_openWindowModel;
import com.syronix.action.model.HYCore_openWxAppletModel;
import com.syronix.action.model.HYCore_removeLoadingModel;
import com.syronix.action.model.HYCore_removeStorageModel;
import com.syronix.action.model.HYCore_shareModel;
import com.syronix.action.model.HYCore_showDebugerModel;
import com.syronix.action.model.HYCore_showDialogModel;
import com.syronix.action.model.HYCore_showImgBrowserModel;
import com.syronix.action.model.HYCore_storageModel;
import com.syronix.action.model.HYCore_windowConfigModel;
import com.syronix.action.plugin.CoreApplyCameraPermissionPluginAction;
import com.syronix.action.plugin.CoreApplyRecordAudioPermissionPluginAction;
import com.syronix.action.plugin.CoreApplyStoragePermissionPluginAction;
import com.syronix.action.plugin.CoreAudioDisplayPluginAction;
import com.syronix.action.plugin.CoreCheckCameraPermissionPluginAction;
import com.syronix.action.plugin.CoreCheckRecordAudioPermissionPluginAction;
import com.syronix.action.plugin.CoreCheckStoragePermissionPluginAction;
import com.syronix.action.plugin.CoreCommonDataPluginAction;
import com.syronix.action.plugin.CoreCopyToClipboardPluginAction;
import com.syronix.action.plugin.CoreDialPluginAction;
import com.syronix.action.plugin.CoreDownloaderPluginAction;
import com.syronix.action.plugin.CoreExitWebPluginAction;
import com.syronix.action.plugin.CoreFePayPluginAction;
import com.syronix.action.plugin.CoreFetchImgPluginAction;
import com.syronix.action.plugin.CoreGetStoragePluginAction;
import com.syronix.action.plugin.CoreGetUrlPluginAction;
import com.syronix.action.plugin.CoreHttpRequestPluginAction;
import com.syronix.action.plugin.CoreImageBrowserPluginAction;
import com.syronix.action.plugin.CoreIsAppInstalledPluginAction;
import com.syronix.action.plugin.CoreIsLoginPluginAction;
import com.syronix.action.plugin.CoreLoginPluginAction;
import com.syronix.action.plugin.CoreNetStatusPluginAction;
import com.syronix.action.plugin.CoreOpenBrowserPluginAction;
import com.syronix.action.plugin.CoreOpenUrlPluginAction;
import com.syronix.action.plugin.CoreOpenWindowPluginAction;
import com.syronix.action.plugin.CoreOpenWxAppletPluginAction;
import com.syronix.action.plugin.CoreRemoveLoadingPluginAction;
import com.syronix.action.plugin.CoreRemoveStoragePluginAction;
import com.syronix.action.plugin.CoreSharePluginAction;
import com.syronix.action.plugin.CoreShowDebuggerPluginAction;
import com.syronix.action.plugin.CoreShowDialogPluginAction;
import com.syronix.action.plugin.CoreStoragePluginAction;
import com.syronix.action.plugin.CoreWindowConfigPluginAction;
import com.syronix.hybrid.plugin.HybridPlugin;
import com.syronix.hybrid.plugin.call.PluginCall;
import com.dradenor.annotation.NativePlugin;
import com.dradenor.annotation.PluginAction;

@NativePlugin(name = "core")
public class CorePlugin extends HybridPlugin {

    /**
     * Set only by fetchImg and cleared by onActivityResult. If fetchImg is called again before a
     * result comes back, this field is overwritten, and the earlier action object never receives a
     * result from this class.
     */
    private CoreFetchImgPluginAction coreFetchImgPluginAction;
    /**
     * Set by login and cleared by onActivityResult. A second login call before the result replaces
     * the pending action in the same way as for fetchImg.
     */
    private CoreLoginPluginAction coreLoginPluginAction;
    /**
     * Set by FIRE and cleared by onActivityResult. A repeated FIRE call before the result arrives
     * replaces the earlier pending action.
     */
    private CoreFePayPluginAction coreFePayPluginAction;

    @PluginAction(name = "commonData")
    public void commonData(PluginCall pluginCall, HYCore_commonDataModel.Param model,
                           ResultCallback<HYCore_commonDataModel.Result> callback) {
        // A fresh action object is built on every call, so nothing carries over between calls. The
        // callback is passed through unchanged, so whether and when it fires is decided by the
        // action.
        new CoreCommonDataPluginAction().onPluginAction(pluginCall, model, callback);
    }

    @PluginAction(name = "isAppInstalled")
	public void isAppInstalled(PluginCall pluginCall, HYCore_isAppInstalledModel.Param model,
                           ResultCallback<HYCore_isAppInstalledModel.Result> callback) {
        // Same pattern as commonData: one action object per call, with model and callback passed
        // straight through.
        new CoreIsAppInstalledPluginAction().onPluginAction(pluginCall, model, callback);
    }
	
	/**
	 * 剪切板
	 */
    @PluginAction(name = "copyToClipboard")
	public void copyToClipboard(PluginCall pluginCall, HYCore_copyToClipboardModel.Param model,
                            ResultCallback<HYCore_copyToClipboardModel.Result> callback) {
        // Stateless delegation: a new action object per call, and the plugin keeps no reference to
        // it afterwards.
        new CoreCopyToClipboardPluginAction().onPluginAction(pluginCall, model, callback);
    }
	
	/**
	 * 打电话
	 */
    @PluginAction(name = "dial")
	public void dial(PluginCall pluginCall, HYCore_dialModel.Param model,
                 ResultCallback<HYCore_dialModel.Result> callback) {
        // Delegates to a new action object, which alone decides what is reported through the
        // callback.
        new CoreDialPluginAction().onPluginAction(pluginCall, model, callback);
    }

    @PluginAction(name = "audioDisplay")
    public void audioDisplay(PluginCall pluginCall, HYCore_audioDisplayModel.Param model,
                       ResultCallback<HYCore_audioDisplayModel.Result> callback) {
        // Another one-shot delegation. The action object is not kept, so it cannot receive
        // onActivityResult.
        new CoreAudioDisplayPluginAction().onPluginAction(pluginCall, model, callback);
    }
	
	/**
	 * 下载器
	 */
    @PluginAction(name = "downloader")
	public void downloader(PluginCall pluginCall, HYCore_downloaderModel.Param model,
                 ResultCallback<HYCore_downloaderModel.Result> callback) {
        // The plugin holds no reference to this action after the call returns. Any later result
        // has to reach the page through the callback the action was given.
        new CoreDownloaderPluginAction().onPluginAction(pluginCall, model, callback);
    }

    @PluginAction(name = "fetchImg", requestOnActivityResult = true)
    public void fetchImg(PluginCall pluginCall, HYCore_fetchImgModel.Param model,
                         ResultCallback<HYCore_fetchImgModel.Result> callback) {
        // Kept in a field rather than a local because the answer comes back later through
        // onActivityResult, which must reach this same instance.
        coreFetchImgPluginAction = new CoreFetchImgPluginAction();
        // The action starts after the field is set, so the field already points to it before any
        // result can come back.
        coreFetchImgPluginAction.onPluginAction(pluginCall, model, callback);
    }

    /**
     * 图片预览
     */
    @PluginAction(name = "showImgBrowser")
    public void showImgBrowser(PluginCall pluginCall, HYCore_showImgBrowserModel.Param model,
                               ResultCallback<HYCore_showImgBrowserModel.Result> callback) {
        // Delegation with no stored state, unlike fetchImg, which has to wait for an activity
        // result.
        new CoreImageBrowserPluginAction().onPluginAction(pluginCall, model, callback);
    }

    /**
     * 登录
     */
    @PluginAction(name = "login", requestOnActivityResult = true)
    public void login(PluginCall pluginCall, HYCore_loginModel.Param model,
                      ResultCallback<HYCore_loginModel.Result> callback) {
        // Stored for the same reason as fetchImg: onActivityResult forwards the result only to the
        // instance held in this field.
        coreLoginPluginAction = new CoreLoginPluginAction();
        coreLoginPluginAction.onPluginAction(pluginCall, model, callback);
    }

    @PluginAction(name = "isLogin")
    public void isLogin(PluginCall pluginCall, HYCore_isLoginModel.Param model,
                        ResultCallback<HYCore_isLoginModel.Result> callback) {
        // A plain query with no stored action. Only the action decides the answer sent through the
        // callback.
        new CoreIsLoginPluginAction().onPluginAction(pluginCall, model, callback);
    }

    /**
     * Http请求
     */
    @PluginAction(name = "httpRequest")
    public void httpRequest(PluginCall pluginCall, HYCore_httpRequestModel.Param model,
                        ResultCallback<HYCore_httpRequestModel.Result> callback) {
        // A new action per request, so concurrent requests do not share an action object in this
        // class.
        new CoreHttpRequestPluginAction().onPluginAction(pluginCall, model, callback);
    }

    /**
     * 网络状态
     */
    @PluginAction(name = "netStatus")
    public void netStatus(PluginCall pluginCall, HYCore_netStatusModel.Param model,
                            ResultCallback<HYCore_netStatusModel.Result> callback) {
        // One-shot delegation, with model and callback passed unchanged.
        new CoreNetStatusPluginAction().onPluginAction(pluginCall, model, callback);
    }

    // 存储
    @PluginAction(name = "storage")
    public void storage(PluginCall pluginCall, HYCore_storageModel.Param model,
                             ResultCallback<HYCore_storageModel.Result> callback) {
        // Writing, reading and removing storage values are three separate actions, each created
        // fresh per call.
        new CoreStoragePluginAction().onPluginAction(pluginCall, model, callback);
    }

    // 读取存储值
    @PluginAction(name = "getStorage")
    public void getStorage(PluginCall pluginCall, HYCore_getStorageModel.Param model,
                             ResultCallback<HYCore_getStorageModel.Result> callback) {
        // Reads go through their own action object. No cache is kept in this plugin.
        new CoreGetStoragePluginAction().onPluginAction(pluginCall, model, callback);
    }

    // 删除存储值
    @PluginAction(name = "removeStorage")
    public void removeStorage(PluginCall pluginCall, HYCore_removeStorageModel.Param model,
                           ResultCallback<HYCore_removeStorageModel.Result> callback) {
        // Removal is delegated the same way. The plugin holds nothing to invalidate.
        new CoreRemoveStoragePluginAction().onPluginAction(pluginCall, model, callback);
    }

    // 分享
    @PluginAction(name = "share")
    public void share(PluginCall pluginCall, HYCore_shareModel.Param model,
                      ResultCallback<HYCore_shareModel.Result> callback) {
        // One-shot delegation with no stored action object.
        new CoreSharePluginAction().onPluginAction(pluginCall, model, callback);
    }

    // 摄像头申请
    @PluginAction(name = "applyCameraPermission")
    public void applyCameraPermission(PluginCall pluginCall, HYCore_applyCameraPermissionModel.Param model,
                      ResultCallback<HYCore_applyCameraPermissionModel.Result> callback) {
        // The anonymous subclass is built with the call and then given the action name and the
        // CAMERA permission string. The Param model is not passed on. The outcome comes back
        // through returnApplyCallback, which the plugin overrides to build the Result.
        new CoreApplyCameraPermissionPluginAction(pluginCall) {
            @Override
            public void returnApplyCallback(int result) {
                HYCore_applyCameraPermissionModel.Result modelResult = new HYCore_applyCameraPermissionModel.Result();
                // The int from the action is copied into the Result as is. Its meaning is set by
                // the action class, not here.
                modelResult.permission = result;
                // The callback fires once for each returnApplyCallback invocation made by the
                // action.
                callback.callback(modelResult);
            }
        }.applyPermission(pluginCall.getActionName(), Manifest.permission.CAMERA);
    }

    // 摄像头检查
    @PluginAction(name = "checkCameraPermission")
    public void checkCameraPermission(PluginCall pluginCall, HYCore_checkCameraPermissionModel.Param model,
                      ResultCallback<HYCore_checkCameraPermissionModel.Result> callback) {
        // Checking is a separate action from applying and goes through the normal onPluginAction
        // path with the model.
        new CoreCheckCameraPermissionPluginAction().onPluginAction(pluginCall, model, callback);
    }

    // 麦克风申请
    @PluginAction(name = "applyRecordAudioPermission")
    public void applyRecordAudioPermission(PluginCall pluginCall, HYCore_applyRecordAudioPermissionModel.Param model,
                      ResultCallback<HYCore_applyRecordAudioPermissionModel.Result> callback) {
        // Same shape as applyCameraPermission, but with the RECORD_AUDIO permission string. The
        // int result is wrapped into the Result's permission field.
        new CoreApplyRecordAudioPermissionPluginAction(pluginCall) {
            @Override
            public void returnApplyCallback(int result) {
                HYCore_applyRecordAudioPermissionModel.Result modelResult = new HYCore_applyRecordAudioPermissionModel.Result();
                modelResult.permission = result;
                callback.callback(modelResult);
            }
        }.applyPermission(pluginCall.getActionName(), Manifest.permission.RECORD_AUDIO);
    }

    // 麦克风检查
    @PluginAction(name = "checkRecordAudioPermission")
    public void checkRecordAudioPermission(PluginCall pluginCall, HYCore_checkRecordAudioPermissionModel.Param model,
                      ResultCallback<HYCore_checkRecordAudioPermissionModel.Result> callback) {
        // Delegates the microphone check with the model and callback unchanged.
        new CoreCheckRecordAudioPermissionPluginAction().onPluginAction(pluginCall, model, callback);
    }

    // 读写权限申请
    @PluginAction(name = "applyStoragePermission")
    public void applyStoragePermission(PluginCall pluginCall, HYCore_applyStoragePermissionModel.Param model,
                      ResultCallback<HYCore_applyStoragePermissionModel.Result> callback) {
        // Same shape as the other apply methods. The request names only WRITE_EXTERNAL_STORAGE,
        // and no separate read permission is requested here.
        new CoreApplyStoragePermissionPluginAction(pluginCall) {
            @Override
            public void returnApplyCallback(int result) {
                HYCore_applyStoragePermissionModel.Result modelResult = new HYCore_applyStoragePermissionModel.Result();
                modelResult.permission = result;
                callback.callback(modelResult);
            }
        }.applyPermission(pluginCall.getActionName(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    // 读写权限检查
    @PluginAction(name = "checkStoragePermission")
    public void checkStoragePermission(PluginCall pluginCall, HYCore_checkStoragePermissionModel.Param model,
                      ResultCallback<HYCore_checkStoragePermissionModel.Result> callback) {
        // The storage check goes through its own action, separate from the apply path above.
        new CoreCheckStoragePermissionPluginAction().onPluginAction(pluginCall, model, callback);
    }

    // 支付
    @PluginAction(name = "FIRE", requestOnActivityResult = true)
    public void FIRE(PluginCall pluginCall, HYCore_FIREModel.Param model,
                               ResultCallback<HYCore_FIREModel.Result> callback) {
        // Stored so that onActivityResult can forward the result to this exact instance and then
        // clear it.
        coreFePayPluginAction = new CoreFePayPluginAction();
        coreFePayPluginAction.onPluginAction(pluginCall, model, callback);
    }

	// 打开窗口
    @PluginAction(name = "openWindow")
    public void openWindow(PluginCall pluginCall, HYCore_openWindowModel.Param model,
                               ResultCallback<HYCore_openWindowModel.Result> callback) {
        // One-shot delegation. This action is not kept for onActivityResult.
        new CoreOpenWindowPluginAction().onPluginAction(pluginCall, model, callback);
    }
	
	// 打开Url
    @PluginAction(name = "openUrl")
    public void openUrl(PluginCall pluginCall, HYCore_openWindowModel.Param model,
                               ResultCallback<HYCore_openWindowModel.Result> callback) {
        // Takes the same openWindow Param and Result types as openWindow but hands them to a
        // different action class. Changing those model types affects both methods.
        new CoreOpenUrlPluginAction().onPluginAction(pluginCall, model, callback);
    }

    // 当前Url
    @PluginAction(name = "getUrl")
    public void getUrl(PluginCall pluginCall, HYCore_getUrlModel.Param model,
                               ResultCallback<HYCore_getUrlModel.Result> callback) {
        // A new action per call, which reports the URL through the callback.
        new CoreGetUrlPluginAction().onPluginAction(pluginCall, model, callback);
    }

    // 窗口配置
    @PluginAction(name = "windowConfig")
    public void windowConfig(PluginCall pluginCall, HYCore_windowConfigModel.Param model,
                             ResultCallback<HYCore_windowConfigModel.Result> callback) {
        // Delegates window settings to a new action object with the model unchanged.
        new CoreWindowConfigPluginAction().onPluginAction(pluginCall, model, callback);
    }

    // 退出
    @PluginAction(name = "exit")
    public void exit(PluginCall pluginCall, HYCore_exitModel.Param model,
                     ResultCallback<HYCore_exitModel.Result> callback) {
        // One-shot delegation. Any effect on the page or activity happens inside the action.
        new CoreExitWebPluginAction().onPluginAction(pluginCall, model, callback);
    }

    // 显示调试器
    @PluginAction(name = "showDebuger")
    public void showDebuger(PluginCall pluginCall, HYCore_showDebugerModel.Param model,
                            ResultCallback<HYCore_showDebugerModel.Result> callback) {
        // Delegation with no state kept in the plugin.
        new CoreShowDebuggerPluginAction().onPluginAction(pluginCall, model, callback);
    }
	
	// 打开浏览器
    @PluginAction(name = "openBrowser")
    public void openBrowser(PluginCall pluginCall, HYCore_openBrowserModel.Param model,
                            ResultCallback<HYCore_openBrowserModel.Result> callback) {
        // A new action per call, with model and callback passed through.
        new CoreOpenBrowserPluginAction().onPluginAction(pluginCall, model, callback);
    }

    // 关闭加载
    @PluginAction(name = "removeLoading")
    public void removeLoading(PluginCall pluginCall, HYCore_removeLoadingModel.Param model,
                         ResultCallback<HYCore_removeLoadingModel.Result> callback) {
        // One-shot delegation with no stored action object.
        new CoreRemoveLoadingPluginAction().onPluginAction(pluginCall, model, callback);
    }

    // 对话框
    @PluginAction(name = "showDialog")
    public void showDialog(PluginCall pluginCall, HYCore_showDialogModel.Param model,
                         ResultCallback<HYCore_showDialogModel.Result> callback) {
        // A new action per call. What is reported through the callback is decided by the action.
        new CoreShowDialogPluginAction().onPluginAction(pluginCall, model, callback);
    }

    // 打开微信小程序
    @PluginAction(name = "openWxApplet")
    public void openWxApplet(PluginCall pluginCall, HYCore_openWxAppletModel.Param model,
                           ResultCallback<HYCore_openWxAppletModel.Result> callback) {
        // One-shot delegation. Nothing is kept for onActivityResult.
        new CoreOpenWxAppletPluginAction().onPluginAction(pluginCall, model, callback);
    }

    /**
     * requestCode is not checked here: every pending action receives the same result and decides
     * for itself whether it applies. For example, if fetchImg and login were both started, one
     * result is passed to both actions, and both fields are cleared.
     */
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

        if (coreFetchImgPluginAction != null) {
            // The second argument is passed as null. requestCode, resultCode and data are
            // forwarded unchanged.
            coreFetchImgPluginAction.onActivityResult(activity, null, requestCode, resultCode, data);
            // Clearing after forwarding means each started action gets at most one result from
            // this method. A later result never reaches a finished action.
            coreFetchImgPluginAction = null;
        }

        if (coreLoginPluginAction != null) {
            coreLoginPluginAction.onActivityResult(activity, null, requestCode, resultCode, data);
            // Cleared after forwarding, so a later unrelated result is not sent to a finished
            // login action.
            coreLoginPluginAction = null;
        }

        if (coreFePayPluginAction != null) {
            coreFePayPluginAction.onActivityResult(activity, null, requestCode, resultCode, data);
            // Cleared after forwarding, so a finished FIRE action receives no further results from
            // this method.
            coreFePayPluginAction = null;
        }
    }
}
