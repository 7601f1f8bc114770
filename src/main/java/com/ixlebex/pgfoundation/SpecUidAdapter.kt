/*
 * SQLDelight stores a SpecUid as its uidString and rebuilds it from the column text.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

object SpecUidAdapter : ColumnAdapter<SpecUid, String> {
  override fun decode(databaseValue: String) = SpecUid(databaseValue)

  override fun encode(value: SpecUid) = value.uidString
}
