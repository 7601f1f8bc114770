package com.ixlebex.pgfoundation.feature.meetings.models.extensions

import com.ixlebex.pgfoundation.feature.meetings.models.models.CreateMeetingItemModel
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingItemCreatable
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingItemModel

/**
 * Field-for-field copy, except that topicId is passed as meetingTopicId.
 */
fun CreateMeetingItemModel.toCreatableModel() = MeetingItemCreatable(
    uid = uid,
    meetingTopicId = topicId,
    description = description,
    orderIndex = orderIndex,
    status = status,
    dueDate = dueDate,
    flagged = flagged
)

/**
 * A null message becomes an empty description, so the creatable never carries null text.
 */
fun MeetingItemModel.toCreatableModel() = MeetingItemCreatable(
    uid = uid,
    meetingTopicId = topicId,
    description = message ?: "",
    orderIndex = orderIndex,
    status = status,
    dueDate = dueDate,
    flagged = flagged
)
