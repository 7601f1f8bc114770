/*
 * Holds one schedule activity's fields as an immutable value: identifiers, progress, a WBS path, a
 * type enum and several optional date-time pairs.
 */
package com.ixlebex.pgfoundation.feature.schedules.project

import com.ixlebex.pgfoundation.ScheduleActivityUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleActivityModelType
import com.ixlebex.pgfoundation.domain.utility.DbEnum

/**
 * As a data class, equals, hashCode and copy cover all sixteen properties; uid, uniqueId,
 * isCriticalPath, completionPercentage and type are never null.
 */
data class SelectAllActvitiesPaginatedWithSearch(
    val uid: ScheduleActivityUid,
    val name: String?,
    val start: AbsoluteDateTime?,
    val finish: AbsoluteDateTime?,
    val isCriticalPath: Boolean,
    val completionPercentage: Float,
    val sequentialId: Long?,
    val plannedStart: AbsoluteDateTime?,
    val plannedFinish: AbsoluteDateTime?,
    val actualStart: AbsoluteDateTime?,
    val actualFinish: AbsoluteDateTime?,
    val wbsPath: List<String>?,
    val uniqueId: String,
    val startDate: AbsoluteDateTime?,
    val endDate: AbsoluteDateTime?,
    val type: DbEnum<ScheduleActivityModelType>
)
