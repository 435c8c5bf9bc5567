/*
 * Rebuilds a URL with another URL's authority, returning null for a null input.
 */
package com.dradenor.nlog.utils

import android.net.Uri

object UrlUtil {

    /**
     * 用 targetUrl 的 authority 替换 url 的 authority
     */
    internal fun replaceHost(url: String?, targetUrl: String): String? {
        if (url != null) {

            val uri = Uri.parse(url)
            val builder = uri.buildUpon()

            val turi = Uri.parse(targetUrl)

            return builder.authority(turi.authority).build().toString()
        }

        return null
    }
}
