/*
 * Binds the eight parameters of the annotation search. The sheet uid comes first, encoded through
 * the placement surface-uid adapter or null when absent. The same searchQuery follows at five
 * placeholders, then limit and offset.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class AssetsSearchWithAnnotationsBinder<RowType : Any>(
  private val query: AssetWithSystemsListsQueries.AssetsSearchWithAnnotationsQuery<RowType>,
  private val queries: AssetWithSystemsListsQueries,
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(
      0,
      query.sheetUid?.let { queries.PlacementAdapter.surfaceUidAdapter.encode(it) },
    )
    // The text is bound unchanged at indices 1 through 5; no wildcards or escaping are added here.
    statement.bindString(
      1,
      query.searchQuery,
    )
    statement.bindString(
      2,
      query.searchQuery,
    )
    statement.bindString(
      3,
      query.searchQuery,
    )
    statement.bindString(
      4,
      query.searchQuery,
    )
    statement.bindString(
      5,
      query.searchQuery,
    )
    statement.bindLong(
      6,
      query.limit,
    )
    statement.bindLong(
      7,
      query.offset,
    )
  }
}
