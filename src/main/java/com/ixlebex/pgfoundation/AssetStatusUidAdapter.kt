/*
 * Maps AssetStatusUid to a SQLDelight String column by way of uidString and back again unchanged.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

public object AssetStatusUidAdapter : ColumnAdapter<AssetStatusUid, String> {
  override fun decode(databaseValue: String): AssetStatusUid = AssetStatusUid(databaseValue)

  override fun encode(value: AssetStatusUid): String = value.uidString
}
