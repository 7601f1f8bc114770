/*
 * Carries one schedule activity's identity, name, critical-path flag, progress, dates and type as
 * a single immutable value.
 */
package com.ixlebex.pgfoundation.feature.schedules.models

import com.ixlebex.pgfoundation.ScheduleActivityUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleActivityModelType

/**
 * Only uid, isCriticalPath, completionPercentage and uniqueId are non-null, so callers must handle
 * every other field being absent; four separate date pairs are kept: start/finish, planned,
 * actual, and startDate/endDate.
 */
data class ScheduleActivityLogModel(
    val uid: ScheduleActivityUid,
    val name: String?,
    val isCriticalPath: Boolean,
    val completionPercentage: Float,
    val start: AbsoluteDateTime?,
    val finish: AbsoluteDateTime?,
    val sequentialId: Long?,
    val plannedStart: AbsoluteDateTime?,
    val plannedFinish: AbsoluteDateTime?,
    val actualStart: AbsoluteDateTime?,
    val actualFinish: AbsoluteDateTime?,
    val wbsIdPath: List<String>?,
    val uniqueId: String,
    val startDate: AbsoluteDateTime?,
    val endDate: AbsoluteDateTime?,
    val type: ScheduleActivityModelType?
)
