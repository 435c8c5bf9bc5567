/*
 * Copies the content behind a picked URI byte for byte into a target file, creating or truncating
 * that file. A null URI, or a stream the resolver can't open, ends in FileNotFoundException.
 */
package com.baidu.homework.common.camera.gallery

import android.app.Activity
import android.net.Uri
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream

/**
 * Copies the image that the gallery picked into the camera's photo file, so the crop screen reads
 * it from the same path as a taken photo.
 */
object GalleryFileCopier {

    @JvmStatic
    fun copyToFile(activity: Activity, uri: Uri?, target: File) {
        if (uri == null) {
            throw FileNotFoundException("no picked image")
        }
        val input = activity.contentResolver.openInputStream(uri)
            ?: throw FileNotFoundException(uri.toString())
        // use closes both streams even when the copy throws.
        input.use { source -> FileOutputStream(target).use { source.copyTo(it) } }
    }
}
