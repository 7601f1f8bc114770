/*
 * Wraps an Oxygen identifier string in its own type; equality and toString both depend only on
 * that string.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = OxygenUid.Companion::class)
data class OxygenUid(private val oxygenUid: String) : UIDStringConvertible {

    /**
     * Called without arguments, it generates an identifier through UUIDUtil.newUUID().
     */
    constructor() : this(
        UUIDUtil.newUUID()
    )

    override val uidString: String
        get() = oxygenUid

    override fun toString(): String = oxygenUid

    companion object : KSerializer<OxygenUid> {
        override val descriptor: SerialDescriptor = uidStringDescriptor

        /**
         * Any decoded string becomes an OxygenUid; no format check is made.
         */
        override fun deserialize(decoder: Decoder) =
            OxygenUid(decoder.decodeString())

        override fun serialize(encoder: Encoder, value: OxygenUid) =
            encoder.encodeString(value.uidString)
    }

}
