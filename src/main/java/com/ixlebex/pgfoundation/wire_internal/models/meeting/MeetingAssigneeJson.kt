/*
 * Serializable wire model linking a meeting participant to a meeting item. Its own uid goes under
 * the key "id", and both timestamps are encoded and decoded through ISO8601DateTimeSerializer.
 */
package com.ixlebex.pgfoundation.wire_internal.models.meeting

import com.ixlebex.pgfoundation.MeetingAssigneeUid
import com.ixlebex.pgfoundation.MeetingItemUid
import com.ixlebex.pgfoundation.MeetingParticipantUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because updatedAt has a default of null, input that omits it still decodes, with updatedAt set
 * to null; createdAt must always be present.
 */
@Serializable
data class MeetingAssigneeJson(
    @SerialName("id") val uid: MeetingAssigneeUid,
    val itemId: MeetingItemUid,
    val participantId: MeetingParticipantUid,
    @Serializable(ISO8601DateTimeSerializer::class) val createdAt: AbsoluteDateTime,
    @Serializable(ISO8601DateTimeSerializer::class) val updatedAt: AbsoluteDateTime? = null
)
