/*
 * Binds the parameters of ByTypeAndStatusesWithCurrentQuery in three runs: each type encoded by
 * the type adapter, then isCurrent twice, then each status encoded by the status adapter.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlPreparedStatement
import kotlin.Unit

private class BinaryDataCompositeQueriesByTypeAndStatusesWithCurrentQueryExecute1(
  private val `query`: BinaryDataCompositeQueries.ByTypeAndStatusesWithCurrentQuery<*>,
  private val `queries`: BinaryDataCompositeQueries,
) : Function1<SqlPreparedStatement, Unit> {
  public override fun invoke(executeQuery: SqlPreparedStatement) {
    query.types.forEachIndexed { index, type_ ->
      executeQuery.bindString(index, queries.BinaryDataAdapter.typeAdapter.encode(type_))
    }
    // For example, with 3 types and 2 statuses, the types take slots 0 to 2, isCurrent takes slots
    // 3 and 4, and the statuses take slots 5 and 6.
    executeQuery.bindBoolean(query.types.size, query.isCurrent)
    executeQuery.bindBoolean(query.types.size + 1, query.isCurrent)
    // Status placeholders follow the type list and the two isCurrent flags.
    query.statuses.forEachIndexed { index, status ->
      executeQuery.bindString(index + query.types.size + 2,
          queries.BinaryDataStateAdapter.statusAdapter.encode(status))
    }
  }
}
