/*
 * Models a schedule workplan task as a sealed hierarchy with two data-class variants, a detailed
 * view and a log entry. Both take the thirteen shared task fields as overriding constructor
 * properties and forward them unchanged to the base constructor, so code holding the base type
 * reads identity, plan, name, status, progress, dates, WBS and company without knowing the
 * variant. Each variant then adds its own fields, and a `when` over the base type needs exactly
 * these two branches.
 */
package com.ixlebex.pgfoundation.feature.schedules.models

import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.ScheduleWorkplanPlanUid
import com.ixlebex.pgfoundation.ScheduleWorkplanTaskUid
import com.ixlebex.pgfoundation.ScheduleWorkplanWbsUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanPlanPermittedActions
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanTaskKind
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanTaskPriority
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanTaskStatus
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanTaskSubType
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanTaskType

/**
 * Because every shared property is `open` and overridden, reads through the base type resolve to
 * the subclass values. `equals`, `hashCode`, `toString` and `copy` come from each data class's own
 * constructor list, not from this constructor. A details model and a log model with identical
 * shared values are therefore never equal, since data-class equality also requires the same class.
 */
sealed class ScheduleWorkplanTaskModel(
    open val uid: ScheduleWorkplanTaskUid,
    open val planId: ScheduleWorkplanPlanUid,
    open val planName: String?,
    open val uniqueId: Long,
    open val activityUniqueId: String?,
    open val parentTaskName: String?,
    open val name: String,
    open val status: ScheduleWorkplanTaskStatus?,
    open val completionPercentage: Float?,
    open val start: RelativeDate?,
    open val finish: RelativeDate?,
    open val wbsId: ScheduleWorkplanWbsUid?,
    open val company: String?
) {
    /**
     * Has 33 properties, the most complete variant. Beyond the log fields it carries the parent
     * task's assignee, company and role, a non-null creation time and author, and the list of
     * permitted plan actions. `copy` keeps the base view in step with the change, because the
     * shared getters are overridden. For example, `copy(status = x)` makes `(model as
     * ScheduleWorkplanTaskModel).status` return `x`.
     */
    data class ScheduleWorkplanTaskDetailsModel(
        override val uid: ScheduleWorkplanTaskUid,
        override val planId: ScheduleWorkplanPlanUid,
        override val planName: String?,
        override val uniqueId: Long,
        override val activityUniqueId: String?,
        val parentTaskId: ScheduleWorkplanTaskUid?,
        override val parentTaskName: String?,
        override val name: String,
        val description: String?,
        val type: ScheduleWorkplanTaskType,
        val subType: ScheduleWorkplanTaskSubType?,
        val kind: ScheduleWorkplanTaskKind,
        override val status: ScheduleWorkplanTaskStatus?,
        val priority: ScheduleWorkplanTaskPriority?,
        override val completionPercentage: Float?,
        override val start: RelativeDate?,
        override val finish: RelativeDate?,
        val duration: Long?,
        val locationId: GGLocationUid?,
        override val wbsId: ScheduleWorkplanWbsUid?,
        val wbsFallbackName: String?,
        val assignedTo: String?,
        override val company: String?,
        val role: String?,
        val parentAssignedTo: String?,
        val parentCompany: String?,
        val parentRole: String?,
        val crewSize: Int?,
        val createdAt: AbsoluteDateTime,
        val createdBy: String,
        val updatedAt: AbsoluteDateTime?,
        val updatedBy: String?,
        val permittedActions: List<ScheduleWorkplanPlanPermittedActions>
    ) : ScheduleWorkplanTaskModel(
        uid = uid,
        planId = planId,
        planName = planName,
        uniqueId = uniqueId,
        activityUniqueId = activityUniqueId,
        parentTaskName = parentTaskName,
        name = name,
        status = status,
        completionPercentage = completionPercentage,
        start = start,
        finish = finish,
        wbsId = wbsId,
        company = company
    )

    /**
     * Has 27 properties, the details set minus the three parent-assignment fields, `createdAt`,
     * `createdBy` and `permittedActions`. Only the update time and author are kept, and both may
     * be null.
     */
    data class ScheduleWorkplanTaskLogModel(
        override val uid: ScheduleWorkplanTaskUid,
        override val planId: ScheduleWorkplanPlanUid,
        override val planName: String?,
        override val uniqueId: Long,
        override val activityUniqueId: String?,
        val parentTaskId: ScheduleWorkplanTaskUid?,
        override val parentTaskName: String?,
        override val name: String,
        val description: String?,
        val type: ScheduleWorkplanTaskType,
        val subType: ScheduleWorkplanTaskSubType?,
        val kind: ScheduleWorkplanTaskKind,
        override val status: ScheduleWorkplanTaskStatus?,
        val priority: ScheduleWorkplanTaskPriority?,
        override val completionPercentage: Float?,
        override val start: RelativeDate?,
        override val finish: RelativeDate?,
        val duration: Long?,
        val locationId: GGLocationUid?,
        override val wbsId: ScheduleWorkplanWbsUid?,
        val wbsFallbackName: String?,
        val assignedTo: String?,
        override val company: String?,
        val role: String?,
        val crewSize: Int?,
        val updatedAt: AbsoluteDateTime?,
        val updatedBy: String?
    ) : ScheduleWorkplanTaskModel(
        uid = uid,
        planId = planId,
        planName = planName,
        uniqueId = uniqueId,
        activityUniqueId = activityUniqueId,
        parentTaskName = parentTaskName,
        name = name,
        status = status,
        completionPercentage = completionPercentage,
        start = start,
        finish = finish,
        wbsId = wbsId,
        company = company
    )
}
