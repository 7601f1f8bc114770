/*
 * Gives one string identifier its own type, so it cannot be passed where a different id type is
 * expected. The companion object acts as its kotlinx serializer and writes the value as a bare
 * string instead of a structured object.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = CorrAttachmentUid.Companion::class)
public data class CorrAttachmentUid(private val corrAttachmentUid: String) : UIDStringConvertible {

    /**
     * The no-argument form takes a new string from UUIDUtil.newUUID(). Equality and hashing
     * compare only the wrapped string.
     */
    public constructor() : this(UUIDUtil.newUUID())

    override fun toString(): String {
        return corrAttachmentUid
    }

    override val uidString: String
        get() = corrAttachmentUid

    public companion object : KSerializer<CorrAttachmentUid> {

        override val descriptor: SerialDescriptor = uidStringDescriptor

        override fun serialize(
            encoder: Encoder,
            value: CorrAttachmentUid
        ) {
            encoder.encodeString(value.uidString)
        }

        /**
         * Any decoded string is wrapped as-is, with no format check, mirroring serialize.
         */
        override fun deserialize(decoder: Decoder): CorrAttachmentUid {
            return CorrAttachmentUid(decoder.decodeString())
        }
    }
}
