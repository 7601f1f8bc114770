/*
 * Typed wrapper for a meeting item identifier. Equality, hashing and toString all follow the
 * single wrapped string. A new instance built without arguments takes its value from
 * UUIDUtil.newUUID().
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = MeetingItemUid.Companion::class)
data class MeetingItemUid(
    private val meetingItemUid: String
) : UIDStringConvertible {

    override val uidString: String
        get() = meetingItemUid

    constructor() : this(UUIDUtil.newUUID())

    override fun toString(): String {
        return meetingItemUid
    }

    /**
     * Serves as the type's own KSerializer, so JSON or other formats carry just the plain string.
     * Decoding wraps whatever string arrives, with no check of its shape.
     */
    companion object : KSerializer<MeetingItemUid> {
        override val descriptor: SerialDescriptor = uidStringDescriptor

        override fun deserialize(decoder: Decoder): MeetingItemUid {
            return MeetingItemUid(decoder.decodeString())
        }

        override fun serialize(encoder: Encoder, value: MeetingItemUid) {
            encoder.encodeString(value.uidString)
        }
    }
}
