package com.ixlebex.pgfoundation.viewables.websockets

import com.ixlebex.pgfoundation.util_internal.chunked
import com.ixlebex.pgfoundation.util_internal.writeInt32LE
import com.ixlebex.pgfoundation.viewables.models.OTGResourceHash
import com.ixlebex.pgfoundation.viewables.models.OTGResourceModel
import com.ixlebex.pgfoundation.viewables.models.OTGResourceType

/**
 * The packet always starts with one byte describing the type of resource being requested.
 *
 * @throws [IllegalStateException] if textures are requested
 */
internal fun getResourceType(bytes: ByteArray): OTGResourceType {
    // bytes[0] throws on an empty packet.
    val result = OTGResourceType.fromPrefix(bytes[0].toChar())
    if (result == OTGResourceType.Texture) {
        error("Unexpected request for texture over WebSocket")
    }
    return result
}

/**
 * After the initial byte, all remaining bytes are concatenated OTGResourceHash hashes,
 * 20 bytes per hash.
 */
internal fun getRequestedHashes(bytes: ByteArray): Collection<OTGResourceHash> {
    // Byte 0 is the type prefix, so the hashes start at byte 1.
    return bytes.sliceArray(1 until bytes.size)
        .chunked(20)
        .map {
            OTGResourceHash(it)
        }
}

/**
 * A bulk response begins with a header:
 *
 * - The four bytes "OPK1"
 * - The prefix of the OTGResourceType of the resources, in a 4-byte field
 * - A count field, indicating the number of resources in the list, with fixed length 4 bytes
 * - A list of offset fields, one per resource, with fixed length 4 bytes each, giving where
 *   the resource data starts relative to the end of the header
 *
 *  Following these comes the response data of each resource, in order.
 */
internal fun createBulkResponse(
    resourceType: OTGResourceType, resources: List<OTGResourceModel>
): ByteArray {
    // The header is 12 fixed bytes plus 4 per resource. For example, 3 resources give a 24-byte
    // header before any data.
    var data = ByteArray(4 + 4 + 4 + 4 * resources.size)
    // "OPK1" read as a little-endian Int
    data.writeInt32LE(827019343, 0)
    // The type prefix fills a whole 4-byte little-endian field, not a single byte.
    data.writeInt32LE(resourceType.prefixAsByte.toInt(), 4)
    data.writeInt32LE(resources.size, 8)

    // Each offset is the total size of the earlier responseData, so the first is always 0. Sizes
    // 10 and 5 give offsets 0 and 10.
    var offset = 0
    resources.forEachIndexed { index, resource ->
        data.writeInt32LE(offset, index * 4 + 12)

        val responseData = resource.getResponseData()
        offset += responseData.size
        // All offset slots were allocated up front, so appending data never moves a slot still to
        // be written.
        data += responseData
    }
    return data
}
