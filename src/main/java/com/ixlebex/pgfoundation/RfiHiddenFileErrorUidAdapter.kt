/*
 * SQLDelight column adapter that stores the identifier as its uidString text and rebuilds an equal
 * instance from that text on read.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

public object RfiHiddenFileErrorUidAdapter : ColumnAdapter<RfiHiddenFileErrorUid, String> {
  public override fun decode(databaseValue: String): RfiHiddenFileErrorUid =
      RfiHiddenFileErrorUid(databaseValue)

  public override fun encode(`value`: RfiHiddenFileErrorUid): String = value.uidString
}
