/*
 * Binds colors and defaultColorIndex as plain strings at indexes 0 and 1, then binds each asset
 * uid, encoded with the Asset uid adapter, at the next indexes.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class GetUpdatedAssetsByModelQueryExecuteLambda(
  private val query: AssetCompositeQueries.GetUpdatedAssetsByModelQuery<*>,
  private val queries: AssetCompositeQueries,
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, query.colors)
    statement.bindString(1, query.defaultColorIndex)
    // Asset uids follow the two color arguments
    var binderIndex = 2
    // Example: three asset uids go to indexes 2, 3 and 4, and an empty list binds nothing after
    // the colors.
    query.assetUids.forEach { assetUid ->
      statement.bindString(binderIndex++, queries.AssetAdapter.uidAdapter.encode(assetUid))
    }
  }
}
