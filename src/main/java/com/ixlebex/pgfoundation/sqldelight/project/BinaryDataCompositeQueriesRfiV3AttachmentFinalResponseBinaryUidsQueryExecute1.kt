/*
 * Fills the statement for RfiV3AttachmentFinalResponseBinaryUidsQuery by encoding each status with
 * the status adapter and binding it at its list index from 0, so three statuses fill slots 0, 1
 * and 2.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlPreparedStatement
import kotlin.Unit

private class BinaryDataCompositeQueriesRfiV3AttachmentFinalResponseBinaryUidsQueryExecute1(
  private val `query`: BinaryDataCompositeQueries.RfiV3AttachmentFinalResponseBinaryUidsQuery<*>,
  private val `queries`: BinaryDataCompositeQueries,
) : Function1<SqlPreparedStatement, Unit> {
  public override fun invoke(executeQuery: SqlPreparedStatement) {
    query.statuses.forEachIndexed { index, status ->
      executeQuery.bindString(index, queries.BinaryDataStateAdapter.statusAdapter.encode(status))
    }
  }
}
