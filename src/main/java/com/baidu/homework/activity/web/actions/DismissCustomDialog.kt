/*
 * Closes the current web-view dialog and passes it a response with code 0 that carries the page's
 * action and data.
 */
package com.baidu.homework.activity.web.actions

import android.app.Activity
import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.common.ui.widget.WebViewDialogManager
import com.baidu.homework.common.ui.widget.ResponseJsonKt
import com.dradenor.annotation.FeAction
import org.json.JSONObject

@FeAction(name = "dismissCustomDialog")
class DismissCustomDialog : WebAction() {

    override fun onAction(activity: Activity?, params: JSONObject, callback: HybridWebView.ActionListener?) {
        // A missing action reads as 0 and missing data as null; the callback is never used.
        val action = params.optInt("action")
        val data = params.optJSONObject("data")
        WebViewDialogManager.instance.dismiss(ResponseJsonKt.buildResponse(0, "用户选择", "action" to action, "data" to data))
    }

}
