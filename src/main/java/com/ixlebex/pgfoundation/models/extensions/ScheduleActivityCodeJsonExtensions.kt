/*
 * Builds a ScheduleActivityCode from its wire JSON, passing fields positionally and adding the
 * first entry of valuesList as a final derived value.
 */
package com.ixlebex.pgfoundation.models.extensions

import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleActivityCode
import com.ixlebex.pgfoundation.wire_internal.models.schedule.ScheduleActivityCodeJson

fun ScheduleActivityCodeJson.convertToScheduleActivityCode(): ScheduleActivityCode {
    // A null valuesList gives null for that last value, but a present list must not be empty,
    // since first() throws on an empty list.
    return ScheduleActivityCode(
        uid,
        activityId,
        scheduleId,
        name,
        valuesList,
        deleted_at,
        valuesList?.first()
    )
}
