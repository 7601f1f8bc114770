/*
 * Represents one key and value pair of activity codes within a schedule; only its uid passes
 * through a string column adapter.
 */
package com.ixlebex.pgfoundation.feature.schedules.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.ScheduleActivityCodeUid

data class ScheduleActivityCodesKeyValue (
    val uid: ScheduleActivityCodeUid,
    val scheduleId: String,
    val key: String,
    val value_: String,
    val valueDescription: String?
) {
    class Adapter(
        val uidAdapter: ColumnAdapter<ScheduleActivityCodeUid, String>,
    )
}
