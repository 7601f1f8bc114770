/*
 * Binds each status of CountAllUidsSheetsByStatusesQuery, encoded to a string by the status
 * adapter, at its own list index from 0, so the slot count equals the list size.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlPreparedStatement
import kotlin.Unit

private class BinaryDataCompositeQueriesCountAllUidsSheetsByStatusesQueryExecute1(
  private val `query`: BinaryDataCompositeQueries.CountAllUidsSheetsByStatusesQuery<*>,
  private val `queries`: BinaryDataCompositeQueries,
) : Function1<SqlPreparedStatement, Unit> {
  public override fun invoke(executeQuery: SqlPreparedStatement) {
    query.statuses.forEachIndexed { index, status ->
      executeQuery.bindString(index, queries.BinaryDataStateAdapter.statusAdapter.encode(status))
    }
  }
}
