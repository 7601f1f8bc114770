/*
 * Converts between ScheduleWorkplanSettingsUid and the String stored in the database column, with
 * no change to the text.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

object ScheduleWorkplanSettingsUidAdapter : ColumnAdapter<ScheduleWorkplanSettingsUid, String> {
  override fun decode(databaseValue: String) = ScheduleWorkplanSettingsUid(databaseValue)
  override fun encode(value: ScheduleWorkplanSettingsUid): String = value.uidString
}
