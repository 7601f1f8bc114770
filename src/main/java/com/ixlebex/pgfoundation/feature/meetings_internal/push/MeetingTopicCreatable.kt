package com.ixlebex.pgfoundation.feature.meetings_internal.push

import com.ixlebex.pgfoundation.MeetingTopicUid
import com.ixlebex.pgfoundation.MeetingUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.feature.meetings.project.MeetingTopic
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.CreatableModel

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
internal class MeetingTopicCreatable(
    val uid: MeetingTopicUid,
    val meetingId: MeetingUid,
    val name: String
) : CreatableModel<MeetingTopic, MeetingTopicUid> {
    /**
     * Not serialized: rebuilt whenever this object is constructed or deserialized, so createdAt
     * is that moment, not when the topic was first queued. orderIndex starts at zero.
     */
    @Transient
    override val model = MeetingTopic(
        uid = uid,
        meetingId = meetingId,
        orderIndex = 0L,
        name = name,
        createdAt = AbsoluteDateTime.now(),
        createdBy = "",
        updatedAt = null,
        updatedBy = null
    )

    @Transient
    override val modelIdentifier = uid
}
