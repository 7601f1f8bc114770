/*
 * Binds each type, encoded by the type adapter, and then each status, encoded by the status
 * adapter, as one run of positional parameters starting at index 0.
 */
package com.ixlebex.pgfoundation.feature.binarydata.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class CountUidsByTypeAndStatusesExecute(
  private val `query`: BinaryDataQueries.CountUidsByTypeAndStatusesQuery<out kotlin.Any>,
  private val queries: BinaryDataQueries,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    query.types.forEachIndexed { index, type ->
            statement.bindString(0 + index, queries.BinaryDataAdapter.typeAdapter.encode(type))
        }
    // The statuses carry on from the types, so with three types the first status goes to index 3.
    query.statuses.forEachIndexed { index, status ->
            statement.bindString(query.types.size + index, queries.BinaryDataStateAdapter.statusAdapter.encode(status))
        }
  }
}
