/*
 * Reads a whole File into memory as an ImageSource. The blocking read runs on the IO dispatcher,
 * and a missing or unreadable file comes back as an empty array instead of an exception.
 */
package com.galrenor.fluwx.io

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okio.Okio
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

class FileSource(
    val source: Any,
    override val suffix: String
) : ImageSource {
    private val file = source as? File
            ?: throw IllegalArgumentException("source should be File but it's ${source::class.java.name}")

    override suspend fun readByteArray(): ByteArray = withContext(Dispatchers.IO) {
        try {
            // use closes the buffered source on both the normal return and the exception path.
            Okio.buffer(Okio.source(file)).use {
                return@withContext it.readByteArray()
            }
        } catch (e: FileNotFoundException) {
            return@withContext byteArrayOf()
        } catch (e: IOException) {
            return@withContext byteArrayOf()
        }
    }
}
