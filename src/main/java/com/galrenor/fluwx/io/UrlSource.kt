/*
 * Downloads an image with an HTTP GET as an ImageSource. The blocking call runs on the IO
 * dispatcher, and each read builds a fresh OkHttp client.
 */
package com.galrenor.fluwx.io

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

class UrlSource(
        val source: Any,
        override val suffix: String
) : ImageSource {
    private val url = source as? String ?: throw IllegalArgumentException("source should be String but it's ${source::class.java.name}")

    override suspend fun readByteArray(): ByteArray = withContext(Dispatchers.IO) {
        val client = OkHttpClient.Builder()
                .build()
        val request = Request.Builder()
                .url(url)
                .get()
                .build()
        try {
            val response = client.newCall(request).execute()
            val body = response.body()
            // A non-success status or a missing body yields an empty array rather than an error.
            return@withContext if (!response.isSuccessful || body == null) {
                byteArrayOf()
            } else {
                body.bytes()
            }
        } catch (e: IOException) {
            // An IOException is logged, then control falls through to the empty-array return
            // below.
            Log.w("Fluwx", "reading file from $url failed")
        }

        return@withContext byteArrayOf()

    }
}
