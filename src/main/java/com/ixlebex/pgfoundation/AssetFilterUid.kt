/*
 * Types asset filter ids as a wrapper over a string, with a fresh id available from the
 * no-argument constructor and a companion serializer that writes only the string.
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
 * Equality compares the wrapped string, and encoding and decoding go through the companion, so the
 * id appears as a plain string.
 */
@Serializable(with = AssetFilterUid.Companion::class)
data class AssetFilterUid(private val assetFilterUid: String) : UIDStringConvertible {

    constructor() : this(UUIDUtil.newUUID())

    override fun toString(): String = assetFilterUid

    override val uidString: String
        get() = assetFilterUid

    companion object : KSerializer<AssetFilterUid> {
        override val descriptor: SerialDescriptor = uidStringDescriptor

        override fun deserialize(decoder: Decoder): AssetFilterUid =
            AssetFilterUid(decoder.decodeString())

        override fun serialize(encoder: Encoder, value: AssetFilterUid) {
            encoder.encodeString(value.uidString)
        }
    }
}
