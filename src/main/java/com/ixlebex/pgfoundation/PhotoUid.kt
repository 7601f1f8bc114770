/*
 * Wraps a photo identifier string in its own type, with a serializer that reads and writes the
 * bare string. Equality and toString both use only that string.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = PhotoUid.Companion::class)
data class PhotoUid(private val photoUid: String) : UIDStringConvertible {
    /**
     * With no argument, the id comes from UUIDUtil.newUUID().
     */
    constructor() : this(UUIDUtil.newUUID())

    override fun toString(): String {
        return photoUid
    }

    override val uidString: String
        get() = photoUid

    companion object : KSerializer<PhotoUid> {
        override val descriptor: SerialDescriptor = uidStringDescriptor

        /**
         * The string is wrapped unchecked, and serialize writes it back without a surrounding
         * object, so output and input have the same form.
         */
        override fun deserialize(decoder: Decoder) = PhotoUid(decoder.decodeString())
        override fun serialize(encoder: Encoder, value: PhotoUid) =
            encoder.encodeString(value.uidString)
    }
}
