/*
 * Wraps a viewable scene id string in its own type and serializes it as that string alone. A fresh
 * id comes from the no-argument constructor via UUIDUtil.newUUID(), while stored or received ids
 * come back through the primary constructor.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = ViewableSceneUid.Companion::class)
data class ViewableSceneUid(
    private val viewableSceneUid: String
) : UIDStringConvertible {
    constructor() : this(UUIDUtil.newUUID())

    override fun toString(): String {
        return viewableSceneUid
    }

    /**
     * Required by UIDStringConvertible; both the serializer and the column adapter read the id
     * through this property.
     */
    override val uidString: String
        get() = viewableSceneUid

    companion object : KSerializer<ViewableSceneUid> {
        override val descriptor: SerialDescriptor = uidStringDescriptor

        override fun deserialize(decoder: Decoder): ViewableSceneUid {
            return ViewableSceneUid(decoder.decodeString())
        }

        override fun serialize(encoder: Encoder, value: ViewableSceneUid) {
            encoder.encodeString(value.uidString)
        }
    }
}
