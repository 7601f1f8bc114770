/*
 * Turns a topic JSON record into either the MeetingTopic domain object or the MeetingTopicModel.
 * Both functions copy the same eight fields unchanged, so a new field must be added to each
 * function to reach both targets.
 */
package com.ixlebex.pgfoundation.feature.meetings.models.extensions

import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingTopicModel
import com.ixlebex.pgfoundation.feature.meetings.project.MeetingTopic
import com.ixlebex.pgfoundation.wire_internal.models.meeting.MeetingTopicJson

fun MeetingTopicJson.toMeetingTopic(): MeetingTopic {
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

/**
 * Does the same mapping as toMeetingTopic but produces the model type, and no field is renamed or
 * converted.
 */
fun MeetingTopicJson.toMeetingTopicModel(): MeetingTopicModel {
    return MeetingTopicModel(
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
