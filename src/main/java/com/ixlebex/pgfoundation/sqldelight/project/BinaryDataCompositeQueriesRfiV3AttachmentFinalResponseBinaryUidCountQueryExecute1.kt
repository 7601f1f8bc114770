/*
 * Binds each status of RfiV3AttachmentFinalResponseBinaryUidCountQuery, encoded by the status
 * adapter, at slots 0 through statuses.size - 1 in list order; an empty list binds nothing.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlPreparedStatement
import kotlin.Unit

private class BinaryDataCompositeQueriesRfiV3AttachmentFinalResponseBinaryUidCountQueryExecute1(
  private val `query`: BinaryDataCompositeQueries.RfiV3AttachmentFinalResponseBinaryUidCountQuery<*>,
  private val `queries`: BinaryDataCompositeQueries,
) : Function1<SqlPreparedStatement, Unit> {
  public override fun invoke(executeQuery: SqlPreparedStatement) {
    query.statuses.forEachIndexed { index, status ->
      executeQuery.bindString(index, queries.BinaryDataStateAdapter.statusAdapter.encode(status))
    }
  }
}
