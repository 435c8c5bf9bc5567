/*
 * Writes debug and warning messages to the Android log under one fixed tag. Each method first asks
 * PatchProxy whether a patch installed in changeQuickRedirect handles the call.
 */
package com.dradenor.activity.result

import android.util.Log
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class ActivityResultLogger(private val tag: String) {

    fun d(msg: String) {
        val patchRedirect: ChangeQuickRedirect? = changeQuickRedirect
        // When isSupported is true, the patched body has already run, so the original Log call is
        // skipped.
        if (PatchProxy.proxy(arrayOf<Any>(msg), this, patchRedirect, false, 15398, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
            return
        }
        Log.d(tag, msg)
    }

    fun w(msg: String) {
        val patchRedirect: ChangeQuickRedirect? = changeQuickRedirect
        if (PatchProxy.proxy(arrayOf<Any>(msg), this, patchRedirect, false, 15399, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
            return
        }
        Log.w(tag, msg)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
