/*
 * Maps the identifier to and from a SQLDelight string column: decode wraps the stored text and
 * encode returns uidString, so values round-trip unchanged.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

public object RfiCustomAttributeSelectedValueUidAdapter : ColumnAdapter<RfiCustomAttributeSelectedValueUid,
    String> {
  public override fun decode(databaseValue: String): RfiCustomAttributeSelectedValueUid =
      RfiCustomAttributeSelectedValueUid(databaseValue)

  public override fun encode(`value`: RfiCustomAttributeSelectedValueUid): String = value.uidString
}
