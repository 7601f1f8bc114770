/*
 * Binds the owner uid at index 0, then each type encoded by the type adapter, then the revision as
 * a long.
 */
package com.ixlebex.pgfoundation.feature.binarydata.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class FirstByOwnerUidAndTypesAndRevisionExecute(
  private val `query`: BinaryDataQueries.FirstByOwnerUidAndTypesAndRevisionQuery<out kotlin.Any>,
  private val queries: BinaryDataQueries,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, query.ownerUid)
    query.types.forEachIndexed { index, type ->
            statement.bindString(1 + index, queries.BinaryDataAdapter.typeAdapter.encode(type))
        }
    // The revision follows the last type. With two types at indexes 1 and 2, the revision lands at
    // index 3.
    statement.bindLong(1 + query.types.size, query.revision)
  }
}
