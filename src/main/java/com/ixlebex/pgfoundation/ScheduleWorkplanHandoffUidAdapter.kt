/*
 * Maps ScheduleWorkplanHandoffUid to and from a string column for SQLDelight, keeping the string
 * unchanged both ways.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

object ScheduleWorkplanHandoffUidAdapter : ColumnAdapter<ScheduleWorkplanHandoffUid, String> {
  override fun decode(databaseValue: String) = ScheduleWorkplanHandoffUid(databaseValue)
  override fun encode(value: ScheduleWorkplanHandoffUid): String = value.uidString
}
