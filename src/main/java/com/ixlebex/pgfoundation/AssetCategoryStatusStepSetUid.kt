/*
 * Gives asset category status step set ids their own type over a plain string, so they can't be
 * passed where another id type is expected. The companion serializer writes and reads only the
 * bare string, so the encoded form holds no wrapper object.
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
 * data class wrapper of type asset category status step set uid
 */
@Serializable(with = AssetCategoryStatusStepSetUid.Companion::class)
data class AssetCategoryStatusStepSetUid(private val assetCategoryStatusStepSetUid: String) : UIDStringConvertible {

    /**
     * Builds a new id from UUIDUtil.newUUID() for callers that have no existing id.
     */
    constructor() : this(UUIDUtil.newUUID())

    /**
     * Returns the raw id, so string templates and logs show the id itself rather than the data
     * class form.
     */
    override fun toString(): String = assetCategoryStatusStepSetUid

    override val uidString: String
        get() = assetCategoryStatusStepSetUid

    companion object : KSerializer<AssetCategoryStatusStepSetUid> {
        override val descriptor: SerialDescriptor = uidStringDescriptor

        override fun deserialize(decoder: Decoder): AssetCategoryStatusStepSetUid =
            AssetCategoryStatusStepSetUid(decoder.decodeString())

        override fun serialize(encoder: Encoder, value: AssetCategoryStatusStepSetUid) {
            encoder.encodeString(value.uidString)
        }
    }
}
