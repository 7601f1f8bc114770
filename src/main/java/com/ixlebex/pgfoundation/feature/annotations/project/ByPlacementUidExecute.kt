/*
 * Binds the query's placementUid to parameter 0, encoded with the placement uid adapter; it is the
 * only value the statement takes.
 */
package com.ixlebex.pgfoundation.feature.annotations.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class ByPlacementUidExecute(
    private val queries: PlacementQueries,
    private val query: PlacementQueries.ByPlacementUidQuery<*>,
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, queries.PlacementAdapter.uidAdapter.encode(query.placementUid))
  }
}
