/*
 * Wraps a meeting participant identifier in a dedicated type so participant ids cannot be passed
 * where other id strings are expected. Two instances compare equal exactly when their strings
 * match. Calling the empty constructor mints a new id from UUIDUtil.newUUID().
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = MeetingParticipantUid.Companion::class)
data class MeetingParticipantUid(
    private val meetingParticipantUid: String
) : UIDStringConvertible {

    override val uidString: String
        get() = meetingParticipantUid

    constructor() : this(UUIDUtil.newUUID())

    override fun toString(): String {
        return meetingParticipantUid
    }

    companion object : KSerializer<MeetingParticipantUid> {
        override val descriptor: SerialDescriptor = uidStringDescriptor

        override fun deserialize(decoder: Decoder): MeetingParticipantUid {
            return MeetingParticipantUid(decoder.decodeString())
        }

        override fun serialize(encoder: Encoder, value: MeetingParticipantUid) {
            encoder.encodeString(value.uidString)
        }
    }
}
