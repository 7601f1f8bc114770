/*
 * Stores AssetModelSyncRecordUid in a SQLDelight String column by writing uidString and wrapping
 * the stored text unchanged when reading back.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

public object AssetModelSyncRecordUidAdapter :
  ColumnAdapter<AssetModelSyncRecordUid, String> {
  override fun decode(databaseValue: String): AssetModelSyncRecordUid =
    AssetModelSyncRecordUid(databaseValue)

  override fun encode(value: AssetModelSyncRecordUid): String = value.uidString
}
