/*
 * Binds the query's surfaceUid to parameter 0, encoding it with the surfaceUid adapter when it is
 * present and binding null when it is null.
 */
package com.ixlebex.pgfoundation.feature.annotations.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class BySurfaceUidInProgressTrackingModeExecute(
    private val query: PlacementQueries.BySurfaceUidInProgressTrackingModeQuery<*>,
    private val queries: PlacementQueries,
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, query.surfaceUid?.let { queries.PlacementAdapter.surfaceUidAdapter.encode(it) })
  }
}
