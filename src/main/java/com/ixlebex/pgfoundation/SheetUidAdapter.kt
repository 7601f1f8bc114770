/*
 * Converts a SheetUid to and from the string stored in a SQLDelight column.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

object SheetUidAdapter : ColumnAdapter<SheetUid, String> {
  override fun decode(databaseValue: String) = SheetUid(databaseValue)

  override fun encode(value: SheetUid) = value.uidString
}
