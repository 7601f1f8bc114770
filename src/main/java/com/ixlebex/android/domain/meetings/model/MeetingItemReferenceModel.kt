/*
 * Bundles a meeting model, a topic model and an item model into one immutable value, so the three
 * can be passed around together.
 */
package com.ixlebex.android.domain.meetings.model

import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingItemModel
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingModel
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingTopicModel

data class MeetingItemReferenceModel(
    val meetingModel: MeetingModel,
    val meetingTopicModel: MeetingTopicModel,
    val meetingItemModel: MeetingItemModel,
)
