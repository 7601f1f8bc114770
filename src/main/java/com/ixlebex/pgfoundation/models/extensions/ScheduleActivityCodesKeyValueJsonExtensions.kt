/*
 * Builds a ScheduleActivityCodesKeyValue from its wire JSON, passing uid, schedule id, key, value
 * and value description positionally in constructor order.
 */
package com.ixlebex.pgfoundation.models.extensions

import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleActivityCodesKeyValue
import com.ixlebex.pgfoundation.wire_internal.models.schedule.ScheduleActivityCodesKeyValueJson

fun ScheduleActivityCodesKeyValueJson.convertToScheduleActivityCode(): ScheduleActivityCodesKeyValue {
    return ScheduleActivityCodesKeyValue(
        uid,
        scheduleId,
        key,
        value,
        valueDescription
    )
}
