/*
 * Bundles a workplan plan uid and name with an optional last-update time, updater and schedule
 * name.
 */
package com.ixlebex.pgfoundation.feature.schedules.project

import com.ixlebex.pgfoundation.ScheduleWorkplanPlanUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

data class PlanLog(
    val uid: ScheduleWorkplanPlanUid,
    val name: String,
    val updatedAt: AbsoluteDateTime?,
    val updatedBy: String?,
    val scheduleName: String?
)
