/*
 * Binds the installed-by text as the first statement parameter, unencoded and possibly null, and
 * the asset uid, encoded by the asset adapter, as the second.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.db.SqlPreparedStatement
import com.ixlebex.pgfoundation.AssetUid

internal class InstalledByBinder(
  private val installedBy: String?,
  private val queries: AssetQueries,
  private val uid: AssetUid
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, installedBy)
    statement.bindString(1, queries.AssetAdapter.uidAdapter.encode(uid))
  }
}
