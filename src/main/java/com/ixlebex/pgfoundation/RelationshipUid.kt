/*
 * Typed wrapper for relationship ids. The companion object doubles as the kotlinx serializer: it
 * writes uidString as a single string and rebuilds the id from that string through the primary
 * constructor, so a round trip gives an equal value.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = RelationshipUid.Companion::class)
data class RelationshipUid(private val relationshipUid: String): UIDStringConvertible {
    constructor() : this(UUIDUtil.newUUID())

    override val uidString: String
        get() = relationshipUid
    /**
     * Returns the bare id rather than the data-class form, so string templates and logs print only
     * the id.
     */
    override fun toString(): String = relationshipUid

    companion object : KSerializer<RelationshipUid> {
        override val descriptor: SerialDescriptor = uidStringDescriptor

        override fun serialize(encoder: Encoder, value: RelationshipUid) {
            encoder.encodeString(value.uidString)
        }

        override fun deserialize(decoder: Decoder): RelationshipUid =
            RelationshipUid(decoder.decodeString())
    }
}
