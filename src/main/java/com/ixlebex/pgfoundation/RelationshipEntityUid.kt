/*
 * Gives relationship-entity ids their own type over a plain string, so they can't be passed where
 * another id type is expected, while still serializing as a bare string. Equality and hashing come
 * from the data class, so two instances holding the same string are equal.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = RelationshipEntityUid.Companion::class)
data class RelationshipEntityUid(private val relationshipEntityUid: String): UIDStringConvertible {
    /**
     * Mints a new id from UUIDUtil.newUUID(); the primary constructor takes any string, even an
     * empty one, without checking it.
     */
    constructor() : this(UUIDUtil.newUUID())

    override val uidString: String
        get() = relationshipEntityUid

    override fun toString(): String = relationshipEntityUid

    companion object : KSerializer<RelationshipEntityUid> {
        override val descriptor: SerialDescriptor = uidStringDescriptor

        override fun serialize(encoder: Encoder, value: RelationshipEntityUid) {
            encoder.encodeString(value.uidString)
        }

        override fun deserialize(decoder: Decoder): RelationshipEntityUid =
            RelationshipEntityUid(decoder.decodeString())
    }
}
