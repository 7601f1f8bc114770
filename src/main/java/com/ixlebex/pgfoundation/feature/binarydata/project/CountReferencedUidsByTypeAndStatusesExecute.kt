/*
 * Binds the encoded types and then the encoded statuses of a
 * CountReferencedUidsByTypeAndStatusesQuery as one continuous list of prepared-statement
 * parameters.
 */
package com.ixlebex.pgfoundation.feature.binarydata.project

import app.cash.sqldelight.db.SqlPreparedStatement

private class CountReferencedUidsByTypeAndStatusesExecute(
  private val query: BinaryDataQueries.CountReferencedUidsByTypeAndStatusesQuery<*>,
  private val queries: BinaryDataQueries,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    // Types occupy indexes 0 to types.size−1. With three types and two statuses, the statuses go
    // to 3 and 4, so binding statuses first would put every parameter at the wrong index.
    query.types.forEachIndexed { i, type ->
        statement.bindString(i, queries.BinaryDataAdapter.typeAdapter.encode(type))
    }
    // Statuses are bound after all types.
    query.statuses.forEachIndexed { i, status ->
        statement.bindString(i + query.types.size, queries.BinaryDataStateAdapter.statusAdapter.encode(status))
    }
  }
}
