/*
 * Holds one flat, immutable record that pairs a schedule suggestion log entry, keyed by a
 * ScheduleSuggestionLogUid, with the fields of a suggestion status, keyed by a
 * ScheduleSuggestionStatusUid and typed by a DbEnum of ScheduleSuggestionStatusType. It has no
 * behaviour beyond what a Kotlin data class generates.
 */
package com.ixlebex.pgfoundation.feature.schedules.project

import com.ixlebex.pgfoundation.ScheduleSuggestionLogUid
import com.ixlebex.pgfoundation.ScheduleSuggestionStatusUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleSuggestionStatusType
import com.ixlebex.pgfoundation.domain.utility.DbEnum

/**
 * The generated equals, hashCode and copy cover every constructor field, so two instances are
 * equal only when all forty values match, including nulls. Each schedule value appears as a pair
 * with Before and After suffixes, and either side may be null independently.
 */
data class SelectAll(
    val uid: ScheduleSuggestionLogUid,
    val activityId: String,
    val activityUniqueId: String,
    val revisionId: String,
    val statusId: String,
    val notes: String?,
    val scheduleId: String,
    val costImpact: Boolean?,
    val isDelay: Boolean?,
    val isActivityUpdated: Boolean?,
    val rootCauseId: String?,
    val scheduleDataDate: AbsoluteDateTime?,
    val createdAt: AbsoluteDateTime?,
    val createdBy: String?,
    val updatedAt: AbsoluteDateTime?,
    val updatedBy: String?,
    val activityWbsPath: List<String>?,
    val syncVersion: Long?,
    val startDateBefore: AbsoluteDateTime?,
    val startDateAfter: AbsoluteDateTime?,
    val endDateBefore: AbsoluteDateTime?,
    val endDateAfter: AbsoluteDateTime?,
    val actualStartDateBefore: AbsoluteDateTime?,
    val actualStartDateAfter: AbsoluteDateTime?,
    val actualEndDateBefore: AbsoluteDateTime?,
    val actualEndDateAfter: AbsoluteDateTime?,
    val completionPercentageBefore: Float?,
    val completionPercentageAfter: Float?,
    val durationBefore: Float?,
    val durationAfter: Float?,
    val remainingDurationBefore: Float?,
    val remainingDurationAfter: Float?,
    val statusUid: ScheduleSuggestionStatusUid,
    val statusType: DbEnum<ScheduleSuggestionStatusType>,
    val statusNotes: String?,
    val statusCreatedAt: AbsoluteDateTime?,
    val statusCreatedBy: String?,
    val statusUpdatedAt: AbsoluteDateTime?,
    val statusUpdatedBy: String?
)
