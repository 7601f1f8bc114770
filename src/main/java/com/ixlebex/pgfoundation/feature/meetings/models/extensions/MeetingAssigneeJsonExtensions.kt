/*
 * Converts an assignee JSON record into a MeetingAssignee, copying uid, itemId, participantId,
 * createdAt and updatedAt under the same names.
 */
package com.ixlebex.pgfoundation.feature.meetings.models.extensions

import com.ixlebex.pgfoundation.feature.meetings.project.MeetingAssignee
import com.ixlebex.pgfoundation.wire_internal.models.meeting.MeetingAssigneeJson

fun MeetingAssigneeJson.toMeetingAssignee(): MeetingAssignee {
    return MeetingAssignee(
        uid = uid,
        itemId = itemId,
        participantId = participantId,
        createdAt = createdAt,
        updatedAt = updatedAt
    )
}
