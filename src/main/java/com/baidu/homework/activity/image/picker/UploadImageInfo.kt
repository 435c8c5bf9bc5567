/*
 * Value type pairing an image index with its url; equals, hashCode and toString are written out so
 * that each first asks PatchProxy and returns its result instead when that result is supported.
 */
package com.baidu.homework.activity.image.picker

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

data class UploadImageInfo(val index: Int, val url: String) {
    companion object {
        /**
         * One static slot shared by all instances and handed to each PatchProxy.proxy call.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun equals(other: Any?): Boolean {
        val proxy = PatchProxy.proxy(
            arrayOf(other), this,
            changeQuickRedirect, false, 809, arrayOf<Class<*>>(Any::class.java), Boolean::class.javaPrimitiveType
        )
        if (proxy.isSupported) return proxy.result as Boolean
        if (this === other) return true
        if (other !is UploadImageInfo) return false

        // Index and url must both match; url uses String equality rather than identity.
        if (index != other.index) return false
        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        val proxy = PatchProxy.proxy(
            arrayOfNulls<Any>(0), this,
            changeQuickRedirect, false, 808, arrayOf<Class<*>>(), Int::class.javaPrimitiveType
        )
        if (proxy.isSupported) return proxy.result as Int
        var result = index.hashCode()
        // Example: index 2 with a url hashing to 5 gives 31 * 2 + 5 = 67.
        result = 31 * result + url.hashCode()
        return result
    }

    override fun toString(): String {
        val proxy = PatchProxy.proxy(
            arrayOfNulls<Any>(0), this,
            changeQuickRedirect, false, 807, arrayOf<Class<*>>(), String::class.java
        )
        if (proxy.isSupported) return proxy.result as String
        return "UploadImageInfo(index=" + this.index + ", url=" + this.url + ")"
    }
}
