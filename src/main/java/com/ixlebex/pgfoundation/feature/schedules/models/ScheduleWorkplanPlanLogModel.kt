package com.ixlebex.pgfoundation.feature.schedules.models

import com.ixlebex.pgfoundation.ScheduleWorkplanPlanUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Shares uid and name with the plan model; the update fields and scheduleName may be null.
 */
data class ScheduleWorkplanPlanLogModel(
    val uid: ScheduleWorkplanPlanUid,
    val name: String,
    val updatedAt: AbsoluteDateTime?,
    val updatedBy: String?,
    val scheduleName: String?, // Storing schedule name that is associated with the workplan plan
)
