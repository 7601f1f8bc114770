/*
 * Stores the identifier in a SQLDelight string column as uidString and wraps the column text back
 * into the type on read.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

public object RfiHiddenFileUidAdapter : ColumnAdapter<RfiHiddenFileUid, String> {
  public override fun decode(databaseValue: String): RfiHiddenFileUid =
      RfiHiddenFileUid(databaseValue)

  public override fun encode(`value`: RfiHiddenFileUid): String = value.uidString
}
