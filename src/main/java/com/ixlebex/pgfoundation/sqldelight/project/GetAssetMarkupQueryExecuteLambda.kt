/*
 * Binds the query's assetUid as-is, without adapter encoding, to the single placeholder of the
 * asset-markup statement.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class GetAssetMarkupQueryExecuteLambda(
  private val query: AssetCompositeQueries.GetAssetMarkupQuery<*>,
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, query.assetUid)
  }
}
