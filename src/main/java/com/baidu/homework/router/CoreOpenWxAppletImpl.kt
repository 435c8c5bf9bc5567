/*
 * Launches a WeChat mini program for WxAppletInterface callers. init must run first, because
 * launchApplet reads the lateinit context. launchApplet builds a WeChat API object from
 * LiveKeys.wxAppId and reports error -5 when WeChat is not installed. It then either hands off to
 * MiniProgramLauncher at once or, when handlesURLScheme is nonzero, shows OpenOtherAppHintDialog
 * first and launches only on confirm.
 */
package com.baidu.homework.router

import android.content.Context
import com.baidu.homework.common.openapp.OpenOtherAppHintDialog
import com.baidu.homework.livecommon.helper.LiveKeys
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.syronix.design.dialog.DialogFactory
import com.syronix.export.WxAppletCallback
import com.syronix.export.WxAppletInterface
import com.syronix.export.WxAppletLaunchBean
import org.json.JSONException
import org.json.JSONObject

class CoreOpenWxAppletImpl : WxAppletInterface {

    private lateinit var context: Context

    override fun init(context: Context) {
        this.context = context
    }

    override fun launchApplet(parameters: WxAppletLaunchBean, callback: WxAppletCallback) {
        val api: IWXAPI = WXAPIFactory.createWXAPI(context, LiveKeys.wxAppId)
        if (!api.isWXAppInstalled) {
            DialogFactory.showMessage("您还没有安装微信")
            callback.onError(-5, "WxNotInstalled")
            return
        }
        // For example, 0 launches directly, while any other value, such as 1, goes through the
        // hint dialog.
        if (parameters.handlesURLScheme == 0) {
            // 不需要打开跳转app的scheme
            MiniProgramLauncher.launchMiniProgram(api, parameters, callback)
            return
        }
        // 需要打开跳板app，弹出提示框
        val extraMap = JSONObject()
        try {
            // The dialog receives from=3 and the scheme flag as extra data. A JSONException is
            // only printed, so the dialog still shows.
            extraMap.putOpt("from", 3)
            extraMap.putOpt("handlesURLScheme", parameters.handlesURLScheme)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        OpenOtherAppHintDialog.show(
            context,
            extraMap,
            object : OpenOtherAppHintDialog.OpenAppListener {
                override fun onConfirm() {
                    MiniProgramLauncher.launchMiniProgram(api, parameters, callback)
                }
                // Cancelling launches nothing and leaves the callback uncalled.
                override fun onCancel() {
                }
            })
    }
}
