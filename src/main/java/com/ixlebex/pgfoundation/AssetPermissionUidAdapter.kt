/*
 * Stores AssetPermissionUid in a SQLDelight String column by writing uidString and wrapping the
 * read value unchanged.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

public object AssetPermissionUidAdapter : ColumnAdapter<AssetPermissionUid, String> {

  override fun decode(databaseValue: String): AssetPermissionUid =
    AssetPermissionUid(databaseValue)

  override fun encode(value: AssetPermissionUid): String = value.uidString
}
