package com.ixlebex.pgfoundation.feature.meetings.models.extensions

import com.ixlebex.pgfoundation.feature.meetings.project.MeetingParticipant
import com.ixlebex.pgfoundation.wire_internal.models.meeting.MeetingParticipantJson

/**
 * Converts a participant JSON record into a MeetingParticipant, passing each constructor argument
 * straight from the field of the same name.
 */
fun MeetingParticipantJson.toMeetingParticipant(): MeetingParticipant {
    // Status and type are passed as they arrive, with no enum or model conversion.
    return MeetingParticipant(
        uid = uid,
        meetingUid = meetingUid,
        status = status,
        firstName = firstName,
        lastName = lastName,
        company = company,
        email = email,
        autodeskId = autodeskId,
        type = type,
        createdAt = createdAt,
        createdBy = createdBy,
        updatedAt = updatedAt,
        updatedBy = updatedBy
    )
}
