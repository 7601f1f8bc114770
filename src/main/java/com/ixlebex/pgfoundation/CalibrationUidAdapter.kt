/*
 * Lets SQLDelight store a CalibrationUid in a text column; encode and decode round-trip the raw
 * identifier string unchanged.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

object CalibrationUidAdapter : ColumnAdapter<CalibrationUid, String> {
  override fun decode(databaseValue: String): CalibrationUid {
    return CalibrationUid(databaseValue)
  }
  override fun encode(value: CalibrationUid): String {
    return value.uidString
  }
}
