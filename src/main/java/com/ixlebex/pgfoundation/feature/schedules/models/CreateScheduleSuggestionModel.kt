/*
 * Carries the data for creating one schedule suggestion log entry as an immutable value. It holds
 * required identifiers for the schedule, activity and revision, plus optional paired before and
 * after values for an activity's start and end dates, actual dates, completion percentage,
 * duration and remaining duration, along with notes, flags and a WBS path.
 */
package com.ixlebex.pgfoundation.feature.schedules.models

import com.ixlebex.pgfoundation.ScheduleSuggestionLogUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Every field after revisionId defaults to null, so callers set only the values a suggestion
 * touches. uid and autodeskId have no default, so autodeskId must be passed explicitly even though
 * it may be null.
 */
data class CreateScheduleSuggestionModel(
    val uid: ScheduleSuggestionLogUid,
    val autodeskId: String?,
    val scheduleId: String,
    val activityId: String,
    val activityUniqueId: String,
    val revisionId: String,
    val notes: String? = null,
    val costImpact: Boolean? = null,
    val isDelay: Boolean? = null,
    val rootCauseId: String? = null,
    val startDateBefore: AbsoluteDateTime? = null,
    val startDateAfter: AbsoluteDateTime? = null,
    val actualStartDateBefore: AbsoluteDateTime? = null,
    val actualStartDateAfter: AbsoluteDateTime? = null,
    val endDateBefore: AbsoluteDateTime? = null,
    val endDateAfter: AbsoluteDateTime? = null,
    val actualEndDateBefore: AbsoluteDateTime? = null,
    val actualEndDateAfter: AbsoluteDateTime? = null,
    val completionPercentageBefore: Float? = null,
    val completionPercentageAfter: Float? = null,
    val durationBefore: Float? = null,
    val durationAfter: Float? = null,
    val remainingDurationBefore: Float? = null,
    val remainingDurationAfter: Float? = null,
    val activityWbsPath: List<String>? = null,
)
