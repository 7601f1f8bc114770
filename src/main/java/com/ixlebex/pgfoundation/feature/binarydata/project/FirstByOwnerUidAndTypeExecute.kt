/*
 * Binds two parameters: the owner uid at index 0 and the type, encoded by the type adapter, at
 * index 1.
 */
package com.ixlebex.pgfoundation.feature.binarydata.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class FirstByOwnerUidAndTypeExecute(
  private val `query`: BinaryDataQueries.FirstByOwnerUidAndTypeQuery<*>,
  private val queries: BinaryDataQueries,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    // The owner uid is bound as it is, with no adapter.
    statement.bindString(0, query.ownerUid)
    statement.bindString(1, queries.BinaryDataAdapter.typeAdapter.encode(query.type))
  }
}
