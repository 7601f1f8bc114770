/*
 * Binds every status of SubmittalsV2attachmentTotalBinaryCountQuery, encoded to a string by the
 * status adapter, at its list index starting from 0; no other parameter is bound.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlPreparedStatement
import kotlin.Unit

private class BinaryDataCompositeQueriesSubmittalsV2attachmentTotalBinaryCountQueryExecute1(
  private val `query`: BinaryDataCompositeQueries.SubmittalsV2attachmentTotalBinaryCountQuery<*>,
  private val `queries`: BinaryDataCompositeQueries,
) : Function1<SqlPreparedStatement, Unit> {
  public override fun invoke(executeQuery: SqlPreparedStatement) {
    query.statuses.forEachIndexed { index, status ->
      executeQuery.bindString(index, queries.BinaryDataStateAdapter.statusAdapter.encode(status))
    }
  }
}
