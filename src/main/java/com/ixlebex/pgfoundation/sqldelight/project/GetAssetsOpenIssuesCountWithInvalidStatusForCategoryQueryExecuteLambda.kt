/*
 * Binds the query's category id to both placeholders of the open-issues-count statement.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class GetAssetsOpenIssuesCountWithInvalidStatusForCategoryQueryExecuteLambda(
  private val queries: AssetCompositeQueries,
  private val query: AssetCompositeQueries.GetAssetsOpenIssuesCountWithInvalidStatusForCategoryQuery<*>,
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    // Encoding once through the AssetCategory uid adapter and reusing the result keeps both bound
    // values identical.
    queries.AssetCategoryAdapter.uidAdapter.encode(query.categoryId).let { encoded ->
      statement.bindString(0, encoded)
      statement.bindString(1, encoded)
    }
  }
}
