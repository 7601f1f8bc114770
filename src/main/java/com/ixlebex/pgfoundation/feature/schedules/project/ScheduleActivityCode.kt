/*
 * Represents the code record of one schedule activity; its uid, value list and deletion time are
 * stored as strings through SQLDelight column adapters.
 */
package com.ixlebex.pgfoundation.feature.schedules.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.ScheduleActivityCodeUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

data class ScheduleActivityCode (
    val uid: ScheduleActivityCodeUid,
    val activityId: String,
    val scheduleId: String,
    val name: String?,
    val valuesList: List<String>?,
    val deleted_at: AbsoluteDateTime?,
    val valueString: String?

) {
    /**
     * Each adapter turns its column's Kotlin value into a String for storage and back when read.
     */
    class Adapter(
        val uidAdapter: ColumnAdapter<ScheduleActivityCodeUid, String>,
        val valuesListAdapter: ColumnAdapter<List<String>, String>,
        val deleted_atAdapter: ColumnAdapter<AbsoluteDateTime, String>,
    )
}
