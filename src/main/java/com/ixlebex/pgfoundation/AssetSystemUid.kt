/*
 * Holds an asset system identifier as a distinct type. It encodes to and decodes from one string,
 * and equal strings give equal instances.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = AssetSystemUid.Companion::class)
data class AssetSystemUid(private val assetSystemUid: String) : UIDStringConvertible {
    /**
     * Called without arguments, it takes a new identifier from UUIDUtil.newUUID().
     */
    constructor() : this(UUIDUtil.newUUID())
    override fun toString(): String {
        return this.assetSystemUid
    }
    /**
     * Exposes the wrapped text for UIDStringConvertible. toString and the serializer return this
     * same string.
     */
    override val uidString: String
        get() = this.assetSystemUid
    companion object : KSerializer<AssetSystemUid> {
        override val descriptor: SerialDescriptor = uidStringDescriptor

        override fun deserialize(decoder: Decoder) = AssetSystemUid(decoder.decodeString())

        override fun serialize(encoder: Encoder, value: AssetSystemUid) {
            encoder.encodeString(value.uidString)
        }
    }
}
