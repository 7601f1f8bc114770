/*
 * Maps ScheduleActivityUid to a SQLDelight text column, and encode(decode(s)) returns s unchanged.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

object ScheduleActivityUidAdapter : ColumnAdapter<ScheduleActivityUid, String> {
    override fun decode(databaseValue: String) = ScheduleActivityUid(databaseValue)
    override fun encode(value: ScheduleActivityUid) = value.uidString
}
