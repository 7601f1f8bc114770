/*
 * Binds each calibration uid in the collection to a prepared statement as a string encoded by the
 * queries' uid adapter.
 */
package com.ixlebex.pgfoundation.feature.annotations.project

import app.cash.sqldelight.db.SqlPreparedStatement
import com.ixlebex.pgfoundation.CalibrationUid

internal class CalibrationQueriesDelete1(
  private val uids: Collection<CalibrationUid>,
  private val queries: CalibrationQueries
) : Function1<SqlPreparedStatement, Unit> {
  public override operator fun invoke(execute: SqlPreparedStatement) {
    // The parameter index follows iteration order from 0. An empty collection binds nothing.
    uids.forEachIndexed { index: Int, uid: CalibrationUid ->
        execute.bindString(index, queries.CalibrationAdapter.uidAdapter.encode(uid))
    }
  }
}
