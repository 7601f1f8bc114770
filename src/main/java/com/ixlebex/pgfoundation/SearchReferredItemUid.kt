/*
 * Gives this identifier its own type over a plain string and serializes it as that bare string, so
 * encoded output holds just the id text.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = SearchReferredItemUid.Companion::class)
data class SearchReferredItemUid(private val searchReferredItemUid: String) : UIDStringConvertible {

    /**
     * The no-argument form takes a new value from UUIDUtil.newUUID() instead of requiring a
     * caller-supplied id.
     */
    constructor() : this(UUIDUtil.newUUID())

    
    /**
     * Acts as the serializer the annotation points to; decoding accepts any string, including an
     * empty one, because the constructor does not check it.
     */
    companion object : KSerializer<SearchReferredItemUid> {
        override val descriptor: SerialDescriptor = uidStringDescriptor

        override fun deserialize(decoder: Decoder): SearchReferredItemUid {
            return SearchReferredItemUid(decoder.decodeString())
        }

        override fun serialize(encoder: Encoder, value: SearchReferredItemUid) {
            encoder.encodeString(value.uidString)
        }
    }
    
    /**
     * Yields the bare id, matching what serialize writes.
     */
    override fun toString(): String {
        return searchReferredItemUid
    }

    override val uidString: String get() {
        return searchReferredItemUid
    }
}
