package com.ixlebex.pgfoundation.feature.meetings.models.extensions

import com.ixlebex.pgfoundation.feature.meetings.project.MeetingItem
import com.ixlebex.pgfoundation.wire_internal.models.meeting.MeetingItemJson

/**
 * Copies every item field. Only description is renamed, to message, and notes, note taker and
 * audit fields are kept.
 */
fun MeetingItemJson.toMeetingItem(): MeetingItem {
    return MeetingItem(
        uid = uid,
        topicId = topicId,
        orderIndex = orderIndex,
        message = description,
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
