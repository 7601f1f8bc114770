/*
 * Gives category identifiers a distinct type that serializes as a plain string. Data class
 * equality compares only that string.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = AssetSystemCategoryUid.Companion::class)
data class AssetSystemCategoryUid(private val assetSystemCategoryUid: String) : UIDStringConvertible {
    /**
     * The no-argument form draws a new value from UUIDUtil.newUUID(). Passing a string keeps it
     * exactly as given, with no format or emptiness check.
     */
    constructor() : this(UUIDUtil.newUUID())
    /**
     * Returns the raw identifier, so string templates and logs show it without a class wrapper.
     */
    override fun toString(): String {
        return this.assetSystemCategoryUid
    }
    override val uidString: String
        get() = this.assetSystemCategoryUid
    companion object : KSerializer<AssetSystemCategoryUid> {
        override val descriptor: SerialDescriptor = uidStringDescriptor

        override fun deserialize(decoder: Decoder) = AssetSystemCategoryUid(decoder.decodeString())

        override fun serialize(encoder: Encoder, value: AssetSystemCategoryUid) {
            encoder.encodeString(value.uidString)
        }
    }
}
