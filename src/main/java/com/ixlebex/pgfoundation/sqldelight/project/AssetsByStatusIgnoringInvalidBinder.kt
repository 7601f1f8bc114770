/*
 * Binds the four parameters of this query, in placeholder order: the encoded category uid, the
 * status uid (encoded, or null), then limit and offset. It is invoked with the prepared statement
 * before the statement runs.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class AssetsByStatusIgnoringInvalidBinder<RowType : Any>(
  private val queries: AssetWithSystemsListsQueries,
  private val query: AssetWithSystemsListsQueries.AssetsByStatusIgnoringInvalidQuery<RowType>,
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(
      0,
      queries.AssetCategoryAdapter.uidAdapter.encode(query.categoryUid),
    )
    // A null statusUid skips the adapter, and null is bound at index 1.
    statement.bindString(
      1,
      query.statusUid?.let { queries.AssetStatusAdapter.uidAdapter.encode(it) },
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
