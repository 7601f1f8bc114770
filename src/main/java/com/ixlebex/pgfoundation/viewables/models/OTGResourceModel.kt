/*
 * Pairs a resource type and hash with optional downloaded data, and identity ignores the data.
 */
package com.ixlebex.pgfoundation.viewables.models

class OTGResourceModel(
    val type: OTGResourceType,
    val hash: OTGResourceHash,
    val data: ByteArray?,
) {
    override fun equals(other: Any?): Boolean =
        other is OTGResourceModel && (type == other.type && hash == other.hash)

    override fun hashCode(): Int {
        return hash.hashCode() xor type.hashCode()
    }

    fun getResponseData(): ByteArray {
        // The hash bytes are followed by the data, and a null data value throws
        // IllegalArgumentException.
        return hash.bytes + requireNotNull(data)
    }

    override fun toString(): String {
        val downloadStatus = data != null
        return "OTGResourceModel(type: $type, hash: ${hash.string}, downloaded: $downloadStatus)"
    }
}
