/*
 * Binds seven parameters in placeholder order: includeAssets, then onlySubcomponents and systemId
 * twice over, and finally limit and offset for paging.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class AssetsNoFilterOrderByNameAscBinder<RowType : Any>(
  private val query: AssetWithSystemsListsQueries.AssetsNoFilterOrderByNameAscQuery<RowType>,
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
    // Indices 3 and 4 take the same values as 1 and 2; the statement reads these values at two
    // separate placeholders.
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
