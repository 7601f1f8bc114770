/*
 * Immutable record of one topic in a meeting, ordered by orderIndex, with required creation fields
 * and nullable update fields.
 */
package com.ixlebex.pgfoundation.feature.meetings.models.models

import com.ixlebex.pgfoundation.MeetingTopicUid
import com.ixlebex.pgfoundation.MeetingUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

data class MeetingTopicModel(
    val uid: MeetingTopicUid,
    val meetingId: MeetingUid,
    val orderIndex: Long,
    val name: String,
    val createdAt: AbsoluteDateTime,
    val createdBy: String,
    val updatedAt: AbsoluteDateTime?,
    val updatedBy: String?
)
