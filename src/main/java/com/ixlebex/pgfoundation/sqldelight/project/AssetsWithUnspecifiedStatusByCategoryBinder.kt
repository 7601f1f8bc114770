/*
 * Binds four parameters: the category id, encoded once and placed at two placeholders, then limit
 * and offset.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class AssetsWithUnspecifiedStatusByCategoryBinder<RowType : Any>(
  private val queries: AssetWithSystemsListsQueries,
  private val query: AssetWithSystemsListsQueries.AssetsWithUnspecifiedStatusByCategoryQuery<RowType>,
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    // Encoding into a local lets indices 0 and 1 share one adapter result instead of calling
    // encode twice.
    val categoryId = queries.AssetCategoryAdapter.uidAdapter.encode(query.categoryId)
    statement.bindString(
      0,
      categoryId,
    )
    statement.bindString(
      1,
      categoryId,
    )
    statement.bindLong(
      2,
      query.limit,
    )
    statement.bindLong(
      3,
      query.offset,
    )
  }
}
