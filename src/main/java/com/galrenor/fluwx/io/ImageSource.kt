/*
 * Defines a readable image input with a file suffix, plus a factory that builds the matching
 * source from a parameter map according to its "schema" value.
 */
package com.galrenor.fluwx.io

import android.content.res.AssetFileDescriptor
import java.io.File

interface ImageSource {
    suspend fun readByteArray(): ByteArray
    val suffix: String

    companion object CREATOR {
        // schema: 0 = network url, 1 = asset, 2 = file path, 3 = raw bytes, anything else falls back to url
        fun create(params: Map<String, Any>, assetFileDescriptor: (String) -> AssetFileDescriptor): ImageSource {
            // Missing or mistyped keys fall back to ".jpeg", schema 0 (URL) and an empty source
            // string.
            val suffix = params["suffix"] as String? ?: ".jpeg"
            val schema = params["schema"] as? Int ?: 0
            val source = params["source"] as? String ?: ""
            return when (schema) {
                0 -> UrlSource(source, suffix)
                1 -> AssetSource(assetFileDescriptor(source), suffix)
                2 -> FileSource(File(source), suffix)
                // The String cast above gives an empty string for byte input, so schema 3 reads
                // "source" again as a ByteArray.
                3 -> ByteArraySource(params["source"] as? ByteArray ?: byteArrayOf(), suffix)
                else -> UrlSource(source, suffix)
            }
        }
    }
}
