/*
 * Binds the new display units string at index 0 and the adapter-encoded calibration uid at index 1
 * of a prepared statement.
 */
package com.ixlebex.pgfoundation.feature.annotations.project

import app.cash.sqldelight.db.SqlPreparedStatement
import com.ixlebex.pgfoundation.CalibrationUid

internal class CalibrationQueriesUpdateDisplayUnits1(
  private val displayUnits: String,
  private val queries: CalibrationQueries,
  private val calibrationUid: CalibrationUid
) : Function1<SqlPreparedStatement, Unit> {
  public override operator fun invoke(execute: SqlPreparedStatement) {
    // Swapping these two indices would bind the uid where the units belong.
    execute.bindString(0, displayUnits)
    execute.bindString(1, queries.CalibrationAdapter.uidAdapter.encode(calibrationUid))
  }
}
