/*
 * Maps a wire workplan plan onto the local plan record, one field at a time.
 */
package com.ixlebex.pgfoundation.models.extensions

import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleWorkplanPlan
import com.ixlebex.pgfoundation.utility.toDbEnum
import com.ixlebex.pgfoundation.wire_internal.models.schedule.ScheduleWorkplanPlanJson

/**
 * groupMembersRole and every permitted action pass through toDbEnum, while permittedAttributes is
 * copied as it is. An empty action list yields an empty list.
 */
fun ScheduleWorkplanPlanJson.convertToPlan() = ScheduleWorkplanPlan(
    uid = this.uid,
    projectId = this.projectId,
    scheduleId = this.scheduleId,
    name = this.name,
    groupMembersRole = this.groupMembersRole.toDbEnum(),
    createdAt = this.createdAt,
    createdBy = this.createdBy,
    updatedAt = this.updatedAt,
    updatedBy = this.updatedBy,
    permittedActions = this.permittedActions.map { it.toDbEnum() },
    permittedAttributes = this.permittedAttributes,
    syncVersion = this.syncVersion
)
