/*
 * Carries the fields of a new meeting item as a serializable payload and, through CreatableModel,
 * exposes its id and a locally built MeetingItem. Only the constructor properties are serialized,
 * with uid written as "id" and dueDate as an ISO 8601 string. The two derived properties are
 * transient, so they stay out of the payload.
 */
package com.ixlebex.pgfoundation.feature.meetings.models.models

import com.ixlebex.pgfoundation.MeetingItemUid
import com.ixlebex.pgfoundation.MeetingTopicUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.feature.meetings.project.MeetingItem
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.CreatableModel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
class MeetingItemCreatable (
    @SerialName("id")
    val uid: MeetingItemUid,
    val topicId: MeetingTopicUid,
    val description: String,
    val orderIndex: Long,
    val status: MeetingItemStatus?,
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val dueDate: AbsoluteDateTime?,
    val flagged: Boolean
) : CreatableModel<MeetingItem, MeetingItemUid> {
    /**
     * Always equals uid; being transient with an initializer, decoding recomputes it from uid
     * rather than reading it from the input.
     */
    @Transient
    override val modelIdentifier: MeetingItemUid = uid

    /**
     * Built once at construction, so createdAt is when this object was made; a null status becomes
     * "open" and createdBy is empty.
     */
    @Transient
    override val model: MeetingItem = MeetingItem(
        uid = uid,
        topicId = topicId,
        orderIndex = orderIndex,
        message = description,
        status = status?.value ?: "open",
        notes = null,
        noteTaker = null,
        crossSeriesId = null,
        dueDate = dueDate,
        createdAt = AbsoluteDateTime.now(),
        createdBy = "",
        updatedAt = null,
        updatedBy = null,
        flagged = flagged
    )
}
