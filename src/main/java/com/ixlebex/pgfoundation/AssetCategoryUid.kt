/*
 * Keeps asset category ids as a distinct type wrapping a string; equality and hashing come from
 * the data class and so compare the wrapped string.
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
 * data class wrapper of type asset category uid
 */
@Serializable(with = AssetCategoryUid.Companion::class)
data class AssetCategoryUid(private val assetCategoryUid: String) : UIDStringConvertible {

    /**
     * Makes a fresh id through UUIDUtil.newUUID().
     */
    constructor() : this(UUIDUtil.newUUID())

    override fun toString(): String = assetCategoryUid

    override val uidString: String
        get() = assetCategoryUid

    companion object : KSerializer<AssetCategoryUid> {
        override val descriptor: SerialDescriptor = uidStringDescriptor

        /**
         * Rebuilds the wrapper from the bare string that serialize writes, so the pair round-trips
         * the id unchanged.
         */
        override fun deserialize(decoder: Decoder): AssetCategoryUid =
            AssetCategoryUid(decoder.decodeString())

        override fun serialize(encoder: Encoder, value: AssetCategoryUid) {
            encoder.encodeString(value.uidString)
        }
    }
}
