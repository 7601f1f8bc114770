/*
 * Parses one binary bulk response from the viewables socket into resource models, stores them
 * through the repository and returns them. The buffer is read in one pass: a four-character
 * signature, a one-character type prefix at byte 4, a little-endian count at byte 8, count
 * little-endian offsets, then the data blocks those offsets point into. Each check throws
 * IllegalStateException on a malformed buffer, and the exception is logged and rethrown, so
 * nothing is upserted for a response that fails during parsing.
 */
package com.ixlebex.pgfoundation.viewables.websockets

import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.debug
import com.ixlebex.pgfoundation.util_internal.readString
import com.ixlebex.pgfoundation.util_internal.readUInt32LE
import com.ixlebex.pgfoundation.util_internal.toNonNegativeInt
import com.ixlebex.pgfoundation.viewables.models.OTGResourceHash
import com.ixlebex.pgfoundation.viewables.models.OTGResourceModel
import com.ixlebex.pgfoundation.viewables.models.OTGResourceType
import com.ixlebex.pgfoundation.viewables.repositories.ViewableRepositoryImpl

/**
 * The signature at the start of every bulk response.
 */
private const val BULK_RESPONSE_SIGNATURE = "OPK1"

/**
 * Handles OTGResources sent back from the shared Viewables Socket and adds them to the local
 * Repository.
 */
internal class BulkOTGResourceResponse(
    private val bytes: ByteArray
) {
    fun processResponse(viewableRepository: ViewableRepositoryImpl): List<OTGResourceModel> {
        try {
            check(bytes.readString(0, BULK_RESPONSE_SIGNATURE.length) == BULK_RESPONSE_SIGNATURE)

            val currentRead = BULK_RESPONSE_SIGNATURE.length

            // Only the first character of the 4-byte type field is read.
            val resourceType = OTGResourceType.fromPrefix(bytes.readString(currentRead, 1))
            val count = bytes.readUInt32LE(currentRead + 4).toNonNegativeInt()

            val offsets = mutableListOf<Int>()
            val offsetsStart = currentRead + 8
            // Bounds count by how many 4-byte offsets fit after the header, so the loop below
            // reads offsets only inside the buffer; e.g. a 100-byte buffer allows at most (100 -
            // 12) / 4 = 22.
            check(count <= (bytes.size - offsetsStart) / 4)

            for (i in 0 until count) {
                val lePosition = offsetsStart + i * 4
                offsets.add(bytes.readUInt32LE(lePosition).toNonNegativeInt())
            }

            // Offsets are relative to dataStart, the first byte after the offset table.
            val dataStart = offsetsStart + count * 4
            val resources = offsets.mapIndexed { index, offset ->
                check(offset <= bytes.size - dataStart)
                val startRead = dataStart + offset
                // A block ends where the next one starts and the last runs to the end of the
                // buffer; e.g. offsets [0, 30] with 100 data bytes give lengths 30 and 70.
                val length = if (index + 1 >= offsets.size) {
                    bytes.size - startRead
                } else {
                    offsets[index + 1] - offset
                }
                // Each block needs at least the 20 hash bytes; offsets that go backwards give a
                // negative length and fail here.
                check(length >= 20 && length <= bytes.size - startRead)

                // Each block starts with a 20-byte hash followed by the resource data
                val hash = OTGResourceHash(
                    bytes.copyOfRange(startRead, startRead + 20)
                )
                // A block of exactly 20 bytes yields empty data, which onReceiveBytes records as a
                // zero-length hash.
                val responseData = bytes.copyOfRange(
                    startRead + 20, startRead + length
                )

                OTGResourceModel(resourceType, hash, responseData)
            }

            viewableRepository.upsertResources(resources)

            Logging.debug("AssetResponse", "Bulk response: type: ${resourceType} ${resources.size} of them")
            Logging.debug("AssetResponse", "Bulk response: ${resources.firstOrNull()}")

            return resources
        } catch (e: Throwable) {
            Logging.debug("AssetResponse", "Problems! $e")
            throw e
        }
    }
}
