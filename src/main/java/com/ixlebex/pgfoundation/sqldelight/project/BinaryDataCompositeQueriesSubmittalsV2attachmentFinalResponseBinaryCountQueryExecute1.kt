/*
 * Binds the statuses of SubmittalsV2attachmentFinalResponseBinaryCountQuery as encoded strings,
 * one per slot starting at 0 in list order; no other parameter is bound, so the slot count equals
 * statuses.size.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlPreparedStatement
import kotlin.Unit

private class BinaryDataCompositeQueriesSubmittalsV2attachmentFinalResponseBinaryCountQueryExecute1(
  private val `query`: BinaryDataCompositeQueries.SubmittalsV2attachmentFinalResponseBinaryCountQuery<*>,
  private val `queries`: BinaryDataCompositeQueries,
) : Function1<SqlPreparedStatement, Unit> {
  public override fun invoke(executeQuery: SqlPreparedStatement) {
    query.statuses.forEachIndexed { index, status ->
      executeQuery.bindString(index, queries.BinaryDataStateAdapter.statusAdapter.encode(status))
    }
  }
}
