/*
 * Typed wrapper for a viewable manifest id, held as one private string exposed through uidString
 * and toString. The companion doubles as the serializer, so the id travels as a single string and
 * uses the same uidStringDescriptor as the other id types here.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = ViewableManifestUid.Companion::class)
data class ViewableManifestUid(
    private val viewableManifestUid: String
) : UIDStringConvertible {
    constructor() : this(UUIDUtil.newUUID())

    override fun toString(): String {
        return viewableManifestUid
    }

    override val uidString: String
        get() = viewableManifestUid

    /**
     * Serializing and then deserializing yields an equal value, because equality depends only on
     * the wrapped string.
     */
    companion object : KSerializer<ViewableManifestUid> {
        override val descriptor: SerialDescriptor = uidStringDescriptor

        override fun deserialize(decoder: Decoder): ViewableManifestUid {
            return ViewableManifestUid(decoder.decodeString())
        }

        override fun serialize(encoder: Encoder, value: ViewableManifestUid) {
            encoder.encodeString(value.uidString)
        }
    }
}
