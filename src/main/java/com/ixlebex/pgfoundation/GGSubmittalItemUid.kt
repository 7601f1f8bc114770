/*
 * Wraps an item identifier string in its own type, so it can't be passed where a plain String or
 * another UID type is expected; equality, hashing, printing and serialization all use the one
 * wrapped string.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = GGSubmittalItemUid.Companion::class)
public data class GGSubmittalItemUid(private val gGSubmittalItemUid: String) : UIDStringConvertible {

    /**
     * Takes a new value from UUIDUtil.newUUID(); rebuild an existing UID with the primary
     * constructor instead.
     */
    public constructor() : this(UUIDUtil.newUUID())

    /**
     * Returns the bare string, not the data-class form, so templates show only the UID.
     */
    override fun toString(): String = gGSubmittalItemUid

    override val uidString: String get() = gGSubmittalItemUid

    /**
     * Serializes the UID as a single string value rather than an object with a field.
     */
    public companion object : KSerializer<GGSubmittalItemUid> {
        override val descriptor: SerialDescriptor = uidStringDescriptor

        override fun deserialize(decoder: Decoder): GGSubmittalItemUid {
            return GGSubmittalItemUid(decoder.decodeString())
        }

        override fun serialize(encoder: Encoder, value: GGSubmittalItemUid) {
            encoder.encodeString(value.uidString)
        }
    }
}
