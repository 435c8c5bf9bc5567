/*
 * Lets a web page pick a gallery photo or video, then checks its size and type, uploads it and
 * reports the result to the page as JSON. onAction stores the page callback and activity in fields
 * and opens the gallery. onActivityResult later reads the chosen path and passes the file to
 * submit, which picks the image or video upload. Each upload ends in callBackSuccess or
 * callBackFail.
 */
package com.baidu.homework.activity.web.actions

import android.app.Activity
import android.content.Intent
import android.webkit.MimeTypeMap
import com.android.volley.Request
import com.baidu.homework.common.camera.SystemCameraActivity
import com.baidu.homework.common.net.FileDownloader
import com.baidu.homework.common.net.NetError
import com.baidu.homework.common.net.model.v1.Picture
import com.baidu.homework.common.net.model.v1.Video
import com.baidu.homework.common.photo.PhotoUtils
import com.baidu.homework.common.ui.dialog.DialogButtonListener
import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.livecommon.util.ToastUtils
import com.syronix.common.logger.TagLogger
import com.dradenor.annotation.FeAction
import java.io.File
import org.json.JSONException
import org.json.JSONObject

@FeAction(name = "core_userfeedbackphoto")
class CoreUserFeedbackPhoto : WebAction() {

    private val log = TagLogger("CoreUserFeedbackPhoto", true)
    private val dialogUtil = DialogButtonListener()
    /**
     * Generated once per instance; onActivityResult reacts only to results carrying this code.
     */
    private val REQUEST_CODE = WebAction.generateRequestCode()
    /**
     * Kept in fields because the upload result arrives long after onAction returns.
     */
    private var returnCallback: HybridWebView.ActionListener? = null
    /**
     * Current upload, held so the waiting dialog's cancel action can cancel it; each new upload
     * replaces it.
     */
    private var request: Request<*>? = null
    private var activity: Activity? = null
    override fun onAction(activity: Activity?, jsonObject: JSONObject, returnCallback: HybridWebView.ActionListener?) {
        this.returnCallback = returnCallback
        this.activity = activity
        val intent = SystemCameraActivity.startGalleryIntent(activity, PhotoUtils.PhotoId.GALLERY)
        // With a null activity no gallery opens and the page gets no reply.
        activity?.startActivityForResult(intent, REQUEST_CODE)
    }

    override fun onActivityResult(activity: Activity?, view: HybridWebView?, requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(activity, view, requestCode, resultCode, data)
        // Other request codes and cancelled picks get no reply to the page.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            val path = data?.getStringExtra("RESULT_DATA_FILE_PATH")
            // A missing or empty path only shows a failure toast; the page callback is not called.
            if (path.isNullOrEmpty()) {
                DialogButtonListener.showToast("读取失败")
                return
            }
            val file = File(path)
            submit(file)
        }
    }

    fun submit(file: File) {

        // Whole kilobytes over 51200 are refused: 52,429,823 bytes gives 51200 and passes, while
        // 52,429,824 gives 51201 and is rejected.
        if (file.length() / 1024 > 50 * 1024) {
            DialogButtonListener.showToast("文件太大，超出50M了")
            return
        }
        // The type comes from the path's extension; when no type is known, the case-insensitive
        // .mp4, .mov, .png and .jpg suffix checks below decide.
        val extension = MimeTypeMap.getFileExtensionFromUrl(file.toString())
        val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        if (mime.isNullOrEmpty() && file.toString().endsWith(".mp4", true)) {
            submitVideo(file)
            return
        }
        if (mime.isNullOrEmpty() && file.toString().endsWith(".mov", true)) {
            submitVideo(file)
            return
        }
        // Video checks run before image checks, and anything unmatched gets the format toast.
        if (mime != null && mime.contains("video")) {
            submitVideo(file)
            return
        }
        if (mime.isNullOrEmpty() && file.toString().endsWith(".png", true)) {
            submitImage(file)
            return
        }
        if (mime.isNullOrEmpty() && file.toString().endsWith(".jpg", true)) {
            submitImage(file)
            return
        }
        if (mime != null && mime.contains("image")) {
            submitImage(file)
            return
        }
        DialogButtonListener.showToast("文件格式应为jpg/png/mov/mp4")
    }

    private fun submitImage(file: File) {
        dialogUtil.showWaitingDialog(activity, null, "发送中...", true, false) { di ->
            log.w("submit", " upload cancel")
            request?.cancel()
        }
        val input = Picture.Input.buildInput()
        // Uploaded under the form field image; success reports type 1 with the local file name as
        // ori and an empty cover.
        request = FileDownloader.uploadFile(activity, input, "image", file,
                object : FileDownloader.DownloadSuccessListener<Picture>() {
                    override fun onResponse(response: Picture) {
                        log.i("upload", "callback upload image url = " + response.url)
                        callBackSuccess(response.url, 1, file.name)
                        dialogUtil.dismissWaitingDialog()
                    }
                },
                object : FileDownloader.ErrorListener() {
                    override fun onErrorResponse(e: NetError) {
                        log.e("upload", "callback upload  error = $e")
                        // Only image failures show the error text as a toast before reporting
                        // status -1.
                        ToastUtils.showToast(e.errorCode.getErrorInfo())
                        callBackFail()
                        dialogUtil.dismissWaitingDialog()
                    }

                })
    }

    private fun submitVideo(file: File) {
        dialogUtil.showWaitingDialog(activity, null, "发送中...", true, false) { di ->
            log.w("submit", " upload cancel")
            request?.cancel()
        }
        val input = Video.Input.buildInput()
        // Uploaded under the field file; success reports type 2 with ori and cover taken from the
        // server reply.
        request = FileDownloader.uploadFile(activity, input, "file", file,
                object : FileDownloader.DownloadSuccessListener<Video>() {
                    override fun onResponse(response: Video) {
                        log.i("upload", "callback upload video response = ${response}  ")
                        callBackSuccess(response.url, 2, response.ori, response.cover)
                        dialogUtil.dismissWaitingDialog()
                    }

                },
                object : FileDownloader.ErrorListener() {
                    override fun onErrorResponse(e: NetError) {
                        log.w("upload", "callback upload  submit upload data==null , error = $e")
                        callBackFail()
                        dialogUtil.dismissWaitingDialog()
                    }

                })
    }

    /**
     * Success JSON has url, type, ori and cover but no status key; a null callback throws at the
     * !! and the catch swallows it, so nothing reaches the page.
     */
    private fun callBackSuccess(url: String?, type: Int, ori: String? = "", cover: String? = "") {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("url", url)
            jsonObject.put("type", type)
            jsonObject.put("ori", ori)
            jsonObject.put("cover", cover)
            returnCallback!!.call(jsonObject)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Failure JSON holds only status -1; a null callback is skipped.
     */
    private fun callBackFail() {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("status", -1)
            returnCallback?.call(jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

}
