/*
 * Binds the only parameter of the calibration counts query: query.surfaceUid, encoded by the
 * surface uid adapter from queries, at statement index 0.
 */
package com.ixlebex.pgfoundation.feature.annotations.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class CalibrationCountsBySurfaceUidQueryBinder(
  private val queries: CalibrationQueries,
  private val query: CalibrationQueries.CalibrationCountsBySurfaceUidQuery<*>,
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(
        0, queries.CalibrationAdapter.surfaceUidAdapter.encode(query.surfaceUid) as String?)
  }
}
