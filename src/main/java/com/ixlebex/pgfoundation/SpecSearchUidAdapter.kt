/*
 * Maps a SpecSearchUid to its id string for SQLDelight and wraps stored strings back on read.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

object SpecSearchUidAdapter : ColumnAdapter<SpecSearchUid, String> {
  override fun decode(databaseValue: String) = SpecSearchUid(databaseValue)

  override fun encode(value: SpecSearchUid) = value.uidString
}
