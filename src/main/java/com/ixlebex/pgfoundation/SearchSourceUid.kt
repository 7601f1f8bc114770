/*
 * Keeps this identifier as a distinct type around a string, and encodes and decodes it through
 * kotlinx.serialization as a single string value.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = SearchSourceUid.Companion::class)
data class SearchSourceUid(private val searchSourceUid: String) : UIDStringConvertible {

    /**
     * Calling it without an argument generates the id through UUIDUtil.newUUID().
     */
    constructor() : this(UUIDUtil.newUUID())

    
    /**
     * Serializer named by the annotation; a round trip through it gives an equal instance, since
     * equality compares only the wrapped string.
     */
    companion object : KSerializer<SearchSourceUid> {
        override val descriptor: SerialDescriptor = uidStringDescriptor

        override fun deserialize(decoder: Decoder): SearchSourceUid {
            return SearchSourceUid(decoder.decodeString())
        }

        override fun serialize(encoder: Encoder, value: SearchSourceUid) {
            encoder.encodeString(value.uidString)
        }
    }
    
    /**
     * Prints only the stored id, not the data-class form.
     */
    override fun toString(): String {
        return searchSourceUid
    }

    override val uidString: String get() {
        return searchSourceUid
    }
}
