/*
 * Binds possibly null distance units at index 0 and the calibration uid, encoded by the uid
 * adapter, at index 1 of a prepared statement.
 */
package com.ixlebex.pgfoundation.feature.annotations.project

import app.cash.sqldelight.db.SqlPreparedStatement
import com.ixlebex.pgfoundation.CalibrationUid

internal class CalibrationQueriesUpdateDistanceUnits1(
  private val distanceUnits: String?,
  private val queries: CalibrationQueries,
  private val calibrationUid: CalibrationUid
) : Function1<SqlPreparedStatement, Unit> {
  public override operator fun invoke(execute: SqlPreparedStatement) {
    // A null value is handed to bindString unchanged, without any adapter.
    execute.bindString(0, distanceUnits)
    execute.bindString(1, queries.CalibrationAdapter.uidAdapter.encode(calibrationUid))
  }
}
