/*
 * Binds an asset's status for an update: the encoded status uid goes first and the encoded asset
 * uid second, both through the asset adapter.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.db.SqlPreparedStatement
import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.AssetUid

internal class StatusIdBinder(
  private val statusId: AssetStatusUid?,
  private val queries: AssetQueries,
  private val uid: AssetUid
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    // The status adapter encodes only a present status; a null status goes to the statement as
    // null.
    statement.bindString(0, statusId?.let { queries.AssetAdapter.statusIdAdapter.encode(it) })
    statement.bindString(1, queries.AssetAdapter.uidAdapter.encode(uid))
  }
}
