/*
 * Writes and reads a byte array on an Intent. Depending on the SDK level, the array is either
 * wrapped in a ByteArrayBinder inside a nested Bundle or stored as a plain extra. The reader and
 * writer must use the same tag and bundleTag so that the reader looks where the writer stored the
 * data.
 */
package com.baidu.homework.common.photo.core

import android.content.Intent
import android.os.Build
import android.os.Bundle

// API 18 起通过 Bundle 中的 Binder 传递字节数组，更低版本直接放入 Intent
object ByteArrayTransfer {

    @JvmStatic
    fun putBytesExtra(bytes: ByteArray?, intent: Intent, tag: String?, bundleTag: String?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            val bundle = Bundle()
            val binder = ByteArrayBinder()
            // On this path bytes must be non-null.
            binder.byteArray = bytes!!
            bundle.putBinder(tag, binder)
            intent.putExtra(bundleTag, bundle)
        } else {
            intent.putExtra(tag, bytes)
        }
    }

    @JvmStatic
    fun getBytesExtra(intent: Intent, tag: String?, bundleTag: String?): ByteArray? {
        var result: ByteArray? = null

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            val bundle = intent.getBundleExtra(bundleTag)
            if (bundle != null) {
                val binder = bundle.getBinder(tag)
                if (binder != null && binder is ByteArrayBinder) {
                    result = binder.byteArray
                }
            }
        }

        // If no ByteArrayBinder was found under tag, this falls back to the plain extra stored
        // under the same tag.
        return result ?: intent.getByteArrayExtra(tag)
    }
}
