/*
 * Builds a ScheduleActivityComment from its wire JSON, copying uid, activity and schedule ids,
 * body, author and creation time positionally in constructor order.
 */
package com.ixlebex.pgfoundation.models.extensions

import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleActivityComment
import com.ixlebex.pgfoundation.wire_internal.models.schedule.ScheduleActivityComnmentJson

fun ScheduleActivityComnmentJson.convertToScheduleActivityComment(): ScheduleActivityComment {
    return ScheduleActivityComment(
        uid,
        activityId,
        scheduleId,
        body,
        createdBy,
        createdAt
    )
}
