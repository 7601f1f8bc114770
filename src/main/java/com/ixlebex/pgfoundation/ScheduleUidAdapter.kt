/*
 * Lets SQLDelight store a ScheduleUid in a text column and rebuild it on read.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

object ScheduleUidAdapter : ColumnAdapter<ScheduleUid, String> {
  override fun decode(databaseValue: String) = ScheduleUid(databaseValue)
  override fun encode(value: ScheduleUid): String = value.uidString
}
