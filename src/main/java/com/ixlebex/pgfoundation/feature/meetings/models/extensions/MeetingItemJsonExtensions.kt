package com.ixlebex.pgfoundation.feature.meetings.models.extensions

import com.ixlebex.pgfoundation.feature.meetings.project.MeetingItem
import com.ixlebex.pgfoundation.wire_internal.models.meeting.MeetingItemJson

/**
 * Copies every item field. Only topicId is renamed, to meetingTopicId, and notes, note taker and
 * audit fields are kept.
 */
fun MeetingItemJson.toMeetingItem(): MeetingItem {
    return MeetingItem(
        uid = uid,
        meetingTopicId = topicId,
        orderIndex = orderIndex,
        description = description,
        status = status,
        notes = notes,
        noteTaker = noteTaker,
        crossSeriesId = crossSeriesId,
        dueDate = dueDate,
        createdAt = createdAt,
        createdBy = createdBy,
        updatedAt = updatedAt,
        updatedBy = updatedBy,
        flagged = flagged
    )
}
