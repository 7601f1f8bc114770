/*
 * Wraps a message id string in a distinct type. Its companion doubles as the kotlinx serializer,
 * so encoded output is the plain string, for example "abc" rather than an object holding a field.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = CorrMessageUid.Companion::class)
public data class CorrMessageUid(private val corrMessageUid: String) : UIDStringConvertible {

    /**
     * Omitting the argument draws a new string from UUIDUtil.newUUID(). Two instances built from
     * the same text are equal, being a data class.
     */
    public constructor() : this(UUIDUtil.newUUID())

    override fun toString(): String {
        return corrMessageUid
    }

    override val uidString: String
        get() = corrMessageUid

    public companion object : KSerializer<CorrMessageUid> {

        override val descriptor: SerialDescriptor = uidStringDescriptor

        override fun serialize(
            encoder: Encoder,
            value: CorrMessageUid
        ) {
            encoder.encodeString(value.uidString)
        }

        /**
         * The decoded string becomes the id without validation.
         */
        override fun deserialize(decoder: Decoder): CorrMessageUid {
            return CorrMessageUid(decoder.decodeString())
        }
    }
}
