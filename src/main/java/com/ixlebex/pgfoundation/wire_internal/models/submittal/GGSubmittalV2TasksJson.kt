/*
 * Describes one submittal task as it is exchanged in JSON through kotlinx.serialization, linking
 * the task to its step and carrying its assignment, its response and its lifecycle timestamps.
 */
package com.ixlebex.pgfoundation.wire_internal.models.submittal

import com.ixlebex.pgfoundation.GGSubmittalStepUid
import com.ixlebex.pgfoundation.GGSubmittalTaskUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateSerializer
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The task uid travels under the JSON key "id"; stepDueDate uses the date-only ISO 8601
 * serializer, while the other timestamps use the date-time one. Only assignedToType (default "1")
 * and stepDaysToRespond (default null) may be left out; under default Json settings, every other
 * nullable key must still appear, even if its value is null.
 */
@Serializable
data class GGSubmittalV2TasksJson(
    @SerialName("id")
    val uid: GGSubmittalTaskUid,
    val stepId: GGSubmittalStepUid,
    val status: String,
    val assignedTo: String,
    val assignedToType: String = "1",
    val isRequired: Boolean,
    val stepDaysToRespond: Int? = null,
    @Serializable(ISO8601DateSerializer::class)
    val stepDueDate: RelativeDate?,
    val responseId: String?,
    val responseComment: String?,
    @Serializable(ISO8601DateTimeSerializer::class)
    val respondedAt: AbsoluteDateTime?,
    val respondedBy: String?,
    @Serializable(ISO8601DateTimeSerializer::class)
    val createdAt: AbsoluteDateTime,
    val createdBy: String,
    @Serializable(ISO8601DateTimeSerializer::class)
    val updatedAt: AbsoluteDateTime,
    val updatedBy: String,
    @Serializable(ISO8601DateTimeSerializer::class)
    val startedAt: AbsoluteDateTime?,
    @Serializable(ISO8601DateTimeSerializer::class)
    val completedAt: AbsoluteDateTime?,
    val completedBy: String?,
)
