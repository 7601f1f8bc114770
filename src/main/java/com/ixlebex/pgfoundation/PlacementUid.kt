/*
 * Wraps a placement identifier string in its own type, with a serializer that reads and writes the
 * bare string. Equality and toString both use only that string.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = PlacementUid.Companion::class)
data class PlacementUid(private val placementUid: String) : UIDStringConvertible {
    /**
     * With no argument, the id comes from UUIDUtil.newUUID().
     */
    constructor() : this(UUIDUtil.newUUID())

    override fun toString(): String {
        return placementUid
    }

    override val uidString: String
        get() = placementUid

    companion object : KSerializer<PlacementUid> {
        override val descriptor: SerialDescriptor = uidStringDescriptor

        /**
         * Any decoded string is wrapped as is, with no format check.
         */
        override fun deserialize(decoder: Decoder): PlacementUid {
            return PlacementUid(decoder.decodeString())
        }

        /**
         * Only the raw string is written, so JSON holds "abc" rather than {"placementUid":"abc"}.
         */
        override fun serialize(encoder: Encoder, value: PlacementUid) =
            encoder.encodeString(value.uidString)
    }
}
