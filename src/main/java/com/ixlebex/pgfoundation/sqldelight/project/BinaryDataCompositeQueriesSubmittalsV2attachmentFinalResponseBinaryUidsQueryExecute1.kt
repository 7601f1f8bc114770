/*
 * For SubmittalsV2attachmentFinalResponseBinaryUidsQuery, each status is encoded by the status
 * adapter and bound at the same index it has in statuses, so two statuses fill slots 0 and 1.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlPreparedStatement
import kotlin.Unit

private class BinaryDataCompositeQueriesSubmittalsV2attachmentFinalResponseBinaryUidsQueryExecute1(
  private val `query`: BinaryDataCompositeQueries.SubmittalsV2attachmentFinalResponseBinaryUidsQuery<*>,
  private val `queries`: BinaryDataCompositeQueries,
) : Function1<SqlPreparedStatement, Unit> {
  public override fun invoke(executeQuery: SqlPreparedStatement) {
    query.statuses.forEachIndexed { index, status ->
      executeQuery.bindString(index, queries.BinaryDataStateAdapter.statusAdapter.encode(status))
    }
  }
}
