/*
 * Binds isCurrent at slot 0, then the statuses of UidsSheetsByStatusesWithCurrentQuery, encoded by
 * the status adapter, from slot 1 on.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlPreparedStatement
import kotlin.Unit

private class BinaryDataCompositeQueriesUidsSheetsByStatusesWithCurrentQueryExecute1(
  private val `query`: BinaryDataCompositeQueries.UidsSheetsByStatusesWithCurrentQuery<*>,
  private val `queries`: BinaryDataCompositeQueries,
) : Function1<SqlPreparedStatement, Unit> {
  public override fun invoke(executeQuery: SqlPreparedStatement) {
    executeQuery.bindBoolean(0, query.isCurrent)
    // Each status goes one slot past its list index, so three statuses fill slots 1 to 3.
    query.statuses.forEachIndexed { index, status ->
      executeQuery.bindString(index + 1, queries.BinaryDataStateAdapter.statusAdapter.encode(status))
    }
  }
}
