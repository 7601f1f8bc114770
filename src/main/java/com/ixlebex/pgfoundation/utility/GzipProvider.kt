/*
 * Decompresses gzip bytes and signals undecodable input with DecompressionFailedException.
 */
package com.ixlebex.pgfoundation.utility

interface GzipProvider {
    @Throws(DecompressionFailedException::class)
    fun decompress(input: ByteArray) : ByteArray
}
