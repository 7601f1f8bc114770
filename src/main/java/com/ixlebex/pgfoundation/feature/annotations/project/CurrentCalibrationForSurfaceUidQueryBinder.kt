/*
 * Supplies the surface uid for the current-calibration query by binding the adapter-encoded
 * query.surfaceUid as a string at parameter index 0.
 */
package com.ixlebex.pgfoundation.feature.annotations.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class CurrentCalibrationForSurfaceUidQueryBinder(
  private val queries: CalibrationQueries,
  private val query: CalibrationQueries.CurrentCalibrationForSurfaceUidQuery<*>,
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(
        0, queries.CalibrationAdapter.surfaceUidAdapter.encode(query.surfaceUid) as String?)
  }
}
