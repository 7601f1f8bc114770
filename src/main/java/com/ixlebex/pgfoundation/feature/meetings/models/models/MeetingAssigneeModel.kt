/*
 * Links one meeting item to one meeting participant by their ids, with a creation time and an
 * optional update time.
 */
package com.ixlebex.pgfoundation.feature.meetings.models.models

import com.ixlebex.pgfoundation.MeetingAssigneeUid
import com.ixlebex.pgfoundation.MeetingItemUid
import com.ixlebex.pgfoundation.MeetingParticipantUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

data class MeetingAssigneeModel(
    val uid: MeetingAssigneeUid,
    val itemId: MeetingItemUid,
    val participantId: MeetingParticipantUid,
    val createdAt: AbsoluteDateTime,
    val updatedAt: AbsoluteDateTime?
)
