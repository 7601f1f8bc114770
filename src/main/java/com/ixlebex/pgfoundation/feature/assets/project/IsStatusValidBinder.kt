/*
 * Encodes the asset uid once and binds that same string to parameters zero, one and two.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.db.SqlPreparedStatement

class IsStatusValidBinder(
  private val queries: AssetQueries,
  private val query: AssetQueries.IsStatusValidQuery<*>
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    // Encoding once means all three placeholders get the identical string from a single adapter
    // call.
    val assetUid = queries.AssetAdapter.uidAdapter.encode(query.assetUid)
    statement.bindString(0, assetUid)
    statement.bindString(1, assetUid)
    statement.bindString(2, assetUid)
  }
}
