/*
 * Binds the query's surfaceUid, encoded by the surfaceUid adapter, to parameter 0; a null
 * surfaceUid binds null because the let block is skipped.
 */
package com.ixlebex.pgfoundation.feature.annotations.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class BySurfaceUidInCalibrationModeExecute(
    private val query: PlacementQueries.BySurfaceUidInCalibrationModeQuery<*>,
    private val queries: PlacementQueries,
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, query.surfaceUid?.let { queries.PlacementAdapter.surfaceUidAdapter.encode(it) })
  }
}
