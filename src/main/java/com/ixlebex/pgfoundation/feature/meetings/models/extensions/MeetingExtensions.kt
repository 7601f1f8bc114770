/*
 * Builds a MeetingItemCreatable from either a create model or an existing item model, so both
 * sources yield the same creatable value.
 */
package com.ixlebex.pgfoundation.feature.meetings.models.extensions

import com.ixlebex.pgfoundation.feature.meetings.models.models.CreateMeetingItemModel
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingItemCreatable
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingItemModel

/**
 * Field-for-field copy.
 */
fun CreateMeetingItemModel.toCreatableModel() = MeetingItemCreatable(
    uid = uid,
    topicId = topicId,
    description = description,
    orderIndex = orderIndex,
    status = status,
    dueDate = dueDate,
    flagged = flagged
)

/**
 * Message can be null here, and a null message becomes an empty description; the other six fields
 * copy across unchanged.
 */
fun MeetingItemModel.toCreatableModel() = MeetingItemCreatable(
    uid = uid,
    topicId = topicId,
    description = message ?: "",
    orderIndex = orderIndex,
    status = status,
    dueDate = dueDate,
    flagged = flagged
)
