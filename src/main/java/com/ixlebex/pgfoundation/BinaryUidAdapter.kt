/*
 * Converts BinaryUid to and from a SQLDelight string column through its raw uidString.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

public object BinaryUidAdapter : ColumnAdapter<BinaryUid, String> {
  override fun decode(databaseValue: String): BinaryUid = BinaryUid(databaseValue)

  override fun encode(value: BinaryUid): String = value.uidString
}
