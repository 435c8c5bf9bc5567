/*
 * Answers a web page's "webviewTopHeight" request with the status bar height, replying with a JSON
 * object of the form {"height": n}.
 */
package com.baidu.homework.action

import android.app.Activity
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.common.utils.StatusBarUtils
import com.dradenor.annotation.FeAction
import org.json.JSONObject

@FeAction(name = "webviewTopHeight")
class WebviewTopHeightAction : WebAction() {
    override fun onAction(
        activity: Activity?,
        jsonObject: JSONObject,
        returnCallback: HybridWebView.ActionListener?,
    ) {
        // If either the activity or the callback is null, nothing is computed and the page gets no
        // reply.
        activity?.let {
            returnCallback?.let { callback ->
                val height = StatusBarUtils.getStatusBarHeight(it)
                callback.call(JSONObject("{\"height\":$height}"))
            }
        }
    }
}
