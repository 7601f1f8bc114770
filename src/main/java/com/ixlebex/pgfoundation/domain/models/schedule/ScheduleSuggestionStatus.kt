/*
 * Serializable record of one schedule suggestion's status, with optional notes and audit fields
 * whose timestamps go through an ISO 8601 serializer, plus a derived open flag.
 */
package com.ixlebex.pgfoundation.domain.models.schedule

import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleSuggestionStatusType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class ScheduleSuggestionStatus(
    @SerialName("id")
    val uid: String,
    val status: ScheduleSuggestionStatusType,
    val notes: String?,
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val createdAt: AbsoluteDateTime? = null,
    val createdBy: String?,
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val updatedAt: AbsoluteDateTime? = null,
    val updatedBy: String?,
) {
    /**
     * Computed on each access and, lacking a backing field, left out of serialization; the
     * exhaustive when forces a decision here whenever a status type is added.
     */
    val isOpen: Boolean
        get() = when (status) {
            // UNKNOWN is treated as still open, the same as IN_REVIEW.
            ScheduleSuggestionStatusType.IN_REVIEW, ScheduleSuggestionStatusType.UNKNOWN -> true
            ScheduleSuggestionStatusType.MITIGATED, ScheduleSuggestionStatusType.APPROVED -> false
        }
}
