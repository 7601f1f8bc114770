/*
 * Holds one schedule activity as an immutable value: identifiers, project link, WBS placement,
 * type, name, progress, several start and finish dates, durations and slack in days, and linked
 * activity-code identifiers. Nullable fields carry an absent value as null, not a default, so
 * callers must check them before use.
 */
package com.ixlebex.pgfoundation.feature.schedules.models

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.ScheduleActivityCodeUid
import com.ixlebex.pgfoundation.ScheduleActivityUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleActivityModelType

/**
 * As a data class, equality, hashCode and copy use every constructor field, and no field is
 * validated.
 */
data class ScheduleActivityModel(

    val uid: ScheduleActivityUid,

    val scheduleId: String,

    val sequentialId: Long?,

    val uniqueId: String,

    val parentId: String?,

    val projectId: ProjectUid,

    val isWbs: Boolean,

    val wbsCode: String?,

    val type: ScheduleActivityModelType?,

    val name: String?,

    val isCriticalPath: Boolean,

    val completionPercentage: Float,

    val plannedStart: AbsoluteDateTime?,

    val plannedFinish: AbsoluteDateTime?,

    val actualStart: AbsoluteDateTime?,

    val actualFinish: AbsoluteDateTime?,

    val durationDays: Float?,

    val actualDurationDays: Float?,

    val remainingDurationDays: Float?,

    val freeSlackDays: Float?,

    val totalSlackDays: Float?,

    val start: AbsoluteDateTime?,

    val finish: AbsoluteDateTime?,

    val wbsIdPath: List<String>?,

    val fileActivityId: String?,

    val startDate: AbsoluteDateTime?,

    val endDate: AbsoluteDateTime?,

    val activityCodes: List<ScheduleActivityCodeUid>?

)
