/*
 * Holds one workplan task as a flat, immutable record: its identifiers, the plan and parent task
 * it points to along with their names, location and WBS references, classification, schedule
 * dates, assignment details and last-update info. Because it is a data class, equality, hashing
 * and copy take every property into account.
 */
package com.ixlebex.pgfoundation.feature.schedules.project

import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.ScheduleWorkplanPlanUid
import com.ixlebex.pgfoundation.ScheduleWorkplanTaskUid
import com.ixlebex.pgfoundation.ScheduleWorkplanWbsUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanTaskPriority
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanTaskStatus
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanTaskSubType
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanTaskType
import com.ixlebex.pgfoundation.domain.utility.DbEnum

/**
 * Only uid, planId, uniqueId, name, type, subType, status and isChildTask are non-null, and every
 * other property may be null. Type, subType, status and priority are wrapped in DbEnum rather than
 * held as the bare enum types.
 */
data class SelectAllTasksWithFilter(
    val uid: ScheduleWorkplanTaskUid,
    val planId: ScheduleWorkplanPlanUid,
    val planName: String?,
    val uniqueId: Long,
    val activityUniqueId: String?,
    val parentTaskId: ScheduleWorkplanTaskUid?,
    val parentTaskName: String?,
    val name: String,
    val description: String?,
    val type: DbEnum<ScheduleWorkplanTaskType>,
    val subType: DbEnum<ScheduleWorkplanTaskSubType>,
    val status: DbEnum<ScheduleWorkplanTaskStatus>,
    val priority: DbEnum<ScheduleWorkplanTaskPriority>?,
    val completionPercentage: Double?,
    val start: RelativeDate?,
    val finish: RelativeDate?,
    val duration: Long?,
    val locationId: GGLocationUid?,
    val wbsId: ScheduleWorkplanWbsUid?,
    val wbsFallbackName: String?,
    val assignedTo: String?,
    val company: String?,
    val role: String?,
    val crewSize: Int?,
    val updatedAt: AbsoluteDateTime?,
    val updatedBy: String?,
    val isChildTask: Boolean,
)
