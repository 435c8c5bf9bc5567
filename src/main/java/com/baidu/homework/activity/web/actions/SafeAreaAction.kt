/*
 * Reports screen safe-area insets to a web page, scaled to a 1280-unit reference, and logs the
 * reply.
 */
package com.baidu.homework.activity.web.actions

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.livecommon.util.DensityUtil
import com.baidu.homework.livecommon.util.NotchUtil
import com.syronix.arc.gate.Arc
import com.dradenor.annotation.FeAction
import org.json.JSONObject

@FeAction(name = "ui_safeAreaInsets")
class SafeAreaAction : WebAction() {

    override fun onAction(activity: Activity, jsonObject: JSONObject, callback: HybridWebView.ActionListener) {
        var top = 0.0
        var left = 0.0
        val hasNotch = NotchUtil.hasNotch(activity)
        // Without a notch, all four insets stay 0.
        if (hasNotch) {
            val statusBarHeight = DensityUtil.getStatusBarHeight(activity)
            if (isPortrait(activity)) {
                // In portrait the status bar height goes on top, scaled by 1280 over screen
                // height, so 80 px on a 2560 px screen gives 40.0; landscape scales by width into
                // left instead, and right and bottom are always 0.
                top = (1280.0 / DensityUtil.getScreenHeight()) * statusBarHeight
            } else {
                left = (1280.0 / DensityUtil.getScreenWidth()) * statusBarHeight
            }
        }
        val json =
                feCallback(Pair("left",left), Pair("right", 0), Pair("top", top), Pair("bottom", 0))
        callback.call(json)
        Arc.writeLogWithType("hall", 2, "FeSaleLog_SafeAreaAction", "callback : ${json}",
                "", "SafeAreaAction", "")
    }

    fun isPortrait(context: Context): Boolean {
        return context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
    }
}

/**
 * Puts each pair into a new JSONObject in order; if a key repeats, its last value is kept.
 */
fun feCallback(vararg pairs: Pair<String, Any>): JSONObject {
    return JSONObject().apply {
        pairs.forEach {
            put(it.first, it.second)
        }
    }
}
