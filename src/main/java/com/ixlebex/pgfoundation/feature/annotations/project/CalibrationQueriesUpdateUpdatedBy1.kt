/*
 * Fills a prepared update statement with the new updater and the uid of the calibration to change.
 */
package com.ixlebex.pgfoundation.feature.annotations.project

import app.cash.sqldelight.db.SqlPreparedStatement
import com.ixlebex.pgfoundation.CalibrationUid

internal class CalibrationQueriesUpdateUpdatedBy1(
  private val updatedBy: String,
  private val queries: CalibrationQueries,
  private val calibrationUid: CalibrationUid
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(execute: SqlPreparedStatement) {
    execute.bindString(0, updatedBy)
    // Turns the uid into its stored string form through the calibration adapter.
    execute.bindString(1, queries.CalibrationAdapter.uidAdapter.encode(calibrationUid))
  }
}
