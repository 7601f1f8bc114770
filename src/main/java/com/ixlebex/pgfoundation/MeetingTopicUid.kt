/*
 * Wraps a meeting topic identifier string in its own type, so equality, hashing and toString all
 * reduce to that single wrapped string.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = MeetingTopicUid.Companion::class)
data class MeetingTopicUid(private val meetingTopicUid: String) : UIDStringConvertible {

    /**
     * With no argument, a fresh identifier string is taken from UUIDUtil.newUUID().
     */
    constructor() : this(
        UUIDUtil.newUUID()
    )

    override val uidString: String
        get() = meetingTopicUid

    override fun toString(): String = meetingTopicUid

    companion object : KSerializer<MeetingTopicUid> {
        override val descriptor: SerialDescriptor = uidStringDescriptor

        override fun deserialize(decoder: Decoder) =
            MeetingTopicUid(decoder.decodeString())

        /**
         * Only the raw string is written, so in JSON a UID "abc" appears as "abc" rather than as
         * an object with a field.
         */
        override fun serialize(encoder: Encoder, value: MeetingTopicUid) =
            encoder.encodeString(value.uidString)
    }

}
