/*
 * Opens a WeChat customer-service chat for a web page, but only after the user confirms a hint
 * dialog.
 */
package com.baidu.homework.activity.web.actions

import android.app.Activity
import com.baidu.homework.common.openapp.OpenOtherAppHintDialog
import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.livecommon.helper.LiveKeys
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.syronix.airclass.R
import com.syronix.design.dialog.DialogFactory
import com.dradenor.annotation.FeAction
import org.json.JSONObject

@FeAction(name = "app_zyb_openWXKF")
class OpenWeChatKeFuAction : WebAction() {

    override fun onAction(activity: Activity, params: JSONObject, returnCallback: HybridWebView.ActionListener) {
        // Adds from = 4 to the page's params before they reach the hint dialog.
        params.put("from", 4)
        OpenOtherAppHintDialog.show(activity, params, object : OpenOtherAppHintDialog.OpenAppListener {
            override fun onConfirm() {
                // Missing keys read as empty strings and are sent that way.
                val corpId = params.optString(INPUT_CORP_ID)
                val kfUrl: String = params.optString(INPUT_KF_URL)
                val api = WXAPIFactory.createWXAPI(activity, LiveKeys.wxAppId)
                api.registerApp(LiveKeys.wxAppId)
                // Without WeChat installed only a toast appears; the page callback is not called
                // on any path.
                if (!api.isWXAppInstalled()) {
                    DialogFactory.showToast(activity.getString(R.string.wx_is_not_installed))
                    return
                }
                // When the supported API value is below this threshold, the request is skipped and
                // no message is shown.
                if (api.wxAppSupportAPI >= 671090490) {
                    val req: WXOpenCustomerServiceChat.Req = WXOpenCustomerServiceChat.Req()
                    req.corpId = corpId //企业ID
                    req.url = kfUrl //客服URL
                    api.sendReq(req)
                }
            }

            override fun onCancel() {
            }

        })
    }

    companion object {
        private const val INPUT_CORP_ID = "corpId"
        private const val INPUT_KF_URL = "kfUrl"
    }
}
