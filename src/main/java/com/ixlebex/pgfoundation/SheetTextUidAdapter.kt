/*
 * SQLDelight column adapter: a stored string becomes a SheetTextUid, and encoding gives back the
 * same string.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

object SheetTextUidAdapter : ColumnAdapter<SheetTextUid, String> {
  override fun decode(databaseValue: String) = SheetTextUid(databaseValue)

  override fun encode(value: SheetTextUid) = value.uidString
}
