/*
 * Binds every owner uid and then every encoded status of a ByOwnerUidsAndStatusQuery as one
 * unbroken run of prepared-statement parameters.
 */
package com.ixlebex.pgfoundation.feature.binarydata.project

import app.cash.sqldelight.db.SqlPreparedStatement

private class ByOwnerUidsAndStatusExecute(
  private val query: BinaryDataQueries.ByOwnerUidsAndStatusQuery<*>,
  private val queries: BinaryDataQueries,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    // Owner uids take indexes 0 to ownerUids.size−1 and get no adapter. With two owners and two
    // statuses, the statuses land at 2 and 3.
    query.ownerUids.forEachIndexed { i, ownerUuid ->
        statement.bindString(i, ownerUuid)
    }
    // Statuses are bound after all owner uids.
    query.statuses.forEachIndexed { i, status ->
        statement.bindString(i + query.ownerUids.size, queries.BinaryDataStateAdapter.statusAdapter.encode(status))
    }
  }
}
