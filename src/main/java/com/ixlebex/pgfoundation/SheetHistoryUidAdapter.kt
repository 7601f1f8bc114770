/*
 * Lets SQLDelight store a SheetHistoryUid in a text column and rebuild it when reading rows.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

object SheetHistoryUidAdapter : ColumnAdapter<SheetHistoryUid, String> {
  override fun decode(databaseValue: String) = SheetHistoryUid(databaseValue)

  override fun encode(value: SheetHistoryUid) = value.uidString
}
