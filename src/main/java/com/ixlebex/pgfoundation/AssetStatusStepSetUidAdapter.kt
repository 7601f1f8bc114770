/*
 * Stores AssetStatusStepSetUid in a SQLDelight String column by writing uidString and wrapping the
 * read text unchanged.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

public object AssetStatusStepSetUidAdapter : ColumnAdapter<AssetStatusStepSetUid, String> {
  override fun decode(databaseValue: String): AssetStatusStepSetUid =
    AssetStatusStepSetUid(databaseValue)

  override fun encode(value: AssetStatusStepSetUid): String = value.uidString
}
