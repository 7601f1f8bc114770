/*
 * Stores AssetCategoryGlobalUid in SQLDelight columns as its raw uid string, and rebuilds it
 * unchecked.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

object AssetCategoryGlobalUidAdapter : ColumnAdapter<AssetCategoryGlobalUid, String> {
  override fun decode(databaseValue: String): AssetCategoryGlobalUid = AssetCategoryGlobalUid(databaseValue)

  override fun encode(value: AssetCategoryGlobalUid): String = value.uidString
}
