/*
 * Binds one category uid to all three placeholders of the status-with-asset-count-and-open-issues
 * statement.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class GetStatusWithAssetCountAndOpenIssuesQueryExecuteLambda(
  private val queries: AssetCompositeQueries,
  private val query: AssetCompositeQueries.GetStatusWithAssetCountAndOpenIssuesQuery<*>,
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    // Encoding once with the AssetCategory uid adapter keeps all three bound values equal and runs
    // the adapter only once.
    queries.AssetCategoryAdapter.uidAdapter.encode(query.categoyUid).let { encoded ->
      statement.bindString(0, encoded)
      statement.bindString(1, encoded)
      statement.bindString(2, encoded)
    }
  }
}
