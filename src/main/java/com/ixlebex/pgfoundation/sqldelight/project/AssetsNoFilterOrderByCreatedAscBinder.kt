/*
 * Binds the seven parameters of its query in placeholder order: includeAssets, then
 * onlySubcomponents and systemId, then the same two values again, then limit and offset.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class AssetsNoFilterOrderByCreatedAscBinder<RowType : Any>(
  private val query: AssetWithSystemsListsQueries.AssetsNoFilterOrderByCreatedAscQuery<RowType>,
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
    // The statement reads these values at two separate placeholders, so each is bound a second
    // time here.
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
