/*
 * Maps AssetStageUid to a SQLDelight String column by way of uidString and back again unchanged.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

public object AssetStageUidAdapter : ColumnAdapter<AssetStageUid, String> {
  override fun decode(databaseValue: String): AssetStageUid = AssetStageUid(databaseValue)

  override fun encode(value: AssetStageUid): String = value.uidString
}
