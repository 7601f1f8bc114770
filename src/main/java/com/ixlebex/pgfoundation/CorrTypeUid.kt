/*
 * Wraps a type id string in a distinct class. The companion serializer encodes it as a single
 * string through the shared uidStringDescriptor and decodes it back without validation.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = CorrTypeUid.Companion::class)
public data class CorrTypeUid(private val corrTypeUid: String) : UIDStringConvertible {

    /**
     * Creates a new id via UUIDUtil.newUUID(). Instances holding the same string are equal and
     * hash alike.
     */
    public constructor() : this(UUIDUtil.newUUID())

    override fun toString(): String {
        return corrTypeUid
    }

    override val uidString: String
        get() = corrTypeUid

    public companion object : KSerializer<CorrTypeUid> {

        override val descriptor: SerialDescriptor = uidStringDescriptor

        override fun serialize(
            encoder: Encoder,
            value: CorrTypeUid
        ) {
            encoder.encodeString(value.uidString)
        }

        /**
         * Whatever string is decoded is used as the id.
         */
        override fun deserialize(decoder: Decoder): CorrTypeUid {
            return CorrTypeUid(decoder.decodeString())
        }
    }
}
