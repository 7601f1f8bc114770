/*
 * Binds each status of a ByStatusesQuery to a prepared statement from index 0 upward, encoding it
 * with the status adapter from queries.BinaryDataStateAdapter.
 */
package com.ixlebex.pgfoundation.feature.binarydata.project

import app.cash.sqldelight.db.SqlPreparedStatement

private class ByStatusesExecute(
  private val query: BinaryDataQueries.ByStatusesQuery<*>,
  private val queries: BinaryDataQueries,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    query.statuses.forEachIndexed { i, status ->
        statement.bindString(i, queries.BinaryDataStateAdapter.statusAdapter.encode(status))
    }
  }
}
