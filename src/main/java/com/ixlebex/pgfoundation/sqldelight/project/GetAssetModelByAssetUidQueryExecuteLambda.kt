/*
 * Binds the query's asset uid to the statement's single placeholder, first encoding it to a string
 * with the AssetModelSyncRecord assetId adapter.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class GetAssetModelByAssetUidQueryExecuteLambda(
  private val queries: AssetCompositeQueries,
  private val query: AssetCompositeQueries.GetAssetModelByAssetUidQuery<*>,
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, queries.AssetModelSyncRecordAdapter.assetIdAdapter.encode(query.assetUid))
  }
}
