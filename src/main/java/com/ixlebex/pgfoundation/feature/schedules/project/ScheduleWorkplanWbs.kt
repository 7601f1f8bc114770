/*
 * A ScheduleWorkplanWbs table row: its uid, an optional parentUid pointing at another row, a name
 * and an integer childOrdinal.
 */
package com.ixlebex.pgfoundation.feature.schedules.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.ScheduleWorkplanWbsUid

data class ScheduleWorkplanWbs(
    val uid: ScheduleWorkplanWbsUid,
    val parentUid: ScheduleWorkplanWbsUid?,
    val name: String,
    val childOrdinal: Int,
) {
    /**
     * Column converters used by ScheduleWorkplanWbsQueries: uid and parentUid are stored as text,
     * and childOrdinal as a Long.
     */
    class Adapter(
        val uidAdapter: ColumnAdapter<ScheduleWorkplanWbsUid, String>,
        val parentUidAdapter: ColumnAdapter<ScheduleWorkplanWbsUid, String>,
        val childOrdinalAdapter: ColumnAdapter<Int, Long>,
    )
}
