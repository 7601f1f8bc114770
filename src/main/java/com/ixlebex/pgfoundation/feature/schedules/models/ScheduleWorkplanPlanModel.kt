/*
 * Immutable snapshot of a workplan plan inside a project, holding its name, creation and update
 * stamps, an optional schedule link and the actions and attributes permitted on it. Data class
 * equality and copy cover every field, syncVersion included.
 */
package com.ixlebex.pgfoundation.feature.schedules.models

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.ScheduleUid
import com.ixlebex.pgfoundation.ScheduleWorkplanPlanUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanGroupMemberRole
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanPlanPermittedActions
import com.ixlebex.pgfoundation.domain.utility.DbEnum

/**
 * The role and permitted actions are held as DbEnum wrappers rather than as bare enums. createdAt
 * and createdBy are always set, while the update pair is nullable.
 */
data class ScheduleWorkplanPlanModel(
    val uid: ScheduleWorkplanPlanUid,
    val projectId: ProjectUid,
    val scheduleId: ScheduleUid?,
    val scheduleName: String?, // Storing schedule name that is associated with the workplan plan
    val name: String,
    val groupMembersRole: DbEnum<ScheduleWorkplanGroupMemberRole>,
    val createdAt: AbsoluteDateTime,
    val createdBy: String,
    val updatedAt: AbsoluteDateTime?,
    val updatedBy: String?,
    val permittedActions: List<DbEnum<ScheduleWorkplanPlanPermittedActions>>,
    val permittedAttributes: List<String>,
    val syncVersion: Long
)
