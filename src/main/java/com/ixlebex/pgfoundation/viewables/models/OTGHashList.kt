/*
 * Wraps a binary hash list for one resource type, checks its header when constructed, and exposes
 * its 20-byte hashes either all at once or in batches. The first HASH_SIZE bytes hold a
 * little-endian hash size, version and count, and count concatenated hashes follow.
 * getChunkStartAndEnd yields a byte range past the header. getBatchChunkSize counts the batches in
 * a range, and generateOTGResourceHashList copies one batch out.
 */
package com.ixlebex.pgfoundation.viewables.models

import com.ixlebex.pgfoundation.util_internal.readUInt16LE
import com.ixlebex.pgfoundation.util_internal.readUInt32LE
import com.ixlebex.pgfoundation.util_internal.toNonNegativeInt

/*
OTG Hash List binary format

16b Hash Size
16b Version
32b Count  (# of items in list)
The header occupies the first 160b (one hash size)
160b * Count List of Hashes concatenated together
 */
class OTGHashList(val type: OTGResourceType, private val bytes: ByteArray) {
    /**
     * All three header fields are lazy but are forced by init, so a bad header fails at
     * construction.
     */
    val hashSize by lazy { bytes.readUInt16LE(0) }
    val version by lazy { bytes.readUInt16LE(2) }
    val count by lazy { bytes.readUInt32LE(4).toNonNegativeInt() }

    init {
        if (hashSize != HASH_SIZE) {
            throw IllegalArgumentException("OTGHashList: Unexpected hash size: $hashSize for type: $type")
        }

        if (version != 1) {
            throw IllegalArgumentException("OTGHashList: Unsupported binary hashlist file found with version $version for type: $type")
        }

        // The header takes one hash-sized slot, followed by count hashes
        val expectedSize = (count + 1) * HASH_SIZE
        // Example: count 3 requires exactly 80 bytes, so any extra or missing bytes are rejected.
        if (expectedSize != bytes.size) {
            throw IllegalArgumentException("OTGHashList: Size mismatch: expected $expectedSize but was ${bytes.size} for type: $type")
        }
    }

    val hashes by lazy {
        bytes.drop(HASH_SIZE).chunked(HASH_SIZE).map { OTGResourceHash(it.toByteArray()) }
    }

    fun generateOTGResourceHashList(
        byteStart: Int,
        byteEnd: Int,
        batchIndex: Int,
        batchListSize: Int
    ): List<OTGResourceHash> {
        // Example: byteStart 20, byteEnd 120, batchListSize 2 and batchIndex 2 give rawBatchStart
        // 100 and batchEnd clamped from 140 to 120, so one hash.
        val rawBatchStart = byteStart + (batchIndex * (batchListSize * HASH_SIZE))
        val rawBatchEnd = rawBatchStart + (batchListSize * HASH_SIZE)
        val batchEnd = rawBatchEnd.coerceAtMost(byteEnd)
        val batchByteSize = batchEnd - rawBatchStart

        val fullBatches = batchByteSize / HASH_SIZE
        val partialByteSize = batchByteSize % HASH_SIZE
        // A leftover shorter than HASH_SIZE still produces one final, shorter hash.
        val hashCount = if (partialByteSize > 0) (fullBatches + 1) else fullBatches
        val hashList = mutableListOf<OTGResourceHash>()

        // iterate and create OTGResourceHashes;
        for (i in 0 until hashCount) {
            val batchStart = rawBatchStart + (i * HASH_SIZE)
            val batchEndCoerced = (batchStart + HASH_SIZE).coerceAtMost(batchEnd)
            hashList.add(OTGResourceHash(bytes.copyOfRange(batchStart, batchEndCoerced)))
        }
        return hashList
    }

    fun getBatchChunkSize(
        byteStart: Int,
        byteEnd: Int,
        batchHashListSize: Int
    ): Int {
        val byteSize = byteEnd - byteStart
        val entriesPer = batchHashListSize * HASH_SIZE
        val entries = byteSize / entriesPer
        val unbatchedEntries = byteSize % entriesPer
        // Ceiling division: 100 bytes in batches of 2 hashes (40 bytes) is 2 full batches plus 1
        // partial, so 3.
        return (entries + if (unbatchedEntries > 0) 1 else 0)
    }

    fun getChunkStartAndEnd(
        chunkListIndex: Int,
        chunkListSize: Int
    ): Pair<Int, Int> {
        val entriesPer = HASH_SIZE * chunkListSize
        // skip the hash-sized header
        val startIndex = HASH_SIZE + (chunkListIndex * entriesPer)
        val rawEndIndex = startIndex + entriesPer
        // Example: index 1 and size 2 start at 60 and end at 100, or at bytes.size if that is
        // smaller.
        return Pair(startIndex, rawEndIndex.coerceAtMost(bytes.size))
    }
}
