/*
 * Wraps asset custom attribute ids in their own type so they can't be swapped with other string
 * ids, and serializes them as the bare string.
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
 * data class wrapper of type asset custom attribute uid
 */
@Serializable(with = AssetCustomAttributeUid.Companion::class)
data class AssetCustomAttributeUid(private val assetCustomAttributeUid: String) : UIDStringConvertible {

    /**
     * The no-argument form draws a new id from UUIDUtil.newUUID().
     */
    constructor() : this(UUIDUtil.newUUID())

    override fun toString(): String = assetCustomAttributeUid

    /**
     * Same value as toString(); this is the form that the serializer and the database adapter
     * write.
     */
    override val uidString: String
        get() = assetCustomAttributeUid

    companion object : KSerializer<AssetCustomAttributeUid> {
        override val descriptor: SerialDescriptor = uidStringDescriptor

        override fun deserialize(decoder: Decoder): AssetCustomAttributeUid =
            AssetCustomAttributeUid(decoder.decodeString())

        override fun serialize(encoder: Encoder, value: AssetCustomAttributeUid) {
            encoder.encodeString(value.uidString)
        }
    }
}
