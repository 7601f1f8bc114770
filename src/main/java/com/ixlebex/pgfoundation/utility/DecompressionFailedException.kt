/*
 * Error for a gzip buffer that failed to decompress; it records the buffer length and keeps the
 * underlying failure as cause.
 */
package com.ixlebex.pgfoundation.utility

class DecompressionFailedException(
    bytes: ByteArray,
    cause: Throwable? = null
) : Exception("Could not gzip decompress buffer of length ${bytes.size}", cause)
