/*
 * Gives a meeting assignee identifier its own type so it cannot be mixed up with other identifier
 * strings. Being a one-field data class, two instances are equal exactly when their strings are
 * equal. The no-argument constructor draws a fresh value from UUIDUtil.newUUID().
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = MeetingAssigneeUid.Companion::class)
data class MeetingAssigneeUid(
    private val meetingAssigneeUid: String
) : UIDStringConvertible {

    override val uidString: String
        get() = meetingAssigneeUid

    constructor() : this(UUIDUtil.newUUID())

    override fun toString(): String {
        return meetingAssigneeUid
    }

    companion object : KSerializer<MeetingAssigneeUid> {
        override val descriptor: SerialDescriptor = uidStringDescriptor

        override fun deserialize(decoder: Decoder): MeetingAssigneeUid {
            return MeetingAssigneeUid(decoder.decodeString())
        }

        override fun serialize(encoder: Encoder, value: MeetingAssigneeUid) {
            encoder.encodeString(value.uidString)
        }
    }
}
