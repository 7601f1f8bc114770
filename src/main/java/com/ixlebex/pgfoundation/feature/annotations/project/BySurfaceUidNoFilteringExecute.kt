/*
 * Binds the query's surfaceUid, the statement's only parameter, to index 0 through the surfaceUid
 * adapter; a null value is bound as null.
 */
package com.ixlebex.pgfoundation.feature.annotations.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class BySurfaceUidNoFilteringExecute(
    private val query: PlacementQueries.BySurfaceUidNoFilteringQuery<*>,
    private val queries: PlacementQueries,
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, query.surfaceUid?.let { queries.PlacementAdapter.surfaceUidAdapter.encode(it) })
  }
}
