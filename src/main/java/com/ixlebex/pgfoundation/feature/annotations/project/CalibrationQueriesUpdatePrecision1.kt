/*
 * Binds the precision string at index 0 and the calibration uid, encoded by the uid adapter, at
 * index 1 of a prepared statement.
 */
package com.ixlebex.pgfoundation.feature.annotations.project

import app.cash.sqldelight.db.SqlPreparedStatement
import com.ixlebex.pgfoundation.CalibrationUid

internal class CalibrationQueriesUpdatePrecision1(
  private val precision: String,
  private val queries: CalibrationQueries,
  private val calibrationUid: CalibrationUid
) : Function1<SqlPreparedStatement, Unit> {
  public override operator fun invoke(execute: SqlPreparedStatement) {
    // Precision is bound as given, without an adapter, unlike the uid.
    execute.bindString(0, precision)
    execute.bindString(1, queries.CalibrationAdapter.uidAdapter.encode(calibrationUid))
  }
}
