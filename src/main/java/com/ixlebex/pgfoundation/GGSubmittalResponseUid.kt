/*
 * Wraps a response identifier string in a dedicated type, so it is not interchangeable with plain
 * strings or other UIDs; equality, hashing, printing and serialization all rely on the wrapped
 * string.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = GGSubmittalResponseUid.Companion::class)
public data class GGSubmittalResponseUid(private val gGSubmittalResponseUid: String) : UIDStringConvertible {

    /**
     * Creates a new UID from UUIDUtil.newUUID(); existing values go through the primary
     * constructor.
     */
    public constructor() : this(UUIDUtil.newUUID())

    /**
     * Yields just the identifier, so string templates and logs show the stored form.
     */
    override fun toString(): String = gGSubmittalResponseUid

    override val uidString: String get() = gGSubmittalResponseUid

    /**
     * Acting as its own serializer, the companion writes the UID as one string value, not a nested
     * object.
     */
    public companion object : KSerializer<GGSubmittalResponseUid> {
        override val descriptor: SerialDescriptor = uidStringDescriptor

        override fun deserialize(decoder: Decoder): GGSubmittalResponseUid {
            // Wraps whatever string is decoded, without validation.
            return GGSubmittalResponseUid(decoder.decodeString())
        }

        override fun serialize(encoder: Encoder, value: GGSubmittalResponseUid) {
            encoder.encodeString(value.uidString)
        }
    }
}
