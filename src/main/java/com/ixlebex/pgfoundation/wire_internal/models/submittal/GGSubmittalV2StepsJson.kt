/*
 * Maps one submittal step record to and from JSON with kotlinx.serialization, reading the wire key
 * "id" into uid, dueDate as an ISO 8601 date and each of the four timestamps as an ISO 8601
 * date-time.
 */
package com.ixlebex.pgfoundation.wire_internal.models.submittal

import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.GGSubmittalStepUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateSerializer
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Nullable fields have no defaults, so by default decoding needs their keys present, though null
 * values pass; status is a plain String, so decoding accepts any value.
 */
@Serializable
data class GGSubmittalV2StepsJson(
    @SerialName("id")
    val uid: GGSubmittalStepUid,
    val itemId: GGSubmittalItemUid,
    val status: String,
    val stepNumber: Int,
    val daysToRespond: Int?,
    @Serializable(with = ISO8601DateSerializer::class) val dueDate: RelativeDate?,
    @Serializable(with = ISO8601DateTimeSerializer::class) val createdAt: AbsoluteDateTime,
    val createdBy: String,
    @Serializable(with = ISO8601DateTimeSerializer::class) val updatedAt: AbsoluteDateTime,
    val updatedBy: String,
    @Serializable(with = ISO8601DateTimeSerializer::class) val startedAt: AbsoluteDateTime?,
    @Serializable(with = ISO8601DateTimeSerializer::class) val completedAt: AbsoluteDateTime?
)
