/*
 * Binds one owner uid and then a list of statuses to a prepared statement for a
 * ByOwnerUidAndStatusQuery, encoding each status with the status adapter.
 */
package com.ixlebex.pgfoundation.feature.binarydata.project

import app.cash.sqldelight.db.SqlPreparedStatement

private class ByOwnerUidAndStatusExecute(
  private val query: BinaryDataQueries.ByOwnerUidAndStatusQuery<*>,
  private val queries: BinaryDataQueries,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    // The owner uid is bound as is, with no adapter. With two statuses, the indexes used are 0, 1
    // and 2.
    statement.bindString(0, query.ownerUid)
    // Statuses follow the single owner uid parameter.
    query.statuses.forEachIndexed { i, status ->
        statement.bindString(i + 1, queries.BinaryDataStateAdapter.statusAdapter.encode(status))
    }
  }
}
