/*
 * Binds seven parameters in placeholder order: includeAssets, onlySubcomponents and systemId, that
 * pair repeated, then limit and offset.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class AssetsNoFilterOrderByNameDescBinder<RowType : Any>(
  private val query: AssetWithSystemsListsQueries.AssetsNoFilterOrderByNameDescQuery<RowType>,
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
    // Each placeholder index needs its own bind call, so the pair from indices 1 and 2 is bound
    // again here.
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
