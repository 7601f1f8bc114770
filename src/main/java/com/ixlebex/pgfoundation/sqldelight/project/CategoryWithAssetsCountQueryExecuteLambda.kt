/*
 * Binds the query's categoryUid as a raw string, without adapter encoding, to both placeholders of
 * the category-with-assets-count statement.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class CategoryWithAssetsCountQueryExecuteLambda(
  private val query: AssetCompositeQueries.CategoryWithAssetsCountQuery<*>,
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, query.categoryUid)
    // The statement's second placeholder takes the same category uid.
    statement.bindString(1, query.categoryUid)
  }
}
