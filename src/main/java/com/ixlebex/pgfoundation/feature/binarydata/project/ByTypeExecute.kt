/*
 * Binds the type of a ByTypeQuery to parameter 0 of a prepared statement, after the type adapter
 * of BinaryDataQueries encodes it.
 */
package com.ixlebex.pgfoundation.feature.binarydata.project

import app.cash.sqldelight.db.SqlPreparedStatement

private class ByTypeExecute(
  private val queries: BinaryDataQueries,
  private val query: BinaryDataQueries.ByTypeQuery<*>,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, queries.BinaryDataAdapter.typeAdapter.encode(query.type))
  }
}
