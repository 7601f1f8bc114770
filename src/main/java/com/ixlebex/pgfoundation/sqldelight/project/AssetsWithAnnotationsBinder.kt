/*
 * Binds three parameters: the sheet uid, encoded with the placement surface-uid adapter or null
 * when absent, followed by limit and offset.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class AssetsWithAnnotationsBinder<RowType : Any>(
  private val query: AssetWithSystemsListsQueries.AssetsWithAnnotationsQuery<RowType>,
  private val queries: AssetWithSystemsListsQueries,
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(
      0,
      query.sheetUid?.let { queries.PlacementAdapter.surfaceUidAdapter.encode(it) },
    )
    // Limit and offset are bound as given, with no range check.
    statement.bindLong(
      1,
      query.limit,
    )
    statement.bindLong(
      2,
      query.offset,
    )
  }
}
