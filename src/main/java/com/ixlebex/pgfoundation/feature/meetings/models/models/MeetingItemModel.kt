/*
 * Holds one meeting item as an immutable value that links it to a topic by uid and an order index,
 * with optional text, status, notes and update fields alongside required creation fields.
 */
package com.ixlebex.pgfoundation.feature.meetings.models.models

import com.ixlebex.pgfoundation.MeetingItemUid
import com.ixlebex.pgfoundation.MeetingTopicUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Only uid, topicId, orderIndex, createdAt, createdBy and flagged are required; every other field
 * is nullable, so an item can exist with no message, status or due date.
 */
data class MeetingItemModel(
    val uid: MeetingItemUid,
    val topicId: MeetingTopicUid,
    val orderIndex: Long,
    val message: String?,
    val status: MeetingItemStatus?,
    val notes: String?,
    val noteTaker: String?,
    val crossSeriesId: String?,
    val dueDate: AbsoluteDateTime?,
    val createdAt: AbsoluteDateTime,
    val createdBy: String,
    val updatedAt: AbsoluteDateTime?,
    val updatedBy: String?,
    val flagged: Boolean
)
