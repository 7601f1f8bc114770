/*
 * Converts the identifier to and from a SQLDelight string column, storing uidString and wrapping
 * the stored text back unchanged.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

public object RfiCustomAttributeUidAdapter : ColumnAdapter<RfiCustomAttributeUid, String> {
  public override fun decode(databaseValue: String): RfiCustomAttributeUid =
      RfiCustomAttributeUid(databaseValue)

  public override fun encode(`value`: RfiCustomAttributeUid): String = value.uidString
}
