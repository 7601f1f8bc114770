/*
 * Carries one schedule activity's identity, dates, progress and WBS path as flat values, with its
 * kind wrapped in DbEnum.
 */
package com.ixlebex.pgfoundation.feature.schedules.project

import com.ixlebex.pgfoundation.ScheduleActivityUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleActivityModelType
import com.ixlebex.pgfoundation.domain.utility.DbEnum

/**
 * Every date field, plus name, sequentialId and wbsPath, is nullable, so readers must handle
 * absent values. The non-nullable fields are uid, uniqueId, isCriticalPath, completionPercentage
 * and type. As a data class, equality and copy cover all sixteen fields.
 */
data class SelectActivityLogModelWithUid(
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
