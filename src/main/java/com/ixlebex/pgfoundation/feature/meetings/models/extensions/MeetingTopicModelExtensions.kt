/*
 * Converts a MeetingTopicModel back into the MeetingTopic domain object, copying all eight
 * constructor arguments by name with no conversion.
 */
package com.ixlebex.pgfoundation.feature.meetings.models.extensions

import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingTopicModel
import com.ixlebex.pgfoundation.feature.meetings.project.MeetingTopic

fun MeetingTopicModel.toMeetingTopic(): MeetingTopic {
    return MeetingTopic(
        uid = uid,
        meetingId = meetingId,
        orderIndex = orderIndex,
        name = name,
        createdAt = createdAt,
        createdBy = createdBy,
        updatedAt = updatedAt,
        updatedBy = updatedBy
    )
}
