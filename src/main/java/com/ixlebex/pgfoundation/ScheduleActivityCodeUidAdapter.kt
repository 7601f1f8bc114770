/*
 * Lets SQLDelight keep a ScheduleActivityCodeUid in a text column: decode wraps the stored string,
 * and encode writes uidString back unchanged.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

object ScheduleActivityCodeUidAdapter : ColumnAdapter<ScheduleActivityCodeUid, String> {
    override fun decode(databaseValue: String) = ScheduleActivityCodeUid(databaseValue)
    override fun encode(value: ScheduleActivityCodeUid) = value.uidString
}
