/*
 * Holds one flat, immutable row that joins a schedule suggestion log entry with a status entry,
 * with no behaviour beyond the equals, hashCode, toString, copy and componentN functions that a
 * Kotlin data class generates.
 */
package com.ixlebex.pgfoundation.feature.schedules.project

import com.ixlebex.pgfoundation.ScheduleSuggestionLogUid
import com.ixlebex.pgfoundation.ScheduleSuggestionStatusUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleSuggestionStatusType
import com.ixlebex.pgfoundation.domain.utility.DbEnum

/**
 * Start, end, actual start and actual end dates, completion percentage, duration and remaining
 * duration each come as a nullable before/after pair, so either side may be absent. Fields
 * prefixed with status belong to the status entry and are separate from the log's own statusId
 * string and its created/updated fields. Equality compares every field, so two rows that differ
 * only in syncVersion are unequal.
 */
data class WithActivityUid(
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
