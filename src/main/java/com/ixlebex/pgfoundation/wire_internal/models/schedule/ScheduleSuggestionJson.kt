/*
 * Carries one schedule suggestion record between the program and its JSON form through
 * kotlinx.serialization, with date fields read and written as ISO 8601 text.
 */
package com.ixlebex.pgfoundation.wire_internal.models.schedule

import com.ixlebex.pgfoundation.ScheduleSuggestionLogUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.domain.models.schedule.ScheduleSuggestionAttributes
import com.ixlebex.pgfoundation.domain.models.schedule.ScheduleSuggestionStatus
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key "id" fills uid. When the input omits a field that has a default, the default is
 * used: createdAt becomes the time of decoding, createdBy and updatedBy become empty strings,
 * activityWbsPath becomes an empty list, and the other dates become null. syncVersion is the only
 * field declared var.
 */
@Serializable
data class ScheduleSuggestionJson(
    @SerialName("id") val uid: ScheduleSuggestionLogUid,
    val activityId: String,
    val activityUniqueId: String,
    val revisionId: String,
    val status: ScheduleSuggestionStatus,
    val notes: String?,
    val scheduleId: String,
    val costImpact: Boolean?,
    val isDelay: Boolean?,
    val isActivityUpdated: Boolean?,
    val rootCauseId: String?,
    val attributes: ScheduleSuggestionAttributes,
    @Serializable(with = ISO8601DateTimeSerializer::class) val scheduleDataDate: AbsoluteDateTime? = null,
    @Serializable(with = ISO8601DateTimeSerializer::class) val createdAt: AbsoluteDateTime = AbsoluteDateTime.now(),
    val createdBy: String = "",
    @Serializable(with = ISO8601DateTimeSerializer::class) val updatedAt: AbsoluteDateTime? = null,
    val updatedBy: String = "",
    var syncVersion: Long?,
    val activityWbsPath: List<String> = emptyList(),
)
