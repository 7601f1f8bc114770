/*
 * Binds the count query's parameters onto a prepared statement in positional order: each type
 * encoded by the type adapter, then the date, then each status encoded by the status adapter.
 */
package com.ixlebex.pgfoundation.feature.binarydata.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class CountUidsByTypeAndStatusesCreatedAfterDateExecute(
  private val `query`: BinaryDataQueries.CountUidsByTypeAndStatusesCreatedAfterDateQuery<out kotlin.Any>,
  private val queries: BinaryDataQueries,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    query.types.forEachIndexed { index, type ->
            statement.bindString(0 + index, queries.BinaryDataAdapter.typeAdapter.encode(type))
        }
    // The date follows the last type, and a null date binds null. With two types, the date goes to
    // index 2 and the statuses start at 3.
    statement.bindString(query.types.size, query.date?.let {
            queries.BinaryDataAdapter.userCreatedAtAdapter.encode(it)
        })
    query.statuses.forEachIndexed { index, status ->
            statement.bindString(1 + query.types.size + index, queries.BinaryDataStateAdapter.statusAdapter.encode(status))
        }
  }
}
