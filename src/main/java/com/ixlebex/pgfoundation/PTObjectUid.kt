/*
 * Wraps an object id string in a distinct type that kotlinx serialization reads and writes as that
 * string alone.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = PTObjectUid.Companion::class)
data class PTObjectUid(private val pTObjectUid: String) : UIDStringConvertible {
    /**
     * Used when a new id is needed; the value comes from UUIDUtil.newUUID() and is not checked.
     */
    constructor() : this(UUIDUtil.newUUID())

    // Serializes the uid as a plain string.
    companion object : KSerializer<PTObjectUid> {
        override val descriptor: SerialDescriptor = uidStringDescriptor

        override fun deserialize(decoder: Decoder): PTObjectUid = PTObjectUid(decoder.decodeString())

        override fun serialize(encoder: Encoder, value: PTObjectUid) {
            // Writes uidString, the same text toString returns, so the serialized, printed and
            // stored forms all match.
            encoder.encodeString(value.uidString)
        }
    }

    override fun toString(): String = pTObjectUid
    override val uidString: String get() = pTObjectUid
}
