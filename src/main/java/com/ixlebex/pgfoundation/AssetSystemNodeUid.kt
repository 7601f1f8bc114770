/*
 * Typed wrapper for a node identifier string, which kotlinx.serialization writes and reads as a
 * single string value.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = AssetSystemNodeUid.Companion::class)
data class AssetSystemNodeUid(private val assetSystemNodeUid: String) : UIDStringConvertible {
    /**
     * Generates a fresh identifier through UUIDUtil.newUUID().
     */
    constructor() : this(UUIDUtil.newUUID())
    override fun toString(): String {
        return this.assetSystemNodeUid
    }
    override val uidString: String
        get() = this.assetSystemNodeUid
    /**
     * The companion object is the serializer named in the annotation. It writes uidString and
     * reads the value back through the primary constructor, so "abc" decodes to
     * AssetSystemNodeUid("abc").
     */
    companion object : KSerializer<AssetSystemNodeUid> {
        override val descriptor: SerialDescriptor = uidStringDescriptor

        override fun deserialize(decoder: Decoder) = AssetSystemNodeUid(decoder.decodeString())

        override fun serialize(encoder: Encoder, value: AssetSystemNodeUid) {
            encoder.encodeString(value.uidString)
        }
    }
}
