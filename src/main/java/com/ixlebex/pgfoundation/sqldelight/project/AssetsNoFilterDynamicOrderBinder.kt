/*
 * Binds the eleven parameters of the dynamically ordered asset query. The statement uses
 * onlySubcomponents and systemId twice each, and the sortOrder/sortBy pair twice. Each value is
 * therefore bound again at every placeholder index it fills, and limit and offset come last.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class AssetsNoFilterDynamicOrderBinder<RowType : Any>(
  private val query: AssetWithSystemsListsQueries.AssetsNoFilterDynamicOrderQuery<RowType>,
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
    // Indices 3 and 4 repeat the values bound at 1 and 2.
    statement.bindLong(
      3,
      query.onlySubcomponents,
    )
    statement.bindString(
      4,
      query.systemId,
    )
    // The sort direction and column are bound as string values, not inserted into the SQL text, so
    // the statement itself must act on them.
    statement.bindString(
      5,
      query.sortOrder,
    )
    statement.bindString(
      6,
      query.sortBy,
    )
    statement.bindString(
      7,
      query.sortOrder,
    )
    statement.bindString(
      8,
      query.sortBy,
    )
    statement.bindLong(
      9,
      query.limit,
    )
    statement.bindLong(
      10,
      query.offset,
    )
  }
}
