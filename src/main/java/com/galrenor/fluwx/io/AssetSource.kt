/*
 * Wraps an AssetFileDescriptor as an ImageSource whose bytes are read on demand. The constructor
 * rejects any other source type at once, and readByteArray reads the whole stream through Okio.
 */
package com.galrenor.fluwx.io

import android.content.res.AssetFileDescriptor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okio.Okio
import java.io.IOException

class AssetSource(
    val source: Any,
    override val suffix: String
) : ImageSource {
    /**
     * Failing at construction, with the actual class in the message, keeps a wrong source from
     * showing up later as a read error.
     */
    private val descriptor = source as? AssetFileDescriptor
            ?: throw IllegalArgumentException("source should be AssetFileDescriptor but it's ${source::class.java.name}")

    /**
     * Asset reads block, so they run on the IO dispatcher; a failed read yields an empty array.
     */
    override suspend fun readByteArray(): ByteArray = withContext(Dispatchers.IO) {
        try {
            // use closes the buffered source on both the success and the error path.
            Okio.buffer(Okio.source(descriptor.createInputStream())).use {
                return@withContext it.readByteArray()
            }
        } catch (e: IOException) {
            return@withContext byteArrayOf()
        }
    }
}
