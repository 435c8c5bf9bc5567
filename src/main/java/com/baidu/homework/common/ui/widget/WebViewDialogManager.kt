/*
 * Holds at most one page-opened dialog and its callback in a single shared instance; dismiss
 * closes the dialog and then answers the callback once.
 */
package com.baidu.homework.common.ui.widget

import android.app.Dialog
import org.json.JSONObject

/**
 * The dialog that a web page has opened over itself, with the page's callback that hears how it
 * was closed.
 */
class WebViewDialogManager private constructor() {
    var dialog: Dialog? = null
    var listener: HybridWebView.ActionListener? = null

    /**
     * Closes the dialog and answers its page with the response; without a dialog nothing happens.
     */
    fun dismiss(response: JSONObject) {
        val shown = dialog ?: return
        // The field is cleared before the dialog is dismissed, so any dismiss reached again during
        // closing finds no dialog and sends nothing.
        dialog = null
        shown.dismiss()
        listener?.call(response)
        // Clearing the listener here means a page callback hears at most one response.
        listener = null
    }

    companion object {
        @JvmStatic
        val instance = WebViewDialogManager()
    }
}
