/*
 * Describes one meeting participant in JSON for kotlinx.serialization, reading the wire keys id
 * and meetingId into uid and meetingUid and both timestamps as ISO 8601 text.
 */
package com.ixlebex.pgfoundation.wire_internal.models.meeting

import com.ixlebex.pgfoundation.MeetingParticipantUid
import com.ixlebex.pgfoundation.MeetingUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only uid, meetingUid, createdAt and createdBy must be present; any other key may be absent and
 * then decodes as null.
 */
@Serializable
data class MeetingParticipantJson(
    @SerialName("id")
    val uid: MeetingParticipantUid,
    @SerialName("meetingId")
    val meetingUid: MeetingUid,
    val status: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val company: String? = null,
    val email: String? = null,
    val autodeskId: String? = null,
    val type: String? = null,
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val createdAt: AbsoluteDateTime,
    val createdBy: String,
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val updatedAt: AbsoluteDateTime? = null,
    val updatedBy: String? = null
)
