/*
 * Encodes the query's asset uid to a string through the asset uid adapter and binds it at
 * parameter index zero.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.db.SqlPreparedStatement

class GetAssetLocationUidBinder(
  private val queries: AssetQueries,
  private val query: AssetQueries.GetAssetLocationUidQuery<*>
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, queries.AssetAdapter.uidAdapter.encode(query.assetUid))
  }
}
