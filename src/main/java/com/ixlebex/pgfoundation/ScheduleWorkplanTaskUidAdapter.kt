/*
 * Lets SQLDelight persist ScheduleWorkplanTaskUid as a string column, decoding by wrapping and
 * encoding through uidString.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

object ScheduleWorkplanTaskUidAdapter : ColumnAdapter<ScheduleWorkplanTaskUid, String> {
  override fun decode(databaseValue: String) = ScheduleWorkplanTaskUid(databaseValue)
  override fun encode(value: ScheduleWorkplanTaskUid): String = value.uidString
}
