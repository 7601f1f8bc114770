/*
 * Holds an identifier string in its own type so it can't be passed where another id is expected.
 * Its companion object is the serializer, writing the value as a bare string and reading one back
 * into a new instance.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = RfiTypeUid.Companion::class)
data class RfiTypeUid(private val rfiTypeUid: String) : UIDStringConvertible {

    /**
     * Mints a new id from UUIDUtil.newUUID(); the primary constructor takes any string unchecked.
     */
    constructor() : this(UUIDUtil.newUUID())

    override val uidString: String
        get() = rfiTypeUid

    override fun toString() = rfiTypeUid

    companion object : KSerializer<RfiTypeUid> {
        override val descriptor: SerialDescriptor = uidStringDescriptor

        override fun deserialize(decoder: Decoder) = RfiTypeUid(decoder.decodeString())

        override fun serialize(encoder: Encoder, value: RfiTypeUid) {
            encoder.encodeString(value.uidString)
        }
    }
}
