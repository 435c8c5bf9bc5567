/*
 * Handles the web action core_userfeedbackcamera. onAction stores the caller's activity and
 * callback and opens the system camera. onActivityResult reads the saved file path, and submit
 * uploads that file while a cancellable waiting dialog is shown. On success the stored callback
 * receives url, type 1 and the file name; on error it receives status -1. Because submit and the
 * listeners read the fields set in onAction, onAction must run before a camera result arrives;
 * every method first tries PatchProxy.proxy and returns early when that is supported.
 */
package com.baidu.homework.activity.web.actions

import android.app.Activity
import android.content.Intent

import com.android.volley.Request
import com.baidu.homework.common.camera.SystemCameraActivity
import com.baidu.homework.common.net.FileDownloader
import com.baidu.homework.common.net.NetError
import com.baidu.homework.common.net.model.v1.Picture
import com.baidu.homework.common.photo.PhotoUtils
import com.baidu.homework.common.ui.dialog.DialogButtonListener
import com.baidu.homework.common.ui.widget.HybridWebView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.common.logger.TagLogger
import com.dradenor.annotation.FeAction

import java.io.File

import org.json.JSONObject

@FeAction(name = "core_userfeedbackcamera")
class CoreUserFeedbackCamera : WebAction() {
    /**
     * Set in onAction and reused when the camera result comes back, as the context for the waiting
     * dialog and the upload.
     */
    private var activity: Activity? = null
    private val log = TagLogger("CoreUserFeedbackCamera", true)
    /**
     * Held from onAction until the upload finishes. A later onAction replaces it, so only the
     * latest caller hears back.
     */
    private var returnCallback: HybridWebView.ActionListener? = null
    private val dialogUtil = DialogButtonListener()

    /**
     * Generated once per action instance, so onActivityResult can tell this action's camera result
     * from other results delivered to the same activity.
     */
    private val REQUEST_CODE = WebAction.generateRequestCode()
    /**
     * Kept so the dialog's cancel handler can abort the upload in flight; null until submit
     * assigns one.
     */
    private var request: Request<*>? = null

    override fun onAction(activity: Activity?, data: JSONObject?, callback: HybridWebView.ActionListener?) {
        if(PatchProxy.proxy(arrayOf<Any?>(activity, data, callback), this, changeQuickRedirect, false, 953, arrayOf<Class<*>>(Activity::class.java, JSONObject::class.java, HybridWebView.ActionListener::class.java), Void.TYPE).isSupported){ return; }
        this.returnCallback = callback
        this.activity = activity
        // If activity is null, no camera is started and no result will come back for this request.
        val intent: Intent = SystemCameraActivity.startCameraIntent(activity, PhotoUtils.PhotoId.ONLY_CAMERA)
        activity?.startActivityForResult(intent, REQUEST_CODE)
    }

    override fun onActivityResult(activity: Activity?, hybridWebView: HybridWebView?, requestCode: Int, resultCode: Int, data: Intent?) {
        if(PatchProxy.proxy(arrayOf<Any?>(activity, hybridWebView, requestCode, resultCode, data), this, changeQuickRedirect, false, 954, arrayOf<Class<*>>(Activity::class.java, HybridWebView::class.java, Integer.TYPE, Integer.TYPE, Intent::class.java), Void.TYPE).isSupported){ return; }
        super.onActivityResult(activity, hybridWebView, requestCode, resultCode, data)
        // Results with other request codes get only the superclass handling.
        if (requestCode == REQUEST_CODE) {
            log.w("onActivityResult", "  resultCode=[$resultCode]")
            // A cancelled or failed capture ends here, and the callback is never invoked.
            if (resultCode == Activity.RESULT_OK) {
                val filePath = data?.getStringExtra("RESULT_DATA_FILE_PATH")
                // Null covers both a missing intent and a missing extra. Either one, or an empty
                // path, shows a toast instead of uploading.
                if (filePath.isNullOrEmpty()) {
                    DialogButtonListener.showToast("读取图片失败了")
                } else {
                    submit(File(filePath))
                }
            }
        }
    }

    private fun submit(file: File) {
        if(PatchProxy.proxy(arrayOf<Any?>(file), this, changeQuickRedirect, false, 955, arrayOf<Class<*>>(File::class.java), Void.TYPE).isSupported){ return; }
        // The trailing lambda is the dialog's cancel handler: it logs and then cancels whichever
        // request is stored at that moment.
        dialogUtil.showWaitingDialog(activity, null, "发送中...", true, false) {
            log.w("submit", " upload cancel")
            request?.cancel()
        }
        Picture.Input.buildInput().let {
            // request is assigned only after uploadFile returns, so a cancel that lands before
            // that finds null or an earlier request.
            request = FileDownloader.uploadFile(activity, it, "image", file,
                object : FileDownloader.DownloadSuccessListener<Picture>() {
                    override fun onResponse(response: Picture) {
                        if(PatchProxy.proxy(arrayOf<Any?>(response), this, changeQuickRedirect, false, 961, arrayOf<Class<*>>(Picture::class.java), Void.TYPE).isSupported){ return; }
                        log.i("upload", "callback upload  url = " + response.url)
                        // type is always 1 here, and ori carries only the file name, not its
                        // directory.
                        callBackSuccess(response.url, 1,file.name)
                        // On both success and error, the dialog is dismissed after the callback
                        // has been invoked.
                        dialogUtil.dismissWaitingDialog()
                    }
                },
                object : FileDownloader.ErrorListener() {
                    override fun onErrorResponse(error: NetError) {
                        if(PatchProxy.proxy(arrayOf<Any?>(error), this, changeQuickRedirect, false, 963, arrayOf<Class<*>>(NetError::class.java), Void.TYPE).isSupported){ return; }
                        log.e("upload", "callback upload  error = $error")
                        callBackFail()
                        dialogUtil.dismissWaitingDialog()
                    }
                })
        }
    }

    /**
     * @param ori 上传文件的文件名
     */
    private fun callBackSuccess(url: String, type: Int, ori: String) {
        if(PatchProxy.proxy(arrayOf<Any?>(url, type, ori), this, changeQuickRedirect, false, 956, arrayOf<Class<*>>(String::class.java, Integer.TYPE, String::class.java), Void.TYPE).isSupported){ return; }
        try {
            val obj = JSONObject()
            obj.put("url", url)
            obj.put("type", type)
            obj.put("ori", ori)
            // Any exception from building the JSON or from the callback is printed and swallowed,
            // so the listener still goes on to dismiss the dialog.
            returnCallback!!.call(obj)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun callBackFail() {
        if(PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 957, arrayOf<Class<*>>(), Void.TYPE).isSupported){ return; }
        try {
            val result = JSONObject()
            // Failure is reported only as status -1, without details from the NetError.
            result.put("status", -1)
            returnCallback?.call(result)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
