/*
 * Binds the seven parameters of its query: includeAssets at 0, onlySubcomponents and systemId at 1
 * and 2, the same pair again at 3 and 4, then limit and offset.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class AssetsNoFilterOrderByCreatedDescBinder<RowType : Any>(
  private val query: AssetWithSystemsListsQueries.AssetsNoFilterOrderByCreatedDescQuery<RowType>,
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindLong(
      0,
      query.includeAssets,
    )
    statement.bindLong(
      1,
      query.onlySubcomponents,
    )
    statement.bindString(
      2,
      query.systemId,
    )
    // The pair is bound again because each placeholder index needs its own binding, even when the
    // value repeats.
    statement.bindLong(
      3,
      query.onlySubcomponents,
    )
    statement.bindString(
      4,
      query.systemId,
    )
    statement.bindLong(
      5,
      query.limit,
    )
    statement.bindLong(
      6,
      query.offset,
    )
  }
}
