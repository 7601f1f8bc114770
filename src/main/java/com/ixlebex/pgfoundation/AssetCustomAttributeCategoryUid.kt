/*
 * Wraps an asset custom attribute category id in its own type, created either from an existing
 * string or freshly by the no-argument constructor. The companion object is the type's
 * kotlinx.serialization serializer and encodes it as a bare string rather than as an object.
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
 * Serialized through the companion, which reuses uidStringDescriptor, so the encoded form is just
 * the id string.
 */
@Serializable(with = AssetCustomAttributeCategoryUid.Companion::class)
data class AssetCustomAttributeCategoryUid(
    private val assetCustomAttributeCategoryUid: String,
) : UIDStringConvertible {

    constructor() : this(UUIDUtil.newUUID())

    override fun toString(): String = assetCustomAttributeCategoryUid

    override val uidString: String
        get() = assetCustomAttributeCategoryUid

    companion object : KSerializer<AssetCustomAttributeCategoryUid> {
        override val descriptor: SerialDescriptor = uidStringDescriptor

        override fun deserialize(decoder: Decoder): AssetCustomAttributeCategoryUid =
            AssetCustomAttributeCategoryUid(decoder.decodeString())

        override fun serialize(encoder: Encoder, value: AssetCustomAttributeCategoryUid) {
            encoder.encodeString(value.uidString)
        }
    }
}
