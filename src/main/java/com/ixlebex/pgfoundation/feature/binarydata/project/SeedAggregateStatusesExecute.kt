/*
 * Binds the types encoded by the type adapter first. It then binds the owner uid and revision pair
 * twice in a row, so the statement takes the same pair in two places.
 */
package com.ixlebex.pgfoundation.feature.binarydata.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class SeedAggregateStatusesExecute(
  private val `query`: BinaryDataQueries.SeedAggregateStatusesQuery<out kotlin.Any>,
  private val queries: BinaryDataQueries,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    query.types.forEachIndexed { index, type ->
            statement.bindString(0 + index, queries.BinaryDataAdapter.typeAdapter.encode(type))
        }
    // With two types, the first pair goes to indexes 2 and 3 and the second pair to 4 and 5.
    statement.bindString(query.types.size, query.ownerUid)
    statement.bindLong(1 + query.types.size, query.revision)
    statement.bindString(2 + query.types.size, query.ownerUid)
    statement.bindLong(3 + query.types.size, query.revision)
  }
}
