/*
 * Wraps an asset identifier string in a type of its own, which its companion serializes as a plain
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

@Serializable(with = AssetUid.Companion::class)
data class AssetUid(private val assetUid: String) : UIDStringConvertible {
    /**
     * Supplies a newly generated identifier from UUIDUtil.newUUID(). The primary constructor keeps
     * any given string, even an empty one.
     */
    constructor() : this(UUIDUtil.newUUID())
    override fun toString(): String {
        return this.assetUid
    }
    override val uidString: String
        get() = this.assetUid
    companion object : KSerializer<AssetUid> {
        override val descriptor: SerialDescriptor = uidStringDescriptor

        /**
         * Reads one string and wraps it, mirroring serialize below.
         */
        override fun deserialize(decoder: Decoder) = AssetUid(decoder.decodeString())

        override fun serialize(encoder: Encoder, value: AssetUid) {
            encoder.encodeString(value.uidString)
        }
    }
}
