/*
 * Splits an upload of size bytes into between 1 and 25 chunks, each at least 5 MiB whenever the
 * size allows, and maps a chunk index to its inclusive byte range. The chunk count, common chunk
 * size and last-chunk size are computed once at construction, in that order, because each depends
 * on the one before.
 */
package com.ixlebex.pgfoundation.network

import kotlin.math.floor
import kotlin.ranges.LongRange

class S3UploadChunkData internal constructor(internal val size: Long) {
    private val minChunkSizeBytes = 5 * 1024 * 1024 // 5MB
    private val maxChunkCount = 25

    val chunks = getChunkCountForSize(size)
    val chunkSize: Long = getChunkSize(size, chunks)
    val lastChunkSize = getLastChunkSize(size, chunks, chunkSize)

    fun byteRangeForChunk(chunk: Int): LongRange {
        if (
            chunk < 0 ||
            chunk >= chunks
        ) {
            throw InvalidFileChunk(
                "Requesting chunk: $chunk for an S3UploadChunkData with $chunks chunks. " +
                    "Size: $size, Chunk size: $chunkSize, Last chunk size $lastChunkSize"
            )
        }

        if (
            chunk == 0 &&
            size == 0L
        ) {
            // A zero-byte file yields one empty chunk; without this the computed end of -1 would
            // fail the range check below.
            return 0L..0L
        }

        // inclusive byte range: the last chunk also carries the remainder bytes
        val start = chunkSize * chunk
        val end = (if (chunk == chunks - 1) {
            lastChunkSize
        } else {
            chunkSize
        }) + start - 1

        if (
            end < start
        ) {
            throw InvalidChunkRange(
                "Trying to create a range with 0 or negative length. start: $start, end: $end," +
                    " chunk: $chunk, Chunks: $chunks, Size: $size, Chunk size: $chunkSize, Last chunk size: $lastChunkSize"
            )
        }

        return start..end
    }

    private fun getLastChunkSize(size: Long, chunks: Int, chunkSize: Long) = if (chunks == 1){
        size
    } else {
        // Example: size 10485761 gives 2 chunks of 5242880 bytes, and the last one takes the
        // 1-byte remainder, 5242881, so chunk 1 spans 5242880..10485760.
        size % chunks + chunkSize
    }

    private fun getChunkSize(size: Long, chunks: Int) = floor(size.toDouble() / chunks).toLong()

    private fun getChunkCountForSize(size: Long): Int {
        val calculatedSize = floor(size.toDouble() / minChunkSizeBytes).toUInt()
        val minSize = maxOf(1u, calculatedSize)
        val chunkCount = minOf(maxChunkCount.toUInt(), minSize)
        return chunkCount.toInt()

    }
}
