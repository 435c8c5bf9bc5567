/*
 * Serves a given ByteArray as an ImageSource, throwing at construction for any other source type.
 */
package com.galrenor.fluwx.io

class ByteArraySource(
        val source: Any,
        override val suffix: String
) : ImageSource {
    private val bytes = source as? ByteArray ?: throw IllegalArgumentException("source should be ByteArray but it's ${source::class.java.name}")

    override suspend fun readByteArray(): ByteArray {
        return bytes
    }
}
