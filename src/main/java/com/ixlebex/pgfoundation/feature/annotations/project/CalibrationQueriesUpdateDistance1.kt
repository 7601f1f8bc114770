/*
 * Binds a possibly null distance at index 0 and the calibration uid, encoded by the uid adapter,
 * at index 1 of a prepared statement.
 */
package com.ixlebex.pgfoundation.feature.annotations.project

import app.cash.sqldelight.db.SqlPreparedStatement
import com.ixlebex.pgfoundation.CalibrationUid

internal class CalibrationQueriesUpdateDistance1(
  private val distance: String?,
  private val queries: CalibrationQueries,
  private val calibrationUid: CalibrationUid
) : Function1<SqlPreparedStatement, Unit> {
  public override operator fun invoke(execute: SqlPreparedStatement) {
    // A null distance goes straight to bindString, with no adapter applied.
    execute.bindString(0, distance)
    execute.bindString(1, queries.CalibrationAdapter.uidAdapter.encode(calibrationUid))
  }
}
