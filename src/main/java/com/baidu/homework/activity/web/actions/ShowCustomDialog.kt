/*
 * Builds a transparent full-screen dialog that holds a new HybridWebView. It hands the dialog and
 * the caller's callback to the shared WebViewDialogManager. The manager holds one dialog at a
 * time, so a newer call takes over from an older one.
 */
package com.baidu.homework.activity.web.actions

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.common.ui.widget.ResponseJsonKt
import com.baidu.homework.common.ui.widget.WebViewDialogManager
import com.dradenor.annotation.FeAction
import com.syronix.export.AppContext
import org.json.JSONObject

/**
 * Opens the page at "url" in a dialog over the calling page. The dialog's page draws the dialog
 * and closes it through dismissCustomDialog, whose choice goes to this call's callback.
 */
@FeAction(name = "showCustomDialog")
class ShowCustomDialog : WebAction() {

    override fun onAction(activity: Activity?, params: JSONObject, callback: HybridWebView.ActionListener?) {
        val url = params.optString("url")
        // Showing a dialog on a finishing activity fails in Android's window manager, and an empty
        // url has nothing to load. Both cases end quietly, with no answer.
        if (activity == null || activity.isFinishing || url.isEmpty()) {
            return
        }
        val page = HybridWebView(activity)
        page.setBackgroundColor(Color.TRANSPARENT)
        AppContext.setupWebView(page, 1)
        val dialog = Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar)
        dialog.setContentView(page)
        val manager = WebViewDialogManager.instance
        // Back closes the dialog too; the calling page then hears code -1.
        dialog.setOnCancelListener {
            // Only the dialog the manager still holds may answer, so cancelling an older dialog
            // cannot answer a newer call's callback.
            if (manager.dialog === dialog) {
                manager.dismiss(ResponseJsonKt.buildResponse(-1, "用户取消"))
            }
        }
        // Destroying the page on every dismiss frees its web view, however the dialog was closed.
        dialog.setOnDismissListener { page.destroy() }
        // These are set before show, so the cancel check above holds from the moment the dialog is
        // visible.
        manager.dialog = dialog
        manager.listener = callback
        dialog.show()
        page.loadUrl(url)
    }

}
