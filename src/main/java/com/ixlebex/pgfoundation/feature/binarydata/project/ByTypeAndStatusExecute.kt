/*
 * Binds a ByTypeAndStatusQuery to a prepared statement, with the type encoded by the type adapter
 * at index 0 and the status encoded by the status adapter at index 1.
 */
package com.ixlebex.pgfoundation.feature.binarydata.project

import app.cash.sqldelight.db.SqlPreparedStatement

private class ByTypeAndStatusExecute(
  private val queries: BinaryDataQueries,
  private val query: BinaryDataQueries.ByTypeAndStatusQuery<*>,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, queries.BinaryDataAdapter.typeAdapter.encode(query.type))
    statement.bindString(1, queries.BinaryDataStateAdapter.statusAdapter.encode(query.status))
  }
}
