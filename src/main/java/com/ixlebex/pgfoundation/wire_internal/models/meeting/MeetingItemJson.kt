/*
 * Holds one meeting item as exchanged in JSON, tied to a topic through topicId, with its
 * description, status, optional notes and due date, and who created or last updated it.
 */
package com.ixlebex.pgfoundation.wire_internal.models.meeting

import com.ixlebex.pgfoundation.MeetingItemUid
import com.ixlebex.pgfoundation.MeetingTopicUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The uid property is read and written under the JSON key "id", and every timestamp goes through
 * ISO8601DateTimeSerializer. Fields with a null default may be absent from input, while fields
 * without a default must be present.
 */
@Serializable
data class MeetingItemJson(
    @SerialName("id")
    val uid: MeetingItemUid,
    val topicId: MeetingTopicUid,
    val orderIndex: Long,
    val description: String,
    val status: String,
    val notes: String? = null,
    val noteTaker: String? = null,
    val crossSeriesId: String? = null,
    @Serializable(ISO8601DateTimeSerializer::class)
    val dueDate: AbsoluteDateTime? = null,
    @Serializable(ISO8601DateTimeSerializer::class)
    val createdAt: AbsoluteDateTime,
    val createdBy: String,
    @Serializable(ISO8601DateTimeSerializer::class)
    val updatedAt: AbsoluteDateTime? = null,
    val updatedBy: String? = null,
    val flagged: Boolean,
)
