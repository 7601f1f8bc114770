/*
 * Identifies a viewable viewport by a string wrapped in a dedicated type, with the companion
 * object acting as its kotlinx serializer. Encoding writes uidString as a primitive string, and
 * decoding wraps whatever string is read.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = ViewableViewportUid.Companion::class)
data class ViewableViewportUid(
    private val viewableViewportUid: String
) : UIDStringConvertible {
    constructor() : this(UUIDUtil.newUUID())

    /**
     * Returns only the id, so logging or string templates show, for example, abc rather than
     * ViewableViewportUid(viewableViewportUid=abc).
     */
    override fun toString(): String {
        return viewableViewportUid
    }

    override val uidString: String
        get() = viewableViewportUid

    companion object : KSerializer<ViewableViewportUid> {
        override val descriptor: SerialDescriptor = uidStringDescriptor

        override fun deserialize(decoder: Decoder): ViewableViewportUid {
            return ViewableViewportUid(decoder.decodeString())
        }

        override fun serialize(encoder: Encoder, value: ViewableViewportUid) {
            encoder.encodeString(value.uidString)
        }
    }
}
