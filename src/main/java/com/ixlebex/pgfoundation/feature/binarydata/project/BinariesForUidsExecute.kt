/*
 * Binds a BinariesForUidsQuery's uids to a prepared statement, encoding each through the uid
 * adapter held by BinaryDataQueries.
 */
package com.ixlebex.pgfoundation.feature.binarydata.project

import app.cash.sqldelight.db.SqlPreparedStatement

private class BinariesForUidsExecute(
  private val query: BinaryDataQueries.BinariesForUidsQuery<*>,
  private val queries: BinaryDataQueries,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    // Each uid's list position becomes its parameter index, so three uids fill indexes 0, 1 and 2.
    query.binaryUids.forEachIndexed { i, binaryUid ->
        statement.bindString(i, queries.BinaryDataAdapter.uidAdapter.encode(binaryUid))
    }
  }
}
