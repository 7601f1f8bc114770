/*
 * Wraps an identifier string in its own type and serializes it as a bare string rather than an
 * object. Equality and hashing come from the data class, so they compare only the wrapped text.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = AssetSystemCategoryStatusSetUid.Companion::class)
data class AssetSystemCategoryStatusSetUid(private val assetSystemCategoryStatusSetUid: String) : UIDStringConvertible {
    /**
     * Makes a new identifier from UUIDUtil.newUUID(). The primary constructor accepts any string
     * without checking it.
     */
    constructor() : this(UUIDUtil.newUUID())
    override fun toString(): String {
        return this.assetSystemCategoryStatusSetUid
    }
    override val uidString: String
        get() = this.assetSystemCategoryStatusSetUid
    /**
     * The companion object is its own serializer, so decoding a string and re-encoding it gives
     * back the same text.
     */
    companion object : KSerializer<AssetSystemCategoryStatusSetUid> {
        override val descriptor: SerialDescriptor = uidStringDescriptor

        override fun deserialize(decoder: Decoder) = AssetSystemCategoryStatusSetUid(decoder.decodeString())

        override fun serialize(encoder: Encoder, value: AssetSystemCategoryStatusSetUid) {
            encoder.encodeString(value.uidString)
        }
    }
}
