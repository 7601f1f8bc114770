package com.ixlebex.pgfoundation.feature.meetings.models.models

import com.ixlebex.pgfoundation.MeetingParticipantUid
import com.ixlebex.pgfoundation.MeetingUid

/**
 * Model object that contains all the necessary fields to delete a Participant.
 */
data class DeleteParticipantModel(
    val uid: MeetingParticipantUid,
    val meetingId: MeetingUid,
    val isNoneMember: Boolean,
)
