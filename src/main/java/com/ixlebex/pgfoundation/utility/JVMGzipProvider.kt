/*
 * Decompresses gzip data with java.util.zip streams, reading the whole input into memory and
 * returning the decompressed bytes as one array.
 */
package com.ixlebex.pgfoundation.utility

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.zip.GZIPInputStream
import kotlin.io.copyTo
import kotlin.io.use

class JVMGzipProvider : GzipProvider {
    @Throws(DecompressionFailedException::class)
    override fun decompress(input: ByteArray): ByteArray {
        return try {
            // Nesting the streams in use closes each of them even when copying throws partway.
            ByteArrayInputStream(input).use { bis ->
                GZIPInputStream(bis).use { gis ->
                    ByteArrayOutputStream().use { output ->
                        gis.copyTo(output)
                        output.toByteArray()
                    }
                }
            }
        } catch (throwable: Throwable) {
            // Any failure, such as a bad header or a truncated stream, is wrapped, so callers only
            // ever see DecompressionFailedException.
            throw DecompressionFailedException(input, throwable)
        }
    }
}
