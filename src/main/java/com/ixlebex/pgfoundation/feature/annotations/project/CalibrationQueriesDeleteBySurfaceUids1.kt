/*
 * Binds each surface uid in the collection to a prepared statement as a string encoded by the
 * queries' surface uid adapter.
 */
package com.ixlebex.pgfoundation.feature.annotations.project

import app.cash.sqldelight.db.SqlPreparedStatement
import com.ixlebex.pgfoundation.SurfaceUid

internal class CalibrationQueriesDeleteBySurfaceUids1(
  private val surfaceUids: Collection<SurfaceUid>,
  private val queries: CalibrationQueries
) : Function1<SqlPreparedStatement, Unit> {
  public override operator fun invoke(execute: SqlPreparedStatement) {
    // The index follows iteration order from 0, so three uids fill indices 0, 1 and 2. An empty
    // collection binds nothing.
    surfaceUids.forEachIndexed { index: Int, uid: SurfaceUid ->
        execute.bindString(index, queries.CalibrationAdapter.surfaceUidAdapter.encode(uid))
    }
  }
}
