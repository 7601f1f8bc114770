/*
 * Typed wrapper for an RfiUid string, serialized as a plain string through its companion object.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Because rfiUid is the only constructor property, data-class equals and hashCode compare just the
 * string, so two instances with the same text are equal.
 */
@Serializable(with = RfiUid.Companion::class)
data class RfiUid(private val rfiUid: String) : UIDStringConvertible {

    constructor() : this(UUIDUtil.newUUID())

    override val uidString: String
        get() = rfiUid

    override fun toString() = rfiUid

    companion object : KSerializer<RfiUid> {
        override val descriptor: SerialDescriptor = uidStringDescriptor

        /**
         * Decoding wraps whatever string is read; nothing checks its format.
         */
        override fun deserialize(decoder: Decoder) = RfiUid(decoder.decodeString())

        override fun serialize(encoder: Encoder, value: RfiUid) {
            encoder.encodeString(value.uidString)
        }
    }
}
