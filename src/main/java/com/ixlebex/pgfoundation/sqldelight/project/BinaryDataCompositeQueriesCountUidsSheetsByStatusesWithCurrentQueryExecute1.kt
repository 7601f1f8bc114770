/*
 * Binds isCurrent at slot 0, then each status of CountUidsSheetsByStatusesWithCurrentQuery encoded
 * by the status adapter.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlPreparedStatement
import kotlin.Unit

private class BinaryDataCompositeQueriesCountUidsSheetsByStatusesWithCurrentQueryExecute1(
  private val `query`: BinaryDataCompositeQueries.CountUidsSheetsByStatusesWithCurrentQuery<*>,
  private val `queries`: BinaryDataCompositeQueries,
) : Function1<SqlPreparedStatement, Unit> {
  public override fun invoke(executeQuery: SqlPreparedStatement) {
    executeQuery.bindBoolean(0, query.isCurrent)
    // The shift of one keeps the statuses after the flag, so two statuses land in slots 1 and 2.
    query.statuses.forEachIndexed { index, status ->
      executeQuery.bindString(index + 1, queries.BinaryDataStateAdapter.statusAdapter.encode(status))
    }
  }
}
