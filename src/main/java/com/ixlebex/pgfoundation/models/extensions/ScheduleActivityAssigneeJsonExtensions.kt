/*
 * Builds a ScheduleActivityAssignee from its wire JSON by passing uid, activity id, name and type
 * positionally, so their order must match the constructor's parameters.
 */
package com.ixlebex.pgfoundation.models.extensions

import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleActivityAssignee
import com.ixlebex.pgfoundation.wire_internal.models.schedule.ScheduleActivityAssigneeJson

fun ScheduleActivityAssigneeJson.convertToScheduleActivityAssignee(): ScheduleActivityAssignee {
    return ScheduleActivityAssignee(
        uid,
        activityId,
        name,
        type
    )
}
