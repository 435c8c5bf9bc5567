/*
 * Sends a gallery-open request through a storage-permission check. If both read and write external
 * storage permissions are already held, the picker opens at once with a slide-in animation.
 * Otherwise an explanation dialog is shown first, and its yes/no answer goes to
 * requestStoragePermission. That method either runs the system permission request or reports
 * false. A grant opens the same picker and reports true, and a denial reports false. The callback
 * is used only on the dialog path, while the picked images come back later under the given request
 * code.
 */
package com.baidu.homework.common.camera.gallery

import android.Manifest
import android.app.Activity
import com.baidu.homework.common.ui.dialog.DialogHelper
import com.syronix.airclass.R
import com.syronix.design.dialog.DialogFactory
import com.dradenor.permission.CallBack
import com.dradenor.permission.PermissionCheck

/**
 * 相册权限请求辅助类，封装读写外部存储权限申请和图库调用逻辑。
 */
object GalleryPermissionHelper {

    /**
     * 已有权限时通过GalleryPicker启动图库选择，没有权限则显示权限弹窗引导开启。
     * @param activity
     * @param maxSelectable
     * @param requestCode
     * @param showCamera
     * @param callback 权限申请结果回调，已有权限时不回调
     */
    @JvmStatic
    fun openGalleryWithPermission(
        activity: Activity,
        maxSelectable: Int,
        requestCode: Int,
        showCamera: Boolean,
        callback: CallBack<Boolean>
    ) {
        // Both permissions must already be held; holding only one still sends the user through the
        // dialog.
        if (PermissionCheck.hasPermissions(activity, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // countable is passed as false and the apply-button text is empty, and the callback is
            // not called on this branch.
            GalleryPicker.openPicker(activity, maxSelectable, requestCode, false, showCamera, "")
            // Runs right after the picker starts so that the enter animation replaces the default
            // transition; 0 gives the outgoing screen no exit animation.
            activity.overridePendingTransition(R.anim.fuse_gallery_anim_in, 0)
        } else {
            // The dialog's answer is forwarded together with the original arguments, so a later
            // grant can open the same picker configuration.
            showStoragePermissionDialog(activity) { result -> requestStoragePermission(activity, callback, maxSelectable, requestCode, showCamera, result) }
        }
    }

    /**
     * 根据引导弹窗的结果申请相册权限。
     * @param activity
     * @param callback 权限申请结果回调
     * @param maxSelectable
     * @param requestCode
     * @param showCamera
     * @param result 同意结果
     */
    private fun requestStoragePermission(activity: Activity, callback: CallBack<Boolean>, maxSelectable: Int, requestCode: Int, showCamera: Boolean, result: Boolean?) {
        // result is nullable, and both null and false count as a refusal, so only an explicit true
        // starts the system request.
        if (result == true) {
            // Requests the same two permissions as the first check; the first lambda handles the
            // granted case and the second handles the denied case.
            PermissionCheck.checkPermission(activity, { grantedList ->
                openGalleryAfterGrant(activity, maxSelectable, requestCode, showCamera, callback, grantedList)
            }, { deniedList ->
                onPermissionDenied(callback, deniedList)
            }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        } else {
            // Refusing the explanation dialog skips the system prompt entirely.
            callback.call(false)
        }
    }

    /**
     * 允许相册权限后启动GalleryPicker方法
     */
    private fun openGalleryAfterGrant(
        activity: Activity,
        maxSelectable: Int,
        requestCode: Int,
        showCamera: Boolean,
        callback: CallBack<Boolean>,
        grantedList: List<String>
    ) {
        // Matches the already-granted branch, so both paths open the same picker.
        GalleryPicker.openPicker(activity, maxSelectable, requestCode, false, showCamera, "")
        activity.overridePendingTransition(R.anim.fuse_gallery_anim_in, 0)
        // Reported only after the picker has been started.
        callback.call(true)
    }

    /**
     * 权限被拒绝处理
     */
    private fun onPermissionDenied(callback: CallBack<Boolean>, deniedList: List<String>) {
        // Any denial reports false, whichever permissions were refused.
        callback.call(false)
    }

    /**
     * 显示开启存储权限的引导弹窗。
     * @param activity 相关 Activity
     * @param callback 点击左侧按钮回调 false，点击右侧按钮回调 true
     */
    @JvmStatic
    fun showStoragePermissionDialog(activity: Activity, callback: CallBack<Boolean>) {
        // The factory is kept in df so the listener can dismiss the dialog that this same instance
        // created.
        val df = DialogFactory()
        df.messageDialog(activity)
            .title("开启存储权限")
            .message("如需选取照片用于搜索答疑，请开启存储权限")
            .leftButton("")
            .rightButton("")
            .setListener(object : DialogHelper.DialogButtonListener {
                override fun OnLeftButtonClick() {
                    // The dialog is dismissed before reporting, so it is already gone when the
                    // callback starts the permission prompt.
                    df.dismissDialog()
                    callback.call(false)
                }
                override fun OnRightButtonClick() {
                    // The dialog is dismissed first, so it does not stay on screen behind the
                    // system permission prompt started by the callback.
                    df.dismissDialog()
                    callback.call(true)
                }
            })
            .create()
    }

    /**
     * 选择图片（统一入口）。
     * 内部自动做权限检查；如果已有权限，直接跳图库；如果没有权限，先弹窗说明，再请求权限，最后跳图库。
     * 最多可选数量不超过 1 时 showCamera 为 true。
     *
     * @param activity 触发相册的 Activity
     * @param maxSelectable 最多可选图片数量
     * @param requestCode 完成后由调用者 onActivityResult 中识别回调
     * @param callback 权限申请结果回调，已有权限时不回调
     */
    @JvmStatic
    fun openGallery(activity: Activity, maxSelectable: Int, requestCode: Int, callback: CallBack<Boolean>) {
        // For example, maxSelectable 1 gives showCamera true and 9 gives false.
        openGalleryWithPermission(activity, maxSelectable, requestCode, maxSelectable <= 1, callback)
    }
}
