/*
 * Gives surface identifiers their own string-backed type, with equality, hashing and printing all
 * based on the single wrapped string.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = SurfaceUid.Companion::class)
data class SurfaceUid(private val surfaceUid: String) : UIDStringConvertible {

    /**
     * Call with no arguments to mint a new identifier from UUIDUtil.newUUID(), or pass an existing
     * string to rebuild one.
     */
    constructor() : this(UUIDUtil.newUUID())

    override fun toString(): String {
        return surfaceUid
    }

    override val uidString: String
        get() = surfaceUid

    companion object : KSerializer<SurfaceUid> {
        override val descriptor: SerialDescriptor = uidStringDescriptor

        /**
         * Writes a plain string, so the decode step below can read it back with decodeString and
         * no field names.
         */
        override fun serialize(encoder: Encoder, value: SurfaceUid) {
            encoder.encodeString(value.uidString)
        }

        override fun deserialize(decoder: Decoder): SurfaceUid {
            return SurfaceUid(decoder.decodeString())
        }
    }
}
