package com.ixlebex.pgfoundation.feature.meetings.models.models

import com.ixlebex.pgfoundation.MeetingItemUid
import com.ixlebex.pgfoundation.MeetingTopicUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import kotlinx.serialization.Serializable

/**
 * Model object that contains all the necessary fields to create a MeetingItem.
 */
data class CreateMeetingItemModel(
    val uid: MeetingItemUid = MeetingItemUid(),
    val topicId: MeetingTopicUid = MeetingTopicUid(),
    val description: String = "",
    val orderIndex: Long,
    val status: MeetingItemStatus = MeetingItemStatus.OPEN,
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val dueDate: AbsoluteDateTime? = null,
    val flagged: Boolean,
)
