/*
 * Maps this identifier type to and from a String column for SQLDelight, storing uidString
 * unchanged and wrapping stored text back without validation.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

object ScheduleWorkplanWbsUidAdapter : ColumnAdapter<ScheduleWorkplanWbsUid, String> {

    override fun decode(databaseValue: String): ScheduleWorkplanWbsUid {
        return ScheduleWorkplanWbsUid(databaseValue)
    }

    override fun encode(value: ScheduleWorkplanWbsUid): String {
        return value.uidString
    }
}
