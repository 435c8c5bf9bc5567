package com.baidu.homework.common.camera.gallery

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.baidu.homework.common.utils.DirectoryManager
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.ImageEngine
import com.zhihu.matisse.internal.entity.CaptureStrategy
import com.syronix.airclass.R

/**
 * GalleryPicker
 *
 * 封装 Matisse 图库选择库，提供图库选择 Activity 的唤起和结果回调解析。
 */
object GalleryPicker {

    // Pictures 目录，加载时注册到 DirectoryManager
    private val picturesDirectory: DirectoryManager.Directory =
        DirectoryManager.Directory("Pictures", -1)
            .also { DirectoryManager.registerDirectory(it) }

    /**
     * 打开图库选择器
     *
     * @param activity    触发拉起图库的 Activity
     * @param maxSelectable 最多可选图片数量
     * @param requestCode 用于回调识别的请求码，完成后由调用者 onActivityResult 中处理
     * @param countable   传给选择器的开关
     * @param showCamera  未使用
     * @param applyBtnText 未使用
     */
    @JvmStatic
    fun openPicker(
        activity: Activity,
        maxSelectable: Int,
        requestCode: Int,
        countable: Boolean,
        showCamera: Boolean,
        applyBtnText: String
    ) {
        Matisse.from(activity)
            // 展示类型：仅图片
            .choose(MimeType.ofImage())
            .countable(true)
            .originalEnable(countable)
            .autoHideToolbarOnSingleTap(true)
            .capture(true)
            // 使用 FileProvider 作为内容提供者，authority 需与 AndroidManifest.xml 中的一致
            .captureStrategy(CaptureStrategy(true, "com.dradenor.parent.fileprovider"))
            // 最多可选图片数量
            .maxSelectable(maxSelectable)
            // 网格项大小（像素）
            .gridExpectedSize(activity.resources.getDimensionPixelSize(R.dimen.grid_expected_size))
            .restrictOrientation(1)
            // 图片加载引擎
            .imageEngine(com.zhihu.matisse.engine.impl.GlideEngine() as ImageEngine)
            // 以 requestCode 启动选择页
            .forResult(requestCode)
    }

    /**
     * 从结果 Intent 中解析选中的图片 Uri
     */
    @JvmStatic
    fun getSelectedUris(data: Intent): List<Uri> = Matisse.obtainResult(data)

}
