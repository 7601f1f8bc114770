/*
 * Lets SQLDelight keep the identifier in a string column: encode writes uidString and decode wraps
 * the stored text.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

public object RfiResponseUidAdapter : ColumnAdapter<RfiResponseUid, String> {
  public override fun decode(databaseValue: String): RfiResponseUid = RfiResponseUid(databaseValue)

  public override fun encode(`value`: RfiResponseUid): String = value.uidString
}
