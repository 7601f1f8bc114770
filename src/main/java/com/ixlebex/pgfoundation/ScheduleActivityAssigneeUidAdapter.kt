/*
 * Adapter for SQLDelight: decode's return type is inferred as ScheduleActivityAssigneeUid, and
 * both directions keep the string unchanged.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

object ScheduleActivityAssigneeUidAdapter : ColumnAdapter<ScheduleActivityAssigneeUid, String> {
    override fun decode(databaseValue: String) = ScheduleActivityAssigneeUid(databaseValue)
    override fun encode(value: ScheduleActivityAssigneeUid): String = value.uidString
}
