package com.ixlebex.pgfoundation.feature.meetings.models.models

import com.ixlebex.pgfoundation.MeetingParticipantUid
import com.ixlebex.pgfoundation.MeetingUid

/**
 * Model object that contains all the necessary fields to create a Participant.
 */
data class CreateParticipant(
    val autodeskId: String,
    val uid: MeetingParticipantUid,
    val meetingId: MeetingUid,
    val status: MeetingParticipantStatus,
    val type: MeetingParticipantType,
    val isParticipant: Boolean,
)
