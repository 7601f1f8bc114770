/*
 * Binds the query's surfaceUid to parameter 0 using the surfaceUid adapter, or binds null when
 * surfaceUid is null, since let then skips encoding.
 */
package com.ixlebex.pgfoundation.feature.annotations.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class BySurfaceUidExecute(
    private val query: PlacementQueries.BySurfaceUidQuery<*>,
    private val queries: PlacementQueries,
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, query.surfaceUid?.let { queries.PlacementAdapter.surfaceUidAdapter.encode(it) })
  }
}
