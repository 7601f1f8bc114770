/*
 * SQLDelight column adapter: decode wraps the stored string and encode returns uidString, so
 * values round trip unchanged.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

object ScheduleWorkplanPlanUidAdapter : ColumnAdapter<ScheduleWorkplanPlanUid, String> {
  override fun decode(databaseValue: String) = ScheduleWorkplanPlanUid(databaseValue)
  override fun encode(value: ScheduleWorkplanPlanUid): String = value.uidString
}
