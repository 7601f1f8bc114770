/*
 * Binds a ByOwnerUidAndTypeQuery to a prepared statement: the owner uid unchanged as parameter 0,
 * and the type, encoded by the type adapter, as parameter 1.
 */
package com.ixlebex.pgfoundation.feature.binarydata.project

import app.cash.sqldelight.db.SqlPreparedStatement

private class ByOwnerUidAndTypeExecute(
  private val query: BinaryDataQueries.ByOwnerUidAndTypeQuery<*>,
  private val queries: BinaryDataQueries,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, query.ownerUid)
    statement.bindString(1, queries.BinaryDataAdapter.typeAdapter.encode(query.type))
  }
}
