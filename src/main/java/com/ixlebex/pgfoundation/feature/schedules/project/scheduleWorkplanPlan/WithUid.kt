/*
 * Carries one workplan plan record as an immutable value, tying it to a project and optionally a
 * schedule, with audit stamps, permission lists and a sync version.
 */
package com.ixlebex.pgfoundation.feature.schedules.project.scheduleWorkplanPlan

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.ScheduleUid
import com.ixlebex.pgfoundation.ScheduleWorkplanPlanUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanGroupMemberRole
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanPlanPermittedActions
import com.ixlebex.pgfoundation.domain.utility.DbEnum

/**
 * Data-class equality compares every property, lists included, so two records that differ only in
 * syncVersion or in the order of their permissions are unequal.
 */
data class WithUid(
    val uid: ScheduleWorkplanPlanUid,
    val projectId: ProjectUid,
    val scheduleId: ScheduleUid?,
    val name: String,
    val groupMembersRole: DbEnum<ScheduleWorkplanGroupMemberRole>,
    val createdAt: AbsoluteDateTime,
    val createdBy: String,
    val updatedAt: AbsoluteDateTime?,
    val updatedBy: String?,
    val permittedActions: List<DbEnum<ScheduleWorkplanPlanPermittedActions>>,
    val permittedAttributes: List<String>,
    val syncVersion: Long,
    val scheduleName: String?,
)
