/*
 * Holds the full detail of one workplan task as an immutable value: identifiers for the task, its
 * plan, parent, location and WBS, text fields, and type, subtype, status and priority wrapped in
 * DbEnum. It also holds dates, duration and completion, assignment data for the task and its
 * parent, audit stamps and permitted actions, with no behaviour beyond what a data class
 * generates.
 */
package com.ixlebex.pgfoundation.feature.schedules.project

import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.ScheduleWorkplanPlanUid
import com.ixlebex.pgfoundation.ScheduleWorkplanTaskUid
import com.ixlebex.pgfoundation.ScheduleWorkplanWbsUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanPlanPermittedActions
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanTaskPriority
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanTaskStatus
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanTaskSubType
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanTaskType
import com.ixlebex.pgfoundation.domain.utility.DbEnum

/**
 * Generated equals, hashCode and copy cover every constructor property, so two details with the
 * same uid differ if any audit stamp or permittedActions element differs. Only uid, planId,
 * uniqueId, name, type, subType, status, createdAt, createdBy and isChildTask are non-null.
 */
data class Schedule_workplan_task_detail(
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
    val parentAssignedTo: String?,
    val parentCompany: String?,
    val parentRole: String?,
    val crewSize: Int?,
    val createdAt: AbsoluteDateTime,
    val createdBy: String,
    val updatedAt: AbsoluteDateTime?,
    val updatedBy: String?,
    val permittedActions: List<DbEnum<ScheduleWorkplanPlanPermittedActions>>?,
    val isChildTask: Boolean
)
