/*
 * Typed wrapper for an RfiUsersMeUid string; uidString and toString both return the wrapped text,
 * and the companion object handles serialization.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = RfiUsersMeUid.Companion::class)
data class RfiUsersMeUid(private val rfiUsersMeUid: String) : UIDStringConvertible {

    /**
     * No-arg construction yields a new id from UUIDUtil.newUUID(); to rebuild an existing id, pass
     * its string to the primary constructor.
     */
    constructor() : this(UUIDUtil.newUUID())

    override val uidString: String
        get() = rfiUsersMeUid

    override fun toString() = rfiUsersMeUid

    companion object : KSerializer<RfiUsersMeUid> {
        override val descriptor: SerialDescriptor = uidStringDescriptor

        override fun deserialize(decoder: Decoder) = RfiUsersMeUid(decoder.decodeString())

        override fun serialize(encoder: Encoder, value: RfiUsersMeUid) {
            // Output is the bare string, e.g. "abc" in JSON, not an object with an rfiUsersMeUid
            // field.
            encoder.encodeString(value.uidString)
        }
    }
}
