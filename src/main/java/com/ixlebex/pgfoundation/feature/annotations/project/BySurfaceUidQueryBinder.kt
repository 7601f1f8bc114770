/*
 * Fills the surface uid parameter of the by-surface query by encoding query.surfaceUid with the
 * calibration surface uid adapter and binding it at index 0.
 */
package com.ixlebex.pgfoundation.feature.annotations.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class BySurfaceUidQueryBinder(
  private val queries: CalibrationQueries,
  private val query: CalibrationQueries.BySurfaceUidQuery<*>,
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(
        0, queries.CalibrationAdapter.surfaceUidAdapter.encode(query.surfaceUid) as String?)
  }
}
