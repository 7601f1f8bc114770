/*
 * Column adapter for SQLDelight: reads a stored string as a SpecificationSearchWordUid and writes
 * back its uidString unchanged.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

object SpecificationSearchWordUidAdapter : ColumnAdapter<SpecificationSearchWordUid, String> {
  override fun decode(databaseValue: String) = SpecificationSearchWordUid(databaseValue)

  override fun encode(value: SpecificationSearchWordUid) = value.uidString
}
