/*
 * Serializable wire shape of one meeting topic, linking it to its meeting and carrying its order,
 * name and who created or updated it and when.
 */
package com.ixlebex.pgfoundation.wire_internal.models.meeting

import com.ixlebex.pgfoundation.MeetingTopicUid
import com.ixlebex.pgfoundation.MeetingUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Suppress("ConstructorParameterNaming")
@Serializable
data class MeetingTopicJson(
    @SerialName("id")
    val uid: MeetingTopicUid,
    val meetingId: MeetingUid,
    val orderIndex: Long,
    val name: String,

    @Serializable(with = ISO8601DateTimeSerializer::class)
    val createdAt: AbsoluteDateTime,
    val createdBy: String,
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val updatedAt: AbsoluteDateTime? = null,
    val updatedBy: String? = null,
)
