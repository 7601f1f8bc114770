/*
 * Binds the single uid of a BinaryForUidQuery to parameter 0 of a prepared statement, after the
 * uid adapter of BinaryDataQueries encodes it.
 */
package com.ixlebex.pgfoundation.feature.binarydata.project

import app.cash.sqldelight.db.SqlPreparedStatement

private class BinaryForUidExecute(
  private val queries: BinaryDataQueries,
  private val query: BinaryDataQueries.BinaryForUidQuery<*>,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, queries.BinaryDataAdapter.uidAdapter.encode(query.binaryUid))
  }
}
