/*
 * Binds the encoded surfaceUid, or null, to parameter 0, then binds the same showLocations value
 * to both parameters 1 and 2, so the statement receives it twice.
 */
package com.ixlebex.pgfoundation.feature.annotations.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class BySurfaceUidInIssuesModeExecute(
    private val query: PlacementQueries.BySurfaceUidInIssuesModeQuery<*>,
    private val queries: PlacementQueries,
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, query.surfaceUid?.let { queries.PlacementAdapter.surfaceUidAdapter.encode(it) })
    statement.bindLong(1, query.showLocations)
    statement.bindLong(2, query.showLocations)
  }
}
