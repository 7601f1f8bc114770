/*
 * Binds a single placement UID, encoded by the placement UID adapter, at index 0 for the by-UID
 * lookup.
 */
package com.ixlebex.pgfoundation.feature.annotations.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class ByUidBinder(
  private val queries: PlacementQueries,
  private val query: PlacementQueries.ByUidQuery<*>
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, queries.PlacementAdapter.uidAdapter.encode(query.uid))
  }
}
