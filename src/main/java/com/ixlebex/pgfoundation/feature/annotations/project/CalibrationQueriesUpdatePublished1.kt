/*
 * Binds the published flag at index 0 and the adapter-encoded calibration uid at index 1 of a
 * prepared statement.
 */
package com.ixlebex.pgfoundation.feature.annotations.project

import app.cash.sqldelight.db.SqlPreparedStatement
import com.ixlebex.pgfoundation.CalibrationUid

internal class CalibrationQueriesUpdatePublished1(
  private val published: Boolean,
  private val queries: CalibrationQueries,
  private val calibrationUid: CalibrationUid
) : Function1<SqlPreparedStatement, Unit> {
  public override operator fun invoke(execute: SqlPreparedStatement) {
    // This is the only parameter bound with bindBoolean. The uid is still bound as a string, as in
    // the other update binders.
    execute.bindBoolean(0, published)
    execute.bindString(1, queries.CalibrationAdapter.uidAdapter.encode(calibrationUid))
  }
}
